package app.mvp;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import expense.ExpenseFilter;
import app.view.BaseView;

public interface ItemsView extends BaseView {

    /**
     * Receives a raw ArrayList, so element types are not checked at compile time.
     */
    void showList(ArrayList itemsGroup);

    void showDetail(ExpenseFilter filter);

    /**
     * Shown instead of the list when there are no items.
     */
    void showEmptyState();

    void hideKeyboard();

    View getViewById(int id);

    void errorService(HappyException exception);

    void showMessage(String message);

}
