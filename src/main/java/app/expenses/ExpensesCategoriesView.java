package app.expenses;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.expenses.adapter.ExpensesCategoriesAdapter;

import app.view.BaseView;

/**
 * View contract for the expense categories screen, used to display data and respond to user actions.
 */
public interface ExpensesCategoriesView extends BaseView {

    /**
     * Shows the adapter with the expense categories.
     *
     * @param adapter The adapter to be shown.
     */
    void showAdapter(ExpensesCategoriesAdapter adapter);

    /**
     * Opens the expenses section.
     *
     * @param section The section to open.
     */
    void openExpensesSection(int section);

    /**
     * Called when there is no current settlement.
     */
    void showEmptyState();

    /**
     * Sets the layout manager of the category list.
     */
    void setupList();

    /**
     * Opens the record section.
     *
     * @param section The section to open.
     */
    void openRecordSection(int section);

    /**
     * Opens the detail screen of the current settlement.
     *
     * @param currentSettlementId The current settlement ID.
     */
    void openSettlementDetail(String currentSettlementId);

    /**
     * Error handler
     *
     * @param error Any error that could occur
     */
    void errorService(HappyException error);

    void showProgressMessage(String message);
}
