package app.loading;

import android.app.Activity;

/**
 * Kept by each BaseFragment for the activity it was created in.
 */
public class LoadingHelper {

    private final Activity activity;

    public LoadingHelper(Activity activity) {
        // The activity itself is kept, not its application context.
        this.activity = activity;
    }
}
