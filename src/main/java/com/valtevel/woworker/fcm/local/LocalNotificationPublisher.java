/*
 * Broadcast receiver that posts a notification carried as a parcelable in the incoming intent. For
 * intents tagged 15 it first asks WorkingHoursStatusRequester for the current working state and
 * posts only if that state matches the stored status code; every other intent is posted at once.
 * State from onReceive is kept in fields so the asynchronous onStatusLoaded callback can post the
 * same notification later.
 */
package com.valtevel.woworker.fcm.local;

import strings.StringDecoder;

import app.base.NotificationChannels;
import app.notification.NotificationScheduler;
import app.notification.WorkingHoursStatusListener;
import app.notification.WorkingHoursStatusRequester;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

public class LocalNotificationPublisher extends BroadcastReceiver implements WorkingHoursStatusListener {

    public static final String TAG = StringDecoder.decode(-9120646997400498832L);
    public static final String CHANNEL_ID = StringDecoder.decode(-9120647066119975568L);

    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    private Intent receivedIntent;
    /**
     * Read from the intent in onReceive with default 1155; only 1154 and 1155 ever lead to a
     * notification.
     */
    private int statusCode;

    /**
     * Callback from requestStatus; a null response or any other status code posts nothing.
     */
    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus response) {
        if (response != null) {
            // Shown only when the working state is the one the status code expects
            if (statusCode == 1155 && !response.isClockedIn()) {
                showNotification(receivedIntent, notificationManager, notification);
            }
            if (statusCode == 1154 && response.isClockedIn()) {
                showNotification(receivedIntent, notificationManager, notification);
            }
        }
    }

    /**
     * On Android O and later the channel is created before posting; creating an existing channel
     * again does not change it.
     */
    public void showNotification(Intent intent, NotificationManager notificationManager, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.ensureDefaultChannels();
            NotificationChannel channel = new NotificationChannel(StringDecoder.decode(-9120646825601806992L), StringDecoder.decode(-9120646885731349136L), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // The id comes from the intent extra, defaulting to 0, and is also passed to
        // NotificationScheduler.cancelNotification after posting.
        int notificationId = intent.getIntExtra(StringDecoder.decode(-9120646928681022096L), 0);
        notificationManager.notify(notificationId, notification);
        new NotificationScheduler(context).cancelNotification(notificationId, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        WorkingHoursStatusRequester workingHoursStatusRequester = new WorkingHoursStatusRequester(context);
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(-9120646593673573008L));
        notification = (Notification) intent.getParcelableExtra(StringDecoder.decode(-9120646649508147856L));
        BaseBundle extras = intent.getExtras();

        if (extras != null) {
            String TAG = extras.getString(StringDecoder.decode(-9120646705342722704L));

            // Tag 15 triggers the working-hours check; the intent and status code are saved for
            // onStatusLoaded.
            if (String.valueOf(15).equals(TAG)) {
                receivedIntent = intent;
                statusCode = extras.getInt(StringDecoder.decode(-9120646726817559184L), 1155);
                workingHoursStatusRequester.requestStatus(this);
            } else {
                // Not a working-hours reminder: show it directly
                showNotification(intent, notificationManager, notification);
            }
        } else {
            // No extras: show the notification directly
            showNotification(intent, notificationManager, notification);
        }
    }
}
