/*
 * Callbacks the expense model uses to report progress, results and errors, plus screen actions.
 * ExpenseDetailPresenter implements it, and ExpenseModel holds one through setView.
 */
package app.expense;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ExpenseDetailPresenterContract {

    boolean isEditable();

    void showProgressMessage(String message);

    void restoreState(Bundle savedInstanceState);

    void fetchExpense();

    void errorService(HappyException exception);

    void deleteExpense();

    void finishLoading();

    void showExpenseItem(ResponseExpenseItem expenseItem);

    void onSuccess();

    void loadExpense();

    void changeStatus(String status, boolean shouldRedirect);

    void onItemUpdated(ResponseExpenseItem expenseItem);
}
