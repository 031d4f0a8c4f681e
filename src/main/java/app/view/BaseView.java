package app.view;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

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

    /**
     * Ends the progress that showLoading put up.
     */
    void finishLoading();

    /**
     * Shows a service error to the user.
     */
    void errorService(HappyException businessException);
}
