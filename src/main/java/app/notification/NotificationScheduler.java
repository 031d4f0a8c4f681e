/*
 * Builds a local notification, packs it into a broadcast for LocalNotificationPublisher and
 * schedules that broadcast with AlarmManager after a delay in milliseconds. showNotification
 * stores the pending broadcast and trigger time in fields that scheduleAlarm and, later,
 * rescheduleAlarm read, so a retry reuses the last scheduled alarm. On Android 12 and later
 * without exact-alarm permission, a dialog offers to open system settings through the activity's
 * launcher. On return the alarm is set if permission was granted, with an alert either way, and
 * these dialog paths need the context to be a BaseActivity. cancelNotification and
 * isNotificationMissing rebuild a matching broadcast from the same request code to remove or look
 * up an alarm.
 */
package app.notification;

import com.valtevel.woworker.R;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import app.util.LanguageManager;

import app.base.BaseActivity;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.fcm.local.LocalNotificationPublisher;
import com.valtevel.woworker.ui.splash.SplashActivity;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

public class NotificationScheduler {

    private Context context;
    /**
     * Set by showNotification and kept so rescheduleAlarm can retry the same alarm after the
     * settings screen returns; triggerTime still 0 means nothing was scheduled yet.
     */
    private PendingIntent alarmIntent;
    private long triggerTime;

    public NotificationScheduler(Context context) {
        this.context = context;
    }

    private void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(-9120647383947555472L));
        // Below Android 12 a plain set is used, which the system may defer; from Android 12 an
        // exact alarm needs the user's permission, checked by canScheduleExactAlarms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, alarmIntent);
        } else if (alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, alarmIntent);
        } else {
            // ask the user to allow exact alarms in the system settings
            DialogUtils.showCancelableOptions((BaseActivity) context,
                    LanguageManager.translate(StringDecoder.decode(-9120647409717359248L)),
                    LanguageManager.translate(StringDecoder.decode(-9120647444077097616L)),
                    LanguageManager.translate(StringDecoder.decode(-9120647564336181904L)),
                    this::openAlarmSettings, true);
        }
    }

    private int getUpdateFlags() {
        // FLAG_CANCEL_CURRENT drops any matching pending intent first, so new extras replace old
        // ones; FLAG_IMMUTABLE is required on Android 12 and later.
        return PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    private int getCancelFlags() {
        // FLAG_NO_CREATE makes getBroadcast return null instead of creating one when no matching
        // pending intent exists.
        return PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
    }

    private ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    private void openAlarmSettings(DialogInterface dialog, int which) {
        // The context must be a BaseActivity here, both for the cast and for its activityLauncher.
        BaseActivity baseActivity = (BaseActivity) context;
        Intent intent = new Intent(StringDecoder.decode(-9120648084027224720L),
                Uri.parse(StringDecoder.decode(-9120648281595720336L) + context.getPackageName()));
        // rescheduleAlarm receives the result once the settings screen closes.
        baseActivity.activityLauncher.launch(intent, this::rescheduleAlarm);
    }

    private void rescheduleAlarm(ActivityResult result) {
        // Both result codes are accepted because the permission is checked again below rather than
        // inferred from the result code.
        if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == Activity.RESULT_CANCELED) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(-9120647602990887568L));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // triggerTime is the absolute elapsed-realtime value computed earlier; if it
                // passed while the user was in settings, AlarmManager fires the alarm at once.
                if (alarmManager.canScheduleExactAlarms() && alarmIntent != null && triggerTime != 0) {
                    alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, alarmIntent);
                    BaseActivity activity = (BaseActivity) context;
                    DialogUtils.showMessageAlert(activity, LanguageManager.translate(StringDecoder.decode(-9120647628760691344L)),
                            LanguageManager.translate(StringDecoder.decode(-9120647663120429712L)));
                } else {
                    BaseActivity activity = (BaseActivity) context;
                    DialogUtils.showMessageAlert(activity, LanguageManager.translate(StringDecoder.decode(-9120647770494612112L)),
                            LanguageManager.translate(StringDecoder.decode(-9120647804854350480L)));
                }
            }
        }
    }

    public void cancelNotification(int notificationId, int requestCode) {
        Intent intent = new Intent(context, LocalNotificationPublisher.class);
        intent.putExtra(StringDecoder.decode(-9120647920818467472L), notificationId);
        // Rebuilt with the same target class and request code so it matches the alarm's pending
        // intent; extras play no part in that match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, getUpdateFlags());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(-9120647989537944208L));
        // AlarmManager removes every alarm whose intent matches, and then the pending intent
        // itself is cancelled.
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    public boolean isNotificationMissing(int notificationId, int requestCode) {
        Intent intent = new Intent(context, LocalNotificationPublisher.class);
        intent.putExtra(StringDecoder.decode(-9120648015307747984L), notificationId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, getCancelFlags());
        // True when no pending broadcast exists for this request code and target class.
        return pendingIntent == null;
    }

    public void showNotification(String title, String message, int delay, Bundle bundle,
                                 int notificationId, int requestCode) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, StringDecoder.decode(-9120647121954550416L));
        notification.setContentTitle(title);
        notification.setContentText(message);
        notification.setSmallIcon(R.drawable.ic_notification_small);
        notification.setAutoCancel(true);
        notification.setCategory(StringDecoder.decode(-9120647156314288784L));
        Intent intent = new Intent(context, SplashActivity.class);
        ResponseLogin login = getLogin();
        if (login != null) {
            // Adds the company id to the caller's bundle, which the content intent and the alarm
            // broadcast then both carry.
            bundle.putString(StringDecoder.decode(-9120647216443830928L), login.getCompany().getId());
        }
        intent.putExtras(bundle);
        // The request code is taken per notification, so a new one does not cancel the content
        // intent of the previous.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, getUpdateFlags());
        notification.setContentIntent(pendingIntent);
        Notification closeAlarm = notification.build();
        Intent notificationIntent = new Intent(context, LocalNotificationPublisher.class);
        notificationIntent.putExtra(StringDecoder.decode(-9120647259393503888L), notificationId);
        notificationIntent.putExtra(StringDecoder.decode(-9120647328112980624L), closeAlarm);
        notificationIntent.putExtras(bundle);
        // The request code is reused, but activity and broadcast pending intents are kept apart,
        // so the two do not replace each other.
        alarmIntent = PendingIntent.getBroadcast(context, requestCode, notificationIntent, getUpdateFlags());
        // delay is in milliseconds on the elapsed-realtime clock: a delay of 60000 fires about one
        // minute from now, counting time spent asleep and waking the device.
        triggerTime = SystemClock.elapsedRealtime() + delay;
        scheduleAlarm();
    }
}
