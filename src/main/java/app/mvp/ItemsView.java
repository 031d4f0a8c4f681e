/*
 * Declares the view side of the filter form on top of BaseView: it shows a raw list of item
 * groups, returns a chosen ExpenseFilter, prepares its apply button and clear title, and reports
 * messages and errors.
 */
package app.mvp;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import expense.ExpenseFilter;
import app.view.BaseView;

public interface ItemsView extends BaseView {

    void showList(ArrayList itemsGroup);

    void returnFilter(ExpenseFilter filter);

    /**
     * Sets up the confirm button that applies the filter.
     */
    void setupApplyButton();

    void setupClearTitle();

    View getViewById(int id);

    void errorService(HappyException exception);

    void showMessage(String message);

}
