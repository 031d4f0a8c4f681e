/*
 * Builds an intent for WikiActivity carrying only the params' primary value; IntentRouter
 * registers it for type 24.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.wiki.WikiActivity;

import strings.StringDecoder;

public class WikiIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, WikiActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319970000646800L), params.getPrimary());

        return intent;
    }
}
