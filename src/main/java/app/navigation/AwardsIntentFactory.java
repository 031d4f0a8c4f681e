/*
 * Builds an intent for AwardsActivity with the params' primary value as an extra; IntentRouter
 * uses it for type 19.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;

import strings.StringDecoder;

class AwardsIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, AwardsActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319798201954960L), params.getPrimary());

        // The secondary value is added only when it is non-null and non-empty, so the activity may
        // find no extra under that key.
        if (!TextUtils.isEmpty(params.getSecondary())) {
            intent.putExtra(StringDecoder.decode(-9120319845446595216L), params.getSecondary());
        }

        return intent;
    }
}
