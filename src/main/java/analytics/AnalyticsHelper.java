package analytics;

import android.util.Log;

/**
 * Records the app's analytics events. No analytics service is wired in, so each tracked event is
 * written to the log.
 */
public class AnalyticsHelper {
    private static final String TAG = AnalyticsHelper.class.getSimpleName();
    private static AnalyticsHelper instance;

    /**
     * Synchronized so threads racing on first use still share one instance.
     */
    public static synchronized AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    public void track(String event) {
        // Logged at info level under the class name.
        Log.i(TAG, event);
    }
}
