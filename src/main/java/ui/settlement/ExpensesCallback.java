package ui.settlement;

import java.util.ArrayList;

/**
 * Callback for saving expenses and for reporting failed calls back to the view.
 */
public interface ExpensesCallback {
    void setView(SettlementAddPresenterContract view);

    void onExpensesSaved(String action, String expenseId, ArrayList listRoles);

    /**
     * Fetches the expense list in the given state for the reference id.
     */
    void loadExpenses(int state, String referenceId);
}
