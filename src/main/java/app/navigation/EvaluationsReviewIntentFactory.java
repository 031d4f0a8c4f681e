/*
 * Builds an intent for EvaluationsReviewActivity carrying only the params' primary value as an
 * extra; IntentRouter registers it for type 20.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.evaluations.evaluations_review.EvaluationsReviewActivity;

import strings.StringDecoder;

public class EvaluationsReviewIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, EvaluationsReviewActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319407359931024L), params.getPrimary());

        return intent;
    }
}
