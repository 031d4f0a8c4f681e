/*
 * Runs once per process before any activity starts. It publishes itself through a static instance,
 * turns on Firebase and Crashlytics, records an analytics event, routes the identity-client Logger
 * into an in-memory buffer, registers two notification channels on API 26 and later, and then asks
 * the Play update service about available updates. The static instance is set first in onCreate,
 * so every later step that needs a Context reads it through getAppContext, including the
 * asynchronous update callback. The update result is stored in SecurePrefs under a key that is
 * removed at each start, so a reader finds no entry until the callback has run.
 */
package com.valtevel.woworker;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.prefs.SecurePrefs;
import app.util.LanguageManager;

import strings.StringDecoder;

import analytics.AnalyticsHelper;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.microsoft.identity.client.Logger;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class AndroidApplication extends MultiDexApplication {
    public static int instanceCount = 0;
    /**
     * Set at the start of onCreate and never reset in this class, so it is null only before
     * onCreate runs.
     */
    public static AndroidApplication instance = null;
    private final static String logTag = StringDecoder.decode(-9120071274214339216L);

    /**
     * Created in onCreate before the Logger hook is installed, so appendLog has a buffer once
     * onCreate has passed that point; StringBuffer synchronises each append, so messages from
     * different threads do not interleave within one append.
     */
    private StringBuffer logBuffer;
    /**
     * Holds whatever was last passed to setCurrentActivity; nothing here clears it, so it stays
     * set until a caller passes null.
     */
    private Activity currentActivity = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Loads the secondary dex files as soon as the base context is attached, before onCreate
        // and before classes outside the main dex are needed.
        MultiDex.install(this);
    }

    /**
     * Returns the Application object itself as a Context, which lives as long as the process; it
     * returns null if called before onCreate has assigned instance.
     */
    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before FirebaseApp.initializeApp and super.onCreate so anything they reach through
        // getAppContext already sees this instance.
        instance = this;

        FirebaseApp.initializeApp(this);

        super.onCreate();

        logBuffer = new StringBuffer();

        // permitAll turns off every StrictMode thread check for the calling thread, which is the
        // main thread here, so disk or network work on it is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);

        // Every message from the identity client's Logger goes to appendLog; tag, level and the
        // PII flag are passed along, but appendLog keeps only the message.
        Logger.getInstance()
                        .setExternalLogger((tag, level, message, containsPii) -> appendLog(tag, level, message, containsPii));

        MultiDex.install(this);
        LanguageManager.init(getApplicationContext());

        // enable crashlytics
        enableCrashlytics();
        initAnalytics();

        // Notification channels exist only from API 26; on older releases this block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager mNotificationManager = (NotificationManager) getSystemService(StringDecoder.decode(-9120070724458525328L));
            NotificationChannel mChannel = new NotificationChannel(
                    StringDecoder.decode(-9120070780293100176L),
                    StringDecoder.decode(-9120070840422642320L),
                    android.app.NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mChannel);

            // Second channel: low importance and explicitly silent, with sound, lights and
            // vibration all off. Once a channel with a given id exists, the system keeps its
            // importance and sound settings, so later starts only refresh its name and
            // description.
            mChannel = new NotificationChannel(StringDecoder.decode(-9120070917732053648L),
                                               StringDecoder.decode(-9120070990746497680L), NotificationManager.IMPORTANCE_LOW);

            mChannel.setDescription(StringDecoder.decode(-9120071076645843600L));
            mChannel.setSound(null, null);
            mChannel.enableLights(false);
            mChannel.setLightColor(ContextCompat.getColor(this, R.color
                            .colorAccent));
            mChannel.enableVibration(false);

            mNotificationManager.createNotificationChannel(mChannel);
        }

        // Runs last; the update check it starts finishes asynchronously, so onCreate returns
        // before the flag is written.
        subscribeToEvents();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    // clears the stored flag and stores it again once the info arrives
    private void subscribeToEvents() {
        // Removing the key first keeps a value from an earlier start from being read as current;
        // if the update request fails, no success listener runs and the key stays absent.
        SecurePrefs.remove(AndroidApplication.getAppContext(), StringDecoder.decode(-9120071175430091408L));
        AppUpdateManagerFactory.create(AndroidApplication.getAppContext())
                        .getAppUpdateInfo()
                        .addOnSuccessListener(event -> applyPreference(event));
    }

    // enable crashlytics
    private void enableCrashlytics() {
        // Turns collection on explicitly at every start, overriding any default set in the
        // manifest.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    // enable analytics
    private void initAnalytics() {
        AnalyticsHelper.getInstance().track(StringDecoder.decode(-9120071115300549264L));
    }

    // apply preferences
    private static void applyPreference(AppUpdateInfo event) {
        // Stores true only when an update is available and the Play service allows an immediate
        // update for it. For example, UPDATE_NOT_AVAILABLE stores false without checking the
        // update type, and an available update that allows only the flexible type also stores
        // false.
        boolean isLow = false;
        if (event.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
            if (event.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                isLow = true;
        SecurePrefs.putBoolean(AndroidApplication.getAppContext(), StringDecoder.decode(-9120071226969698960L), isLow);
    }

    /**
     * Keeps only the message text, one per line, in arrival order.
     */
    private void appendLog(String tag, Logger.LogLevel level, String message, boolean containsPii) {
        logBuffer.append(message)
                        .append('\n');
    }

}
