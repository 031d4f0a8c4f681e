package app.awards;

import app.awards.list.AwardsExpandableAdapter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Screen-level operations the awards presenter calls; all of them run after a response or a user
 * action.
 */
public interface AwardsListView extends BaseView {
    void showCoins(int coins);
    void setAdapter(AwardsExpandableAdapter adapter);
    void setTitle(String userName);
    void errorService(HappyException error);
    void showEmptyState();
    void setTotalCount(int awardsCount);
    void showAwardDetail(String userName, String awardName);
    void showRedeemResult(int result);
    void showError(String message);
}
