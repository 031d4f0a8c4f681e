/*
 * Builds an intent for EvaluationsGroupActivity carrying only the params' primary value as an
 * extra; IntentRouter registers it for type 13.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupActivity;

import strings.StringDecoder;

public class EvaluationsGroupIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, EvaluationsGroupActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319235561239184L), params.getPrimary());

        return intent;
    }
}
