/*
 * Declares presenter operations for a filter form, which is bound to its ItemsView through
 * attachView, receives data, messages and HappyException errors, and restores itself from a saved
 * Bundle.
 */
package app.mvp;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface FilterFormPresenterContract {

    void showLoading();

    void finishLoading();

    int getThemeColor();

    boolean isActive();

    void clearData();

    void refresh();

    void showData(Object data);

    void attachView(ItemsView view);

    void showMessage(String message);

    void errorService(HappyException exception);

    void restoreState(Bundle savedInstanceState);

}
