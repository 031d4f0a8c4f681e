/*
 * Declares the data source the presenter uses: attachView registers who receives asynchronous
 * results, and loadList returns a list for a tab, query and filter.
 */
package expenses.list;

import expense.ExpenseFilter;

import com.valtevel.woworker.dto.response.ResponseExpensesList;

public interface ExpensesListSource {
    void attachView(ExpensesListPresenterContract v);

    ResponseExpensesList loadList(int tab, String query, ExpenseFilter filter);
}
