/*
 * Declares what the wall-item presenter offers its screen and callers. This covers loading the
 * story and its comments, adding, removing and editing comments, reactions, votes and event
 * attendance, subscription, mute and draft handling. It also covers callbacks for service results
 * and errors, and access to the current story and host activity. restoreState takes the saved
 * Bundle and restoreDraft/saveDraft handle the unsent comment, so the screen can return to where
 * it was.
 */
package app.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.dto.response.ResponseWallItemComments;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.autoplay.AutoplayStatus;

/**
 * Contract WallStoryPresenter fulfils for the wall item screen and for WallPresenter's callbacks;
 * getAutoplayStatus gives the stored autoplay setting and getActivity the host activity.
 */
public interface WallStoryPresenterContract {
    void requestUserList();

    void showCommentsLoading();

    void clearReactions();

    void showEventAssistance(EventAssistance eventAssistance);

    void showLikeList();

    /**
     * The story is passed as a String together with its id and a numeric post type.
     */
    boolean canShare(String story, String id, int postType);

    void showStatusMessage(String translated);

    void refreshComments();

    void restoreState(Bundle savedInstanceState);

    void requestComments();

    void onEventStatusSent();

    void reloadWallItem();

    void openDocument(Document document);

    /**
     * Takes the adapter position of the comment, not its id.
     */
    void removeComment(int adapterPosition);

    void addComment(Comment newComment);

    /**
     * errorService and onError both take a HappyException, giving two separate entry points for
     * failures.
     */
    void errorService(HappyException e);

    AutoplayStatus getAutoplayStatus();

    void showBlockedState();

    void finishLoading();

    void showReaction(Reaction reaction, String reactionId);

    Activity getActivity();

    void markTutorialSeen();

    void hideOptions();

    void sendEventStatus(int status);

    /**
     * Returns a boxed Boolean rather than a primitive boolean.
     */
    Boolean isSilenced();

    void requestGroupDetails(String url);

    void sendVote(Vote vote);

    void showWallItem(ResponseWallItem responseWallItem);

    /**
     * Receives the comments response separately from the wall item itself, which arrives through
     * showWallItem.
     */
    void showWallItemComments(ResponseWallItemComments responseWallItemComments);

    void showMenu(View anchor);

    void updateCommentCount(int count);

    void showDeleteConfirm();

    void onError(HappyException e);

    Story getStory();

    void showCommentEditor(Comment comment);

    void loadStory();

    void toggleSubscription(String storyId);

    void onBackPressed();

    void markFlagSet();

    void saveDraft();

    /**
     * The two flags tell the implementation whether the area is deleted or pending.
     */
    void showCompanyArea(CompanyArea companyArea, boolean isDeleted, boolean isPending);

    void onVoteSent();

    String getCategoryLabel();

    void restoreDraft();

    void showToast(String message);

    void onEventCancelled();

    /**
     * The refreshing flag is passed along with the cancel request.
     */
    void cancelEvent(boolean refreshing);

    void showPostOptions();
}
