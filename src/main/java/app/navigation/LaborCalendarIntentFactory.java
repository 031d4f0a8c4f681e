/*
 * Builds a bare intent for LaborCalendarActivity; the params passed in are not read.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.clientview.labor_calendar.LaborCalendarActivity;

public class LaborCalendarIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, IntentParams params) {
        return new Intent(context, LaborCalendarActivity.class);
    }
}
