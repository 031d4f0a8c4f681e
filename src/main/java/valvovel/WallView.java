/*
 * Lists the display calls the presenter makes on the wall screen: list and adapter setup, empty or
 * list state, tab highlighting, the filter and delete dialogs, opening a process's detail, and
 * loading and error feedback.
 */
package valvovel;

import expense.ExpenseFilter;

import app.mvp.ResultHolder;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface WallView extends BaseView
{

    void setAdapter( ProcessAdapter adapter);

    void showFilter( ExpenseFilter filter, ResultHolder filterData);

    void showEmpty();

    void showList();

    void setupList();

    void showDeleteDialog( Process data);

    void bindLabels();

    void errorService( HappyException exception);

    void openDetail(Process process);

    void showSelectedTab(int index);

    /**
     * Shows the progress dialog with the given text.
     */
    void showLoading(String message);
}
