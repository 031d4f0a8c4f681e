/*
 * Builds an intent for ProfileActivity with the primary value and a boolean extra fixed to true;
 * IntentRouter uses it for type 3.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.ProfileActivity;

import strings.StringDecoder;

public class ProfileIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319304280715920L), params.getPrimary());
        intent.putExtra(StringDecoder.decode(-9120319351525356176L), true);

        return intent;
    }
}
