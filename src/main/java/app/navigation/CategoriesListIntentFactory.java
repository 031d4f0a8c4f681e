/*
 * Builds a bare intent for CategoriesListActivity and reads no params value; IntentRouter
 * registers it for type 31.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.profile.expenses.categories_list.CategoriesListActivity;

public class CategoriesListIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        return new Intent(context, CategoriesListActivity.class);
    }
}
