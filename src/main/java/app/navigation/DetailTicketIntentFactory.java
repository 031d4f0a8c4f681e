/*
 * Builds an intent for DetailTicketActivity with the primary value and the type string under
 * separate keys; IntentRouter uses it for type 10, so the type extra parses to 10.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import strings.StringDecoder;

class DetailTicketIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, DetailTicketActivity.class);
        intent.putExtra(StringDecoder.decode(-9120320893418615440L), params.getPrimary());
        intent.putExtra(StringDecoder.decode(-9120320940663255696L), params.getType());

        return intent;
    }
}
