/*
 * Coordinates the comment editor between a CommentScreen and a CommentRepository it creates for
 * itself. restoreState must run before bindView, restoreDraft and the send path, because story is
 * set only there and is dereferenced without checks. When comment is non-null the existing comment
 * is edited and drafts are neither restored nor saved. Otherwise text, mentions and reaction are
 * saved as a draft before the attachment picker opens, then deleted once restored. onSendClicked
 * validates and asks the view to submit, submitComment builds the request, and the outcome returns
 * through onCommentSaved or errorService.
 */
package app.comment;

import app.util.LanguageManager;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class CommentPresenterImpl implements CommentPresenter {
    private final CommentScreen view;
    private final CommentDataSource dataSource;
    /**
     * Comment being edited, or null for a new one; it is set only from saved state.
     */
    private Comment comment;
    /**
     * Used with the story id as the draft key and sent as the parent of the comment.
     */
    private String parentId;
    private boolean isPublic;
    private Story story;
    /**
     * Starts as the cached list from bindView and is replaced by setReactions when fresh data
     * arrives.
     */
    private ArrayList reactions;
    /**
     * Area and category decide in submitComment whether the message and the reaction may be sent.
     */
    private CompanyArea area;
    private Category category;
    /**
     * Currently chosen reaction, taken from the edited comment in bindView or set by setReaction.
     */
    private Reaction reaction;

    /**
     * The repository is built from the view's context and given this presenter at once, so its
     * async callbacks can reach it.
     */
    public CommentPresenterImpl(CommentScreen view) {
        this.view = view;
        dataSource = new CommentRepository(view.getContext());
        dataSource.setPresenter(this);
    }

    /**
     * True only when there are no attachments, no text and no reaction.
     */
    private boolean isEmpty() {
        return view.getAttachments().size() <= 0
                && TextUtils.isEmpty(view.getText())
                && TextUtils.isEmpty(view.getText())
                && reaction == null;
    }

    /**
     * Captures text, mentions and reaction; attachments are not stored in the draft.
     */
    private Draft buildDraft() {
        Draft draft = new Draft();
        draft.setComment(view.getText());
        draft.setMentions(view.getMentions());
        draft.setReaction(reaction);
        return draft;
    }

    @Override
    public void bindView() {
        if (isPublic) view.showPublicLabel();

        area = dataSource.findAreaForStory(story);
        category = dataSource.findCategory(story.getCategoryId(), story.getCategoryType());

        view.resetViews();
        reactions = dataSource.getReactions();

        ResponseLogin user = dataSource.getUserData();
        view.setUserInfo(user.getDisplayName(), user.getImage());
        view.setUserAvatar(user.getSessionId());
        // The reaction picker is hidden only when editing a comment that already carries a
        // reaction.
        view.setReactionVisible(comment == null || comment.getReaction() == null);

        view.refreshLayout();
        view.hideLoading();
        view.showContent();

        view.updateArea(area, category);
        view.updateInteractivity(area, category);

        // Copying the comment's reaction means submitComment resends it unless the user picks
        // another.
        if (comment != null) {
            view.showEditingComment(comment);
            reaction = comment.getReaction();
        }
    }

    @Override
    public void showProgress() {
        view.showProgressMessage("");
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            comment = (Comment) savedInstanceState.getSerializable("comment");
            story = (Story) savedInstanceState.getSerializable("post");
            isPublic = savedInstanceState.getBoolean("ispublic", false);
            // When the key is missing, parentId falls back to an empty string rather than null.
            parentId = savedInstanceState.getString("parent_id", "");
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void restoreDraft() {
        Draft draft = dataSource.loadDraft(story.getId(), parentId);
        // A draft is applied only for a new comment and deleted right away, so it is shown once.
        // When editing, or when no draft exists, the empty state is shown.
        if (draft != null && comment == null) {
            view.fillFromDraft(draft);
            dataSource.deleteDraft(story.getId(), parentId);
        } else {
            view.showEmptyDraft();
        }
    }

    @Override
    public void setReactions(ArrayList result) {
        reactions = result;
    }

    @Override
    public void onAttachmentsClicked() {
        // Editing shows the comment's existing images and videos. A new comment first saves its
        // draft, so the typed text survives the trip to the picker and restoreDraft can bring it
        // back.
        if (comment != null) {
            view.showAttachments(comment.getImages(), comment.getVideos());
        } else {
            Draft draft = buildDraft();
            dataSource.saveDraft(draft, story.getId(), parentId);
            view.showAttachPicker();
        }
    }

    @Override
    public void onCommentSaved(Comment comment) {
        // The flag counts only on stories of category type 21. Type 21 with the flag yields true;
        // any other type yields false.
        boolean birthdayComment = dataSource.hasBirthdayFlag() && story.getCategoryType() == 21;
        view.showCommentResult(comment, birthdayComment);
    }

    @Override
    public void showReactions() {
        if (reactions != null)
            view.setReactions(reactions);
    }

    @Override
    public void setArea(CompanyArea area) {
        this.area = area;
        view.updateArea(area, category);
        view.updateInteractivity(this.area, category);
    }

    @Override
    public void insertUri(Uri gifUri) {
        String text = view.getText();
        // With no reaction and no text, the URI becomes the whole message and is submitted at
        // once. Otherwise it is appended after a space, so "hi" becomes "hi <uri>".
        if (reaction == null && TextUtils.isEmpty(text)) {
            view.setText(gifUri.toString());
            view.hideKeyboardAndSubmit();
        } else {
            view.setText(text + " " + gifUri.toString());
        }
    }

    @Override
    public void onSendClicked() {
        // An upload in progress takes precedence over the emptiness check.
        if (view.isUploading()) {
            view.showUploadInProgress();
        } else if (isEmpty()) {
            view.showAlert(LanguageManager.translate("ERROR"), LanguageManager.translate("ERROR_SEND_COMMENT"));
        } else {
            view.hideKeyboardAndSubmit();
        }
    }

    @Override
    public void submitComment() {
        String reactionId = null;
        if (reaction != null)
            reactionId = reaction.getId();
        String message = view.getText();

        // Message and reaction are filtered separately. The message survives only when both area
        // and category allow comments, and the reaction only when both allow reactions. If either
        // is null, both pass through unchanged.
        if (area != null && category != null) {
            if (!(area.isInteractiveComment() && category.isCommentsEnabled())) {
                message = null;
            }
            if (!(area.isInteractiveReaction() && category.isReactionsEnabled())) {
                reactionId = null;
            }
        }

        // An empty id marks a new comment; an edit sends the existing comment's id.
        String editCommentId = "";
        if (comment != null)
            editCommentId = comment.getCommentId();

        // Empty text, including text removed by the filter above, is sent as null.
        dataSource.sendComment(editCommentId, story.getId(), reactionId,
                TextUtils.isEmpty(message) ? null : message,
                view.getMentions(), parentId, story.isEvent(), story.getIdEventDate(),
                view.getAttachments(), view.getEventTag());
    }

    @Override
    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
        view.showReaction(reaction);
    }
}
