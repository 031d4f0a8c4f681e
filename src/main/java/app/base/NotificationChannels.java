package app.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.R;

import strings.StringDecoder;

/**
 * The app's two default notification channels, the ones AndroidApplication creates at start
 * (same ids, names and settings), for code that posts a notification and wants them to exist.
 * Creating a channel that exists already changes nothing.
 */
public final class NotificationChannels {

    private NotificationChannels() {
    }

    public static void ensureDefaultChannels() {
        Context context = AndroidApplication.getAppContext();
        // Channels exist only from Android O; earlier versions post without them. With no app
        // context there is nothing to create them with, so the method returns.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(-9120070724458525328L));
        manager.createNotificationChannel(new NotificationChannel(
                StringDecoder.decode(-9120070780293100176L),
                StringDecoder.decode(-9120070840422642320L),
                NotificationManager.IMPORTANCE_DEFAULT));

        // Low importance keeps these notifications from making noise or popping up, and sound,
        // lights and vibration are switched off on the channel as well.
        NotificationChannel quiet = new NotificationChannel(StringDecoder.decode(-9120070917732053648L),
                StringDecoder.decode(-9120070990746497680L), NotificationManager.IMPORTANCE_LOW);
        quiet.setDescription(StringDecoder.decode(-9120071076645843600L));
        quiet.setSound(null, null);
        quiet.enableLights(false);
        quiet.setLightColor(ContextCompat.getColor(context, R.color.colorAccent));
        quiet.enableVibration(false);
        manager.createNotificationChannel(quiet);
    }
}
