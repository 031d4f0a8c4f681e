/*
 * Builds an intent for EvaluationsListActivity carrying only the params' primary value as an
 * extra; IntentRouter registers it for type 14.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;

import strings.StringDecoder;

public class EvaluationsListIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, EvaluationsListActivity.class);
        intent.putExtra(StringDecoder.decode(-9120320536936329872L), params.getPrimary());

        return intent;
    }
}
