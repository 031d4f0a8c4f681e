package com.valtevel.woworker.customviews;

import android.app.Activity;

/**
 * Presenter of a {@link MediaPost}, bound to the activity the post is shown in.
 */
public class MediaPostPresenter {

    /**
     * Holds the activity, so the presenter must not outlive it.
     */
    private final Activity activity;

    public MediaPostPresenter(Activity activity) {
        this.activity = activity;
    }
}
