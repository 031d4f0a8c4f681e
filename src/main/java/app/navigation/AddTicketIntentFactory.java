/*
 * Builds an intent for AddTicketActivity carrying only the params' primary value as an extra;
 * IntentRouter uses it for type -9.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;

import strings.StringDecoder;

public class AddTicketIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, AddTicketActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319626403263120L), params.getPrimary());

        return intent;
    }
}
