package expenses.list;

import expense.ExpenseFilter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import adapters.MyExpensesAdapter;

import app.view.BaseView;

/**
 * Screen side of the expense list. The presenter calls it but never reads from it.
 */
public interface ExpensesScreen extends BaseView {
    void setAdapter(MyExpensesAdapter mExpensesAdapter);

    void showExpenseDetail(String id);

    void showRetryButton();

    void hideEmptyView();

    void hideErrorView();

    void errorService(HappyException exc);

    void showFilter(ExpenseFilter filter);

    void notifyDataChanged();

    /**
     * Called before each load so stale rows are not shown together with new ones.
     */
    void clearContent();

    void showEmptyView();

    void showMessage(String message);
}
