/*
 * Presenter for the award-assign screen. It reads the coin, user id and user name from the
 * launching Intent. It asks an AwardsRepository for that user's available awards and turns the
 * response into an expandable list adapter. The repository calls back into startLoading,
 * showAwards, onAwardAssigned, errorService and finishLoading, and each of these is forwarded to
 * the view. Selecting an award stores it and asks for confirmation; redeemAward then sends that
 * stored award, so onAwardSelected has to run before redeemAward.
 */
package app.awards;

import app.awards.list.AwardsExpandableAdapter;
import app.awards.list.AwardsGrouping;
import app.awards.list.AwardsItemListener;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.response.ResponseAwardsAvailable;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class AwardsPresenter implements AwardsPresenterContract, AwardsItemListener {

    private final AwardsListView view;
    private final AwardsSource source;
    private ArrayList awards = new ArrayList();
    private Coin coin;
    private String userId;
    private String userName;
    /**
     * Award chosen by onAwardSelected. redeemAward reads its id, so this is null until a selection
     * is made.
     */
    private Award award;

    /**
     * The presenter attaches itself to the repository before reading extras, so repository
     * callbacks have a target. Loading only starts when initialize is called.
     */
    public AwardsPresenter(AwardsListView view, Intent intent) {
        this.view = view;
        source = new AwardsRepository(view.getContext());
        source.attachView(this);
        readIntentExtras(intent);
    }

    private void setupAdapter() {
        AwardsGrouping grouping = new AwardsGrouping(awards);
        // With no groups the adapter and expanded groups are left as they were.
        if (grouping.getGroups() != null) {
            // expandGroups receives the size of the grouped award list as the number of groups to
            // open.
            AwardsExpandableAdapter adapter = new AwardsExpandableAdapter(this.view.getContext(), coin, grouping.getAwards(), this);
            view.setAdapter(adapter);
            view.expandGroups(grouping.getAwards().size());
        }
    }

    /**
     * Each extra is read only when its key is present, so a missing key leaves that field null. A
     * null Bundle leaves all three null, and userId is then sent as null by initialize and retry.
     */
    private void readIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("awards_coins")) {
                coin = (Coin) extras.get("awards_coins");
            }
            if (extras.containsKey("user_id")) {
                userId = extras.getString("user_id");
            }
            if (extras.containsKey("name")) {
                userName = extras.getString("name");
            }
        }
    }

    @Override
    public void initialize() {
        view.setTitle(userName);
        source.loadAwards(userId);
    }

    @Override
    public void showAwards(ResponseAwardsAvailable response) {
        awards.clear();
        // The response's list replaces the field, so the clear above only empties the previous
        // list object.
        awards = response.getAwards();
        setupAdapter();
    }

    @Override
    public void onAwardSelected(Award award) {
        this.award = award;
        view.showAssignConfirmation(userName, award.getTitle());
    }

    @Override
    public void onAwardAssigned() {
        this.view.showAssignedDialog();
    }

    /**
     * silentMode is not used here; every call shows the message.
     */
    @Override
    public void startLoading(String message, boolean silentMode) {
        view.showProgressMessage(message);
    }

    @Override
    public void finishLoading() { view.finishLoading(); }

    @Override
    public void errorService(HappyException error) { view.errorService(error); }

    @Override
    public void onGroupCollapse(int groupPosition) { view.collapseGroup(groupPosition); }

    @Override
    public void onGroupExpand(int groupPosition) { view.expandGroup(groupPosition); }

    /**
     * Repeats the initial load with the same user id from the Intent.
     */
    @Override
    public void retry() { source.loadAwards(userId); }

    /**
     * Sends the award last passed to onAwardSelected for the Intent's user. The result comes back
     * through onAwardAssigned or errorService, followed by finishLoading.
     */
    @Override
    public void redeemAward() { source.sendAward(userId, award.getId()); }
}
