/*
 * Builds an intent for ExpenseDetailActivity with the params' primary value as its one extra;
 * IntentRouter registers it for type 29.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.expenses.expense.detail.ExpenseDetailActivity;

import strings.StringDecoder;

public class ExpenseDetailIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        Intent intent = new Intent(context, ExpenseDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-9120319566273720976L), params.getPrimary());

        return intent;
    }
}
