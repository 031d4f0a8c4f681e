package app.expenses;

import com.valtevel.woworker.dto.response.ResponseExpensesCategories;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter contract implemented by {@link ExpensesCategoriesPresenter} to receive events from the model
 * and manage the flow between the Model and View.
 */
public interface ExpensesCategoriesListener {

    /**
     * Loads the expense categories and shows them.
     */
    void load();

    /**
     * Shows the progress with the message.
     *
     * @param message The message to be displayed.
     */
    void showProgressMessage(String message);

    /**
     * Displays the expense categories.
     * <p>
     * This method takes a {@link ResponseExpensesCategories} object and displays the categories to the user.
     *
     * @param categories The response containing the expense categories.
     */
    void showCategories(ResponseExpensesCategories categories);

    /**
     * The method reload current information
     */
    void reload();

    /**
     * Handles errors that occur during service calls.
     *
     * @param error The error that occurred.
     */
    void errorService(HappyException error);

    /**
     * Finishes the loading process.
     * <p>
     * This method is called to indicate that the loading of expense categories is complete.
     */
    void finishLoading();

}
