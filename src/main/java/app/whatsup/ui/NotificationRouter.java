/*
 * Picks an Intent for a notification and opens the labor calendar screen for just one action
 * value.
 */
package app.whatsup.ui;

import android.app.Activity;
import android.content.Intent;

import app.filter.ExcludeFilter;
import app.util.Limits;

import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.clientview.labor_calendar.LaborCalendarActivity;

public class NotificationRouter extends ExcludeFilter {

    public NotificationRouter(Activity activity) {
        super(activity);
    }

    public Intent buildLaborCalendarIntent(Notification notification, ResponseLogin login) {
        // Both sides are turned into strings before comparing. Any other action returns null, so
        // callers must check the result.
        if (String.valueOf(Limits.maxCount).equals(String.valueOf(notification.getAction()))) {
            return new Intent(activity, LaborCalendarActivity.class);
        }

        return null;
    }
}
