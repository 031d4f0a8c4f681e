/*
 * Builds an intent for SurveyActivity with the primary value and a boolean extra that is always
 * true; IntentRouter registers it for type 2.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.survey.SurveyActivity;

import strings.StringDecoder;

public class SurveyIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-9120320167569142416L), params.getPrimary());
        intent.putExtra(StringDecoder.decode(-9120320214813782672L), true);

        return intent;
    }
}
