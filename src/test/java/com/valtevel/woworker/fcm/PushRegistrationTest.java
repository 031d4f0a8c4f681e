package com.valtevel.woworker.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.valtevel.woworker.fcm.local.LocalNotificationPublisher;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

/**
 * Push and local notifications reach the app through the manifest: Firebase delivers
 * MESSAGING_EVENT to FcmMessageListenerService, and the alarm of a scheduled notification goes
 * to LocalNotificationPublisher. The listener service is created and handed a message as Firebase
 * hands it one.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void firebaseMessagesGoToTheListenerService() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // setPackage keeps the query to components of this app's package, which is how Firebase
        // addresses the event.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = pm.queryIntentServices(event, 0);
        // Exactly one match is required, so a second service declared for MESSAGING_EVENT fails
        // the test.
        assertEquals(1, services.size());
        assertEquals(FcmMessageListenerService.class.getName(), services.get(0).serviceInfo.name);
    }

    @Test
    public void localNotificationPublisherIsRegistered() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo receiver = pm.getReceiverInfo(new ComponentName(RuntimeEnvironment.getApplication(),
                LocalNotificationPublisher.class), 0);
        // A receiver missing from the manifest makes getReceiverInfo throw NameNotFoundException,
        // which fails the test before this check.
        assertNotNull(receiver);
    }

    @Test
    public void theListenerServiceTakesAMessageWithoutATypeAndShowsNothing() {
        // A typed message stops at a hidden string: the pending list is parsed from
        // SecurePrefs.getToken, whose default is a hidden string (FcmMessageListenerService.java:296).
        FcmMessageListenerService service = Robolectric.buildService(FcmMessageListenerService.class).create().get();
        // The sender address only satisfies the builder. The message carries one data entry and no
        // type, so it stays off the typed path described above.
        service.onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com")
                .addData(StringDecoder.decode(-9120649479891595920L), "Title").build());

        // Context.NOTIFICATION_SERVICE is a name Robolectric answers, unlike the lookup the
        // application makes.
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow counts posted notifications; zero means the service showed nothing.
        assertEquals(0, shadowOf(notifications).size());
    }
}
