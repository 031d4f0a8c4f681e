/*
 * Loads, changes status of, creates and deletes expenses. Results come back through the
 * ExpenseDetailPresenterContract passed to setView.
 */
package app.expense;

import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;

public interface ExpenseDataSource {

    ResponseExpenseItem loadExpenseItem(String id);

    void updateStatus(String id, String status);

    void deleteExpense(String id);

    void setView(ExpenseDetailPresenterContract view);

    void createExpense(String id, String changeLog, String status);

    ResponseLogin getUserData();
}
