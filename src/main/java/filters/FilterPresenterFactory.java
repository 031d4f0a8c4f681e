package filters;

import app.filter.FilterConfig;
import app.mvp.FilterFormPresenterContract;

import expense.ExpenseFormPresenterImpl;

/**
 * Builds the form presenter of the filter screen for the configuration it was opened with. Only
 * the expense list has a filter form; any other configuration gets none.
 */
public class FilterPresenterFactory {

    public FilterFormPresenterContract create(FilterConfig config) {
        // Any configuration other than EXPENSES, null included, yields null, so callers must
        // handle a missing presenter.
        if (config == FilterConfig.EXPENSES) {
            return new ExpenseFormPresenterImpl();
        }
        return null;
    }
}
