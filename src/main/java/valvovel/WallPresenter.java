/*
 * Declares the calls the wall presenter accepts from both sides: lifecycle and tab input from the
 * fragment, and loading, error and result callbacks such as onProcessesLoaded from the repository.
 */
package valvovel;

import expense.ExpenseFilter;

import android.os.Bundle;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.dto.response.ResponseValvoVel;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface WallPresenter {
    void initialize();

    void showLoading(String message);

    void restoreState(Bundle args);

    void onResume();

    void applyFilter(ExpenseFilter filter);

    void errorService(HappyException exception);

    void deleteProcess(Process process);

    void finishLoading();

    void selectTab(int index);

    void openProcess(Process process);

    void onProcessesLoaded(ResponseValvoVel response);
}
