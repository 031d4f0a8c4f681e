/*
 * Builds an intent for MainLeftActivity that forwards the primary, type and tertiary values
 * unchanged under three keys; IntentRouter uses it for type 15, so the type extra parses to 15.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import strings.StringDecoder;

public class MainLeftIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, MainLeftActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319454604571280L), params.getPrimary());
        intent.putExtra(StringDecoder.decode(-9120319501849211536L), params.getType());
        intent.putExtra(StringDecoder.decode(-9120319523324048016L), params.getTertiary());

        return intent;
    }
}
