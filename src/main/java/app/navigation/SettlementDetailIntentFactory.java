/*
 * Builds an intent for SettlementDetailActivity with the params' primary value as its one extra;
 * IntentRouter registers it for type 30.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;

import strings.StringDecoder;

public class SettlementDetailIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, SettlementDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319785317053072L), params.getPrimary());

        return intent;
    }
}
