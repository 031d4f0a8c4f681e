package app.expenses;

import com.valtevel.woworker.dto.response.ResponseExpensesCategories;

/**
 * Contract for the Expenses Categories data layer.
 * <p>
 * This interface defines the operations that the model provides to the presenter
 * to load the expense categories.
 */
public interface ExpensesCategoriesSource {

    /**
     * This method loads the expense categories.
     * <p>
     * It returns the categories stored in the local cache and requests the latest categories from the server.
     * The server result is delivered through the listener.
     *
     * @return A {@link ResponseExpensesCategories} object read from the cache,
     * or null if the cached data could not be read.
     */
    ResponseExpensesCategories loadCategories();

    /**
     * This method sets the listener for the presenter to communicate with the model.
     *
     * @param presenter The presenter that will communicate with the model.
     */
    void setListener(ExpensesCategoriesListener presenter);

}
