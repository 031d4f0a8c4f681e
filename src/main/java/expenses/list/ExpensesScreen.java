/*
 * Declares what the expenses list screen provides its presenter: installing the adapter, and
 * setting up the add button and swipe refresh. It also toggles the empty view and shows a filter,
 * an expense's detail by id, messages and service errors.
 */
package expenses.list;

import expense.ExpenseFilter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import adapters.MyExpensesAdapter;

import app.view.BaseView;

public interface ExpensesScreen extends BaseView {
    void setAdapter(MyExpensesAdapter mExpensesAdapter);

    void showExpenseDetail(String id);

    void openAddExpense();

    void setupAddButton();

    void setupSwipeRefresh();

    void errorService(HappyException exc);

    void showFilter(ExpenseFilter filter);

    void hideEmptyView();

    /**
     * Sets the list's layout manager; called before each load.
     */
    void setupList();

    void showEmptyView();

    void showMessage(String message);
}
