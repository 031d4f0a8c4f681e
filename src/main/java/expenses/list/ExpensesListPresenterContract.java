/*
 * Declares what the expenses list screen and its repository call on the presenter: loading and
 * reloading, restoring state, applying a filter, and relaying messages, errors and finished
 * loading. It also covers delivering a fetched ResponseExpensesList through showExpenses, and
 * reading the title, category name and first-tab flag.
 */
package expenses.list;

import expense.ExpenseFilter;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ExpensesListPresenterContract {
    void load();

    void showMessage(String message);

    void restoreState(Bundle savedInstanceState);

    void reload();

    void setFilter(ExpenseFilter filter);

    void errorService(HappyException exc);

    void openAddExpense();

    void finishLoading();

    String getTitle();

    String getCategoryName();

    void showExpenses(ResponseExpensesList loadList);

    boolean isFirstTab();
}
