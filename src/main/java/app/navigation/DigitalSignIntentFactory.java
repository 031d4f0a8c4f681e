/*
 * Builds a bare intent for DigitalSignActivity and ignores params; IntentRouter registers it for
 * type 28.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.digital_sign.DigitalSignActivity;

public class DigitalSignIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        return new Intent(context, DigitalSignActivity.class);
    }
}
