/*
 * Lists the operations a wall-item screen gives its presenter. These cover showing the post and
 * its comments, loading, empty and hint states, and dialogs and popup menus. They also cover
 * navigation to other screens with a Bundle, media playback control, and reading or writing the
 * comment bar's text, mentions and attachments. getLifecycle and isScreenAlive expose the screen's
 * state to whoever holds this interface.
 */
package app.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import feed.FeedOptions.WallItemAction;
import app.view.BaseView;

public interface WallCommentsView extends BaseView {
    void clearSelection();

    void showStoryDetail(Story story);

    void disablePost();

    void setActionButtons(boolean showPlayPause, boolean showSpeaker);

    void hideProgress();

    void showCoworker(Coworker coworker);

    boolean isExpanded();

    void reloadPost();

    void focusCommentBar();

    void showDialogMessage(String title, String message);

    /**
     * Paired with setCommentText; both act on the comment bar's current text.
     */
    String getCommentText();

    /**
     * Asked by WallStoryPresenter.openCoworkerProfile when no coworker is given, with the area,
     * event and event date ids.
     */
    void saveToBundle(Bundle outState);

    void showEmpty();

    /**
     * Takes an adapter position, not a comment id.
     */
    void setCommentSelection(int position);

    void openAddStory(Bundle loaded);

    void showWallEntry(ResponseWallItem responseWallItem);

    boolean isEditable();

    /**
     * The force flag is handed to the implementation together with the action.
     */
    void applyWallItemAction(WallItemAction action, boolean force);

    void openDocument(Document document);

    void showHint(String emptyStateLabel);

    /**
     * Every id and flag, including isFaved and canReply, is passed as a String rather than a
     * boolean or number.
     */
    void showOptionsMenu(View anchor, String entryId, String commentId, String isFaved, String canReply);

    /**
     * Returns a raw ArrayList, so callers cast elements themselves; getAttachments and
     * showCommentsList are typed the same way.
     */
    ArrayList getMentions();

    void showDisabledState();

    void openAddReaction(Bundle loaded, int requestCode);

    void showNoCommentsLabel();

    void showCommentsLoading();

    void openWall(Bundle loaded);

    void openSearch(Bundle loaded);

    void showBanner(String bannerMessage);

    void openEventAttendees(Bundle loaded);

    void hideEmptyState();

    void openPostDetail(Bundle loaded);

    Reaction getReaction();

    void showSelectedReaction(Reaction reaction);

    void openAddEvent(Bundle loaded);

    void subscribePost();

    /**
     * Hands over the source the comment list reads from.
     */
    void bindCommentsSource(CommentsSource commentsSource);

    void showAssistance(EventAssistance assistance);

    void setStoryResult(Story story);

    /**
     * Takes separate listeners for the positive and negative buttons.
     */
    void showConfirmDialog(String title, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener);

    /**
     * Works like showConfirmDialog but also carries the entry id the choice applies to.
     */
    void showChoiceDialog(String title, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, String entryId);

    void refreshList();

    void refreshHeader();

    void openAddCommentOnStory(Bundle loaded);

    void hidePlaceholder();

    /**
     * Receives both the id of the comment to delete and the message to show.
     */
    void confirmCommentDelete(String commentId, String message);

    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    void showCommentsList(ArrayList comments);

    void errorService(HappyException happyException);

    Lifecycle getLifecycle();

    boolean isScreenAlive();

    void showHeaderTitle(String title);

    void openAddCommentInThread(Bundle loaded);

    void showCommentBar();

    void confirmEventCancel(String title, String message);

    void showTip(String message);

    /**
     * Not named getUserId: the screen is an Activity, whose Context.getUserId() returns an int.
     */
    String getLoggedUserId();

    void showCompanyArea(CompanyArea companyArea);

    ArrayList getAttachments();

    void hideCommentsLoading();

    /**
     * The options list is untyped as well; the anchor is the view the popup attaches to.
     */
    void showPopupOptions(ArrayList options, View anchor);

    void openVideo(String urlVideo);

    void playMedia();

    void pauseMedia();

    /**
     * The setter matching getMentions, with the same raw list type.
     */
    void setMentions(ArrayList mentions);

    void showProgress();

    void showError();

    /**
     * One listener handles both answers.
     */
    void showYesNoDialog(String title, String message, DialogInterface.OnClickListener onClickListener);

    void hideCommentBar();

    void confirmDeletePost();

    void openQrScanner();

    void mutePost();

    void clearComments();

    void showShareMenu();

    void setCommentGroup(String group);

    void showToast(String message);

    void setCommentText(String text);

    void showErrorDialog(String title, String message);
}
