/*
 * Screen-side contract that CoworkerSelectPresenter drives: it swaps in adapters, toggles swipe,
 * titles, subtitles, empty state and loading, and shows stories and messages. The presenter passes
 * itself to startSearch as the ChangeStatusListener and reads the view's own selected ids when
 * building page and filter requests.
 */
package coworkers;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.coworker.CoworkersAdapter;

import app.view.BaseView;

import listeners.ChangeStatusListener;

public interface CoworkerListView extends BaseView {
    void setEmptyVisible(boolean empty);

    void setAdapter(CoworkersAdapter adapter);

    TextViewCF getTextView();

    /**
     * Read by the presenter as the id list for the current-page and filtered requests, separate
     * from the presenter's own selection list.
     */
    ArrayList getSelectedIds();

    RecyclerView getRecyclerView();

    void errorService(HappyException error);

    void setSwipeEnabled(boolean enabled);

    void showNoResults();

    void startSearch(ChangeStatusListener listener, String string);

    void setTitle(String title);

    void showBlockedMessage(Coworker c);

    void addSelected(Coworker c);

    void showStory(Story story);

    void showSubtitle(String title);

    void hideLoading();

    /**
     * Shows the loading state with the given message text.
     */
    void showLoading(String title);
}
