/*
 * Builds an intent for TabsTicketsActivity carrying only the params' primary value; IntentRouter
 * registers it for type -8.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;

import strings.StringDecoder;

public class TabsTicketsIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, TabsTicketsActivity.class);
        intent.putExtra(StringDecoder.decode(-9120321065217307280L), params.getPrimary());

        return intent;
    }
}
