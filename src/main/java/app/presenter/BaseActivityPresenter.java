package app.presenter;

import android.app.Activity;

/**
 * Base of the presenters that work for one screen, which they keep as activity.
 */
public abstract class BaseActivityPresenter {

    /**
     * Final, so a presenter stays bound to the screen it was built with.
     */
    protected final Activity activity;

    public BaseActivityPresenter(Activity activity) {
        this.activity = activity;
    }
}
