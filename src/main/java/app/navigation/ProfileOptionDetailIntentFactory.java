/*
 * Builds an intent for ProfileOptionDetailActivity with the params' primary value as its one
 * extra; IntentRouter registers it for type 11.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;

import strings.StringDecoder;

public class ProfileOptionDetailIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, ProfileOptionDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319875511366288L), params.getPrimary());

        return intent;
    }
}
