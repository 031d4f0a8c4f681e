package app.view;

import android.app.Activity;
import android.content.Context;

/**
 * What every presenter may ask of its screen: where it runs, and the end of a load.
 */
public interface BaseView {
    Context getContext();

    Activity getActivity();

    /**
     * Shows the screen's progress with the message, until finishLoading.
     */
    void showLoading(String message);

    void finishLoading();
}
