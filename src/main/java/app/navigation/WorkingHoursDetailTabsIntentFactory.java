/*
 * Builds a bare intent for WorkingHoursDetailTabsActivity and reads no params value; IntentRouter
 * registers it for type 16.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;

public class WorkingHoursDetailTabsIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        return new Intent(context, WorkingHoursDetailTabsActivity.class);
    }
}
