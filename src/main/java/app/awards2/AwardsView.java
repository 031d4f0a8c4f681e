/*
 * Screen actions the presenter calls: showing the list, dialogs, errors, loading, and the ids to
 * mark as voted.
 */
package app.awards2;

import androidx.recyclerview.widget.ConcatAdapter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

public interface AwardsView extends BaseView {
    void showAwardsList(ConcatAdapter adapter);

    void showAlreadyVotedDialog();
    void errorService(HappyException error);

    void showVotedAwards(ArrayList votedIdsLocally);

    void showLoading(String message);
}
