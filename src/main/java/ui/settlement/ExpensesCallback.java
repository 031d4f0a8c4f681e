package ui.settlement;

import java.util.ArrayList;

/**
 * Callback for saving expenses and for reporting failed calls back to the view.
 */
public interface ExpensesCallback {
    void setView(ExpensesView view);

    void onExpensesSaved(String action, String expenseId, ArrayList listRoles);

    /**
     * call identifies which request failed, and message carries the text to show.
     */
    void onError(int call, String message);
}
