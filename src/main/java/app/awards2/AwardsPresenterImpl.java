/*
 * Builds the award list from the fragment arguments and carries votes between the view and the
 * model. The constructor creates the model with the view's context and registers itself, so model
 * callbacks come back here. votedIds collects ids tapped in this session. confirmVotes stores them
 * comma-joined, reads the stored list back for the current user and hands it to the view to mark
 * the rows.
 */
package app.awards2;

import app.award.AwardCoinResult;
import app.award.AwardListener;
import app.award.CoinAwardData;

import android.os.Bundle;

import androidx.recyclerview.widget.ConcatAdapter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

public class AwardsPresenterImpl implements AwardsPresenter {

    private AwardsView view;

    private AwardsModel model;

    private String awardsStatus;

    private CoinAwardData awardData;

    private ArrayList votedIds = new ArrayList<>();

    public AwardsPresenterImpl(AwardsView view, Bundle arguments) {
        this.view = view;
        this.model = new AwardsModelImpl(this.view.getContext());
        this.model.setPresenter(this);

        readArguments(arguments);
    }

    private void readArguments(Bundle arguments) {
        // loadAwards needs both of these values to be non-null.
        awardsStatus = arguments.getString("awards_status");
        awardData = (CoinAwardData) arguments.get("award_data");
    }

    @Override
    public void loadAwards(AwardListener listener) {
        if(awardData != null && awardsStatus != null) {
            List awards = awardData.getList();
            // An empty list sets no adapter, so the screen stays empty.
            if(!awards.isEmpty()) {
                AwardsAdapter adapter = new AwardsAdapter(awards, new AwardCoinResult(awardData.isEnabled(), awardData.getCoin()), listener);
                FooterAdapter footerAdapter = new FooterAdapter();
                // The awards adapter goes first, which the fragment relies on when it takes the
                // adapter back out.
                ConcatAdapter concatAdapter = new ConcatAdapter(adapter, footerAdapter);
                view.showAwardsList(concatAdapter);
            }
        }
    }

    @Override
    public void confirmVotes() {
        // For example, ids ["a", "b"] become "a,b", replacing whatever was stored before.
        String votedIdsString = String.join(",", votedIds);
        model.saveVote(votedIdsString);
        String userId = model.getUserData().getId();
        ArrayList votedIdsLocally = model.getVotedIds(userId);
        view.showVotedAwards(votedIdsLocally);
    }

    @Override
    public void showAlreadyVoted() {
        view.showAlreadyVotedDialog();
    }

    @Override
    public void addVote(String id) {
        // The id is recorded before the vote is sent, so it is saved at confirmation even if the
        // request then fails.
        votedIds.add(id);
        model.sendVote(id);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String title, boolean willBlockUI) {
        view.showLoading(title);
    }
}
