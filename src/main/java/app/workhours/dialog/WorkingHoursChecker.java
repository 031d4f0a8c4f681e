/*
 * Decides whether to show the working-hours dialog near the start or end of a shift. checkAndShow
 * picks the relevant day and goes on only if working hours are enabled, availability is allowed,
 * the day is unplanned, a notification is reported missing, the last sync is over five minutes old
 * and no dialog flag is set. showPopup builds the dialog and stores it in the host BaseActivity's
 * preferencesHelper field.
 */
package app.workhours.dialog;

import android.app.Activity;
import android.content.Context;

import app.base.BaseActivity;
import app.notification.NotificationScheduler;
import app.prefs.SecurePrefs;
import app.util.AppLogger;
import app.util.DateUtils;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkingHoursChecker {

    private static final String TAG = StringDecoder.decode(-9119990992685642384L);

    private Context context;
    private ResponseWorkingHoursStatus status;
    private ResponseLogin userData;
    private String day;

    private WorkingHoursListener listener;

    public WorkingHoursChecker(Activity activity, ResponseLogin userData, ResponseWorkingHoursStatus status, WorkingHoursListener listener) {
        this.context = activity;
        this.userData = userData;
        this.status = status;
        this.listener = listener;
    }

    public void checkAndShow() {
        if (userData.getConfig().isWorkingHoursEnabled()) {

            if (status.isAvailabilityAllowed() && !status.isCurrentDayPlanned()) {
                // The day is today, except when an interval exists and the user is clocked in; in
                // that case the interval's own day is used.
                if (status.getInterval() == null) {
                    this.day = DateUtils.formatDate(Calendar.getInstance().getTime(),
                            StringDecoder.decode(-9119990408570090128L));
                } else {
                    if (status.isClockedIn()) {
                        this.day = status.getInterval().getDay();
                    } else {
                        this.day = DateUtils.formatDate(Calendar.getInstance().getTime(),
                                StringDecoder.decode(-9119990455814730384L));
                    }
                }

                NotificationScheduler ns = new NotificationScheduler(context);
                boolean notificationMissing = ns.isNotificationMissing(0, 0);

                if (notificationMissing) {
                    String lastSyncString = SecurePrefs.getString(context,
                            StringDecoder.decode(-9119990503059370640L) + userData.getId());

                    // An absent or unparsable value is logged and leaves lastSync at 0, so the
                    // five-minute test below always passes for it.
                    long lastSync = 0;
                    try {
                        lastSync = Long.parseLong(lastSyncString);
                    }
                    catch (Exception ex) {
                        AppLogger.logError(StringDecoder.decode(-9119990619023487632L),
                                StringDecoder.decode(-9119990752167473808L), ex);
                    }

                    boolean dialogShowing = SecurePrefs.getBoolean(context, StringDecoder.decode(-9119990799412114064L));

                    // 300000 ms is five minutes. With a last sync at 1,000,000 ms, a check at
                    // 1,300,000 gives exactly 300000 and stops here, while one at 1,300,001 goes
                    // on.
                    if ((System.currentTimeMillis() - lastSync) > 300000 && !dialogShowing) {
                        // The weekday comes from the chosen day, which is not always today, and
                        // the same prevLevel value selects both the timeslots and the day's total
                        // duration.
                        int dayOfWeek = DateUtils.getDayOfWeek(DateUtils.parse(this.day, StringDecoder.decode(-9119990945441002128L)));
                        List<Timeslot> timeslotsByDay = status.getWorkingHoursConfig().getTimeslotsByDay(AppUtils.prevLevel(dayOfWeek));

                        for (Timeslot timeslot : timeslotsByDay) {
                            if (status.isClockedIn()) {
                                Date hourOut = timeslot.hourOutToCurrentDate();
                                long secondsToday = status.getDayTotal() + status.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime());
                                // When clocked in, the popup fires within five minutes either side
                                // of a slot's end, or once today's seconds (stored day total plus
                                // the open interval's elapsed time) exceed the day's configured
                                // total.
                                if (DateUtils.isWithinNextMinutes(5, hourOut) || DateUtils.isWithinLastMinutes(5, hourOut) || secondsToday > status.getWorkingHoursConfig().getTotalDayDuration(AppUtils.prevLevel(dayOfWeek))) {
                                    showPopup(1, 0, null);
                                }
                            } else {
                                // When not clocked in, only the slot start triggers it, within
                                // five minutes either side.
                                Date hourIn = timeslot.hourInToCurrentDate();
                                if (DateUtils.isWithinNextMinutes(5, hourIn) || DateUtils.isWithinLastMinutes(5, hourIn)) {
                                    showPopup(1, 0, null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void showPopup(int popupType, int interaction, String interactionId) {
        // The context is cast to BaseActivity, so the Activity given to the constructor must be
        // one. No popup is shown while the stored dialog reports it is showing, or while the
        // activity is finishing.
        if ((((BaseActivity) context).preferencesHelper == null || !((BaseActivity) context).preferencesHelper.isDialogShowing()) && !((BaseActivity) context).isFinishing()) {
            // Working hours are checked again here because showPopup is public and can be called
            // without checkAndShow.
            if (userData.getConfig().isWorkingHoursEnabled()) {
                ((BaseActivity) context).preferencesHelper = new WorkingHoursDialog(
                        ((Activity) context),
                        userData,
                        status,
                        listener,
                        popupType,
                        interaction,
                        interactionId);
                ((BaseActivity) context).preferencesHelper.show();
            }
        }
    }
}
