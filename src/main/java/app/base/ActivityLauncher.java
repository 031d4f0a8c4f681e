package app.base;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Starts activities for a result and hands the result to the listener given at launch. Register
 * it while the activity or fragment is being created (a field initialiser does).
 */
public class ActivityLauncher {

    public interface ResultListener {
        void onResult(ActivityResult result);
    }

    private ActivityResultLauncher<Intent> launcher;
    /**
     * Only one listener waits at a time: launching again before a result arrives hands that result
     * to the newer listener.
     */
    private ResultListener pending;

    public static ActivityLauncher register(ActivityResultCaller caller) {
        ActivityLauncher activityLauncher = new ActivityLauncher();
        // androidx throws IllegalStateException when this is called after the caller has started,
        // hence registering at creation.
        activityLauncher.launcher = caller.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), activityLauncher::deliver);
        return activityLauncher;
    }

    /**
     * The listener is used once: it is cleared before it runs, so it may launch again.
     */
    private void deliver(ActivityResult result) {
        ResultListener listener = pending;
        pending = null;
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public void launch(Intent intent, ResultListener listener) {
        launchWithOptions(intent, listener, null);
    }

    /**
     * Starts the activity when nothing is to be done with its result.
     */
    public void launch(Intent intent) {
        // The result is dropped, and any listener still waiting for an earlier launch is cleared.
        launchWithOptions(intent, null, null);
    }

    public void startForResult(Intent intent, ResultListener listener) {
        launchWithOptions(intent, listener, null);
    }

    public void launchForResult(Intent intent, ResultListener listener) {
        launchWithOptions(intent, listener, null);
    }

    public void launchWithOptions(Intent intent, ResultListener listener, ActivityOptionsCompat options) {
        // pending lives only in this object, so after the activity is recreated the result arrives
        // with no listener and is dropped.
        pending = listener;
        launcher.launch(intent, options);
    }
}
