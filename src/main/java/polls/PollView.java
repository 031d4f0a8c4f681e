/*
 * Contract between PollPresenter and its screen: the presenter reads options, option views, the
 * end date and the options container, and pushes alerts, option rows, button visibility and the
 * finished Poll back.
 */
package polls;

import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import java.util.ArrayList;
import java.util.Date;

import app.view.BaseView;

public interface PollView extends BaseView {
    /**
     * Raw list; the presenter casts its elements to PollOptions.
     */
    ArrayList getOptions();

    void setEndDate(Date date);

    LinearLayout getOptionsContainer();

    void removeOption(int position);

    void setOption(int index, PollOptions opt);

    ArrayList getOptionViews();

    Date getEndDate();

    void showAddButton();

    void showEmpty();

    void sendPoll(Poll poll);

    void resetForm();

    int getOptionCount();

    void refreshUi();

    void showAlert(String title, String message);
}
