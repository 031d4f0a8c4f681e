/*
 * Presenter contract for a coworker selection screen: view setup and loading, search filtering,
 * saved-state restore, confirming the selection, and relaying progress and errors.
 */
package app.coworker.select;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface CoworkerSelectPresenter {

    void onConfirm();

    void refreshSearch();

    void errorService(HappyException ex);

    void finishLoading();

    void restoreState(Bundle state);

    void filterCoworkers(String query);

    void submitSearch(String query);

    void showProgress(String message);

    void load();

    void dismiss();

    boolean hasSelection();
}
