/*
 * Presenter methods called by PopupDialogScreen for showing and choosing options, and by
 * ActionModelImpl for progress text, results, errors and the end of loading.
 */
package app.popup;

import android.os.Bundle;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Callbacks from ActionModelImpl and the screen into the popup presenter.
 */
public interface PopupPresenterContract {
    void showMessage(String message);
    void onOptionSelected(PopupOption option);
    void showOptions(ArrayList options, boolean forceNewMenu);
    void errorService(HappyException exception);
    void finishLoading();
    void onResult(Bundle result);
}
