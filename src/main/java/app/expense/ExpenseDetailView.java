/*
 * Screen operations the presenter drives: list setup and adapter binding, menu refresh,
 * confirmation and comment dialogs, progress and error display, and signals that an action
 * finished or changed the result.
 */
package app.expense;

import android.content.DialogInterface;

import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.ui.timeline.TimelineAdapter;

import app.view.BaseView;

public interface ExpenseDetailView extends BaseView {

    void refreshMenu();

    void setupList();

    void setChangedResult();

    void onActionComplete();

    void openExpense(Expense expense);

    void showConfirmDialog(String message, DialogInterface.OnClickListener okListener);

    /**
     * Asks for a comment; the switch is shown only when showSwitch is true.
     */
    void showCommentDialog(boolean showSwitch);

    void errorService(HappyException exception);

    void setAdapter(TimelineAdapter adapter);

    void showProgressMessage(String message);
}
