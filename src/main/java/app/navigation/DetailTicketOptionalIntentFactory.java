/*
 * Builds an intent for DetailTicketActivity with primary and type, as DetailTicketIntentFactory
 * does, for IntentRouter's type 18.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import strings.StringDecoder;

class DetailTicketOptionalIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, DetailTicketActivity.class);
        intent.putExtra(StringDecoder.decode(-9120320584180970128L), params.getPrimary());
        intent.putExtra(StringDecoder.decode(-9120320631425610384L), params.getType());

        // The secondary value goes in only when it is non-null and non-empty; otherwise the
        // activity sees no extra under that key.
        if (!TextUtils.isEmpty(params.getSecondary())) {
            intent.putExtra(StringDecoder.decode(-9120320652900446864L), params.getSecondary());
        }

        return intent;
    }
}
