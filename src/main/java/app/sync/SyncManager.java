package app.sync;

import android.content.Context;

/**
 * Runs the app texts sync (DataSyncer) while the app is in the foreground: AppLifecycleObserver
 * starts it each time the app comes to the foreground and stops it when the app goes to the
 * background, which drops a sync still under way.
 */
public class SyncManager {

    private final Context context;
    private DataSyncer syncer;

    public SyncManager(Context context) {
        // The application context is kept so the manager never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public void start() {
        // Stopping first drops any sync still running, so at most one runs at a time.
        stop();
        syncer = new DataSyncer(context);
        // There is no callback. Reload is true so new texts replace those LanguageManager has
        // loaded.
        syncer.sync(null, true);
    }

    public void stop() {
        if (syncer != null) {
            syncer.cancel();
            syncer = null;
        }
    }
}
