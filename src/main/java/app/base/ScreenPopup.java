package app.base;

import android.app.AlertDialog;

/**
 * A popup that a screen keeps while it shows it (BaseActivity.preferencesHelper), so that the code
 * opening such a popup can see whether one is up already and not stack a second on it.
 */
public interface ScreenPopup {

    /**
     * True while this popup is up; open another only when it is false.
     */
    boolean isDialogShowing();

    AlertDialog show();
}
