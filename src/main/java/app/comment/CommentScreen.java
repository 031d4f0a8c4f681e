/*
 * Display operations and input getters the comment presenter uses. The presenter reads text,
 * mentions, attachments, the event tag and upload state. It pushes user info, area and category
 * state, reactions, drafts, errors and the send result.
 */
package app.comment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

public interface CommentScreen extends BaseView {
    void refreshLayout();

    void setReactionVisible(boolean visible);

    void setUserInfo(String name, String avatar);

    void setUserAvatar(String avatar);

    void showReaction(Reaction reaction);

    void errorService(HappyException e);

    void resetViews();

    /**
     * The presenter calls this after a send passes validation, and when a URI alone becomes the
     * message.
     */
    void hideKeyboardAndSubmit();

    ArrayList getMentions();

    void updateArea(CompanyArea area, Category category);

    void updateInteractivity(CompanyArea area, Category category);

    void setText(String uri);

    void showEmptyDraft();

    void fillFromDraft(Draft draft);

    void setReactions(ArrayList result);

    void showAttachments(ArrayList images, ArrayList videos);

    void showAttachPicker();

    void showUploadInProgress();

    /**
     * birthdayCommentSent is true only when the data source flag is set and the story has category
     * type 21.
     */
    void showCommentResult(Comment comment, boolean birthdayCommentSent);

    /**
     * When true, onSendClicked shows the upload notice instead of sending.
     */
    boolean isUploading();

    String getText();

    ArrayList getAttachments();

    void showPublicLabel();

    void hideLoading();

    void showContent();

    String getEventTag();

    void showEditingComment(Comment comment);

    void showProgressMessage(String message);

    void showAlert(String title, String message);
}
