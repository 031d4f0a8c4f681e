/*
 * Data-side operations: requesting cost centers, reading the cached preference, submitting an
 * expense, attaching the view and getting the user.
 */
package expense2;

import app.legal.model.ContentInfo;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface ExpenseRepository {
    void fetchExpenses();

    ContentInfo getCachedExpense();

    void submitExpense(String userData, ContentInfo userPreference);

    void setView(ExpenseFormPresenterContract view);

    ResponseLogin getUserData();
}
