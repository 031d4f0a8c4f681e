/*
 * Connects the awards view with its model for loading, voting, vote confirmation, errors and the
 * loading indicator.
 */
package app.awards2;

import app.award.AwardListener;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AwardsPresenter {
    void loadAwards(AwardListener listener);

    void confirmVotes();
    void showAlreadyVoted();
    void addVote(String id);

    void errorService(HappyException error);

    void finishLoading();

    void startLoading(String message, boolean showMessage);
}
