/*
 * Builds an intent for ExternalContentWebviewActivity carrying the primary, type and tertiary
 * values under three keys; IntentRouter uses it for type 6, so the type extra is a string that
 * parses to 6.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;

import strings.StringDecoder;

public class ExternalContentWebviewIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, ExternalContentWebviewActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319673647903376L), params.getPrimary());
        intent.putExtra(StringDecoder.decode(-9120319720892543632L), params.getType());
        intent.putExtra(StringDecoder.decode(-9120319742367380112L), params.getTertiary());

        return intent;
    }
}
