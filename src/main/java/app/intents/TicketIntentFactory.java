/*
 * Builds the Intent for ticket actions, which is action id 4 in IntentRouter, choosing the target
 * screen from the item's detail.
 */
package app.intents;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import process.ProcessActionItem;
import strings.StringDecoder;

public class TicketIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, ProcessActionItem item) {
        Intent intent;
        // When openDetail() is true, DetailTicketActivity opens the existing ticket by its guid;
        // otherwise AddTicketActivity gets the category id, a true flag and the same guid.
        if (item.getDetail().openDetail()) {
            intent = new Intent(context, DetailTicketActivity.class);
            intent.putExtra(StringDecoder.decode(-9119833032378430096L), item.getDetail().getTicketGuid());
            // The number is sent as a String rather than an int, so the receiving screen must read
            // it with getStringExtra.
            intent.putExtra(StringDecoder.decode(-9119833079623070352L), String.valueOf(10));
        } else {
            intent = new Intent(context, AddTicketActivity.class);
            intent.putExtra(StringDecoder.decode(-9119833101097906832L), item.getDetail().getTicketCategoryId());
            intent.putExtra(StringDecoder.decode(-9119833148342547088L), true);
            intent.putExtra(StringDecoder.decode(-9119833195587187344L), item.getDetail().getTicketGuid());
        }
        return intent;
    }
}
