package com.valtevel.woworker.ui.wall.add_comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.comment.CommentPresenter;
import app.comment.CommentPresenterImpl;
import app.comment.CommentScreen;
import app.databinding.ActivityAddCommentBinding;
import app.dialogs.DialogUtils;
import app.media.ImageLoader;
import app.photo.AddPhotoListener;
import app.util.AppUtils;
import app.util.ClickableTextHelper;
import strings.StringDecoder;

/**
 * Writes a new comment on a post, a reply to a comment, or edits a comment: the text with its
 * mentions, a reaction and attached photos. CommentPresenterImpl reads the post, the comment and
 * the parent from the extras and sends the comment; the comment saved goes back in the result.
 */
public class AddCommentActivity extends BaseActivity implements CommentScreen, AddPhotoListener {

    protected ActivityAddCommentBinding binding;
    protected CommentPresenter presenter;
    private ClickableTextHelper mentions;
    /** The reactions the company offers, as the presenter hands them over. */
    protected ArrayList reactions = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The wall screens give the title under one of these two keys.
        String title = getIntent().getStringExtra(StringDecoder.decode(-9119871480925663888L));
        if (title == null) {
            title = getIntent().getStringExtra(StringDecoder.decode(-9119831009448833680L));
        }
        setActionBarTitle(title);

        mentions = AppUtils.attachLinks(this, binding.commentInput, null);
        binding.addPhotoView.setIAddPhoto(this);
        // These handlers read presenter only when clicked, so it can be created below.
        binding.reactionButton.setOnClickListener(view -> pickReaction());
        binding.attachButton.setOnClickListener(view -> presenter.onAttachmentsClicked());
        binding.sendButton.setOnClickListener(view -> presenter.onSendClicked());

        presenter = new CommentPresenterImpl(this);
        // restoreState must come first: bindView and restoreDraft use the post it reads.
        presenter.restoreState(getIntent().getExtras());
        presenter.bindView();
        presenter.restoreDraft();
        // Until the presenter calls setReactions, the reaction picker offers an empty list.
        presenter.showReactions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void pickReaction() {
        DialogUtils.showReactionDialog(this, null, reactions, (item, dialog) -> {
            // The dialog is closed before the reaction is applied.
            dialog.dismiss();
            onReactionPicked((Reaction) item);
        });
    }

    protected void onReactionPicked(Reaction reaction) {
        presenter.setReaction(reaction);
    }

    // region AddPhotoListener

    @Override
    public void onPendingUploadsFinished() {
        // Ends the progress that showUploadInProgress started.
        dismissProgress();
    }

    @Override
    public void onFilesRemoved() {
    }

    @Override
    public void onFileUploaded() {
    }

    // endregion

    // region CommentScreen

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageAlert(this, title, message);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showContent() {
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshLayout() {
        binding.getRoot().requestLayout();
    }

    @Override
    public void resetViews() {
        // Clears the text, the reaction image and the public label. The photos and the reaction
        // button are left as they are.
        binding.commentInput.setText(null);
        binding.reactionImage.setVisibility(View.GONE);
        binding.publicLabel.setVisibility(View.GONE);
    }

    @Override
    public void setReactionVisible(boolean visible) {
        binding.reactionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserInfo(String name, String avatar) {
        binding.userName.setText(name);
        new ImageLoader(this).forView(binding.userAvatar).load(avatar);
    }

    @Override
    public void setUserAvatar(String avatar) {
        // The session the photos of the comment are uploaded with.
        binding.addPhotoView.setup(this, avatar);
    }

    @Override
    public void showPublicLabel() {
        binding.publicLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReaction(Reaction reaction) {
        // A null reaction hides the image.
        if (reaction != null) {
            binding.reactionImage.setVisibility(View.VISIBLE);
            ImageLoader.with(getApplicationContext()).load(reaction.getImage()).into(binding.reactionImage);
        } else {
            binding.reactionImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateArea(CompanyArea area, Category category) {
        // Only the area name becomes the subtitle. The category plays no part, and a null area
        // leaves the subtitle unchanged.
        if (area != null) {
            setSubtitle(area.getName());
        }
    }

    /**
     * The same rule the presenter sends by: text needs comments allowed by both the area and the
     * category, a reaction needs reactions allowed by both; with either unknown, both stay open.
     */
    @Override
    public void updateInteractivity(CompanyArea area, Category category) {
        if (area != null && category != null) {
            boolean canComment = area.isInteractiveComment() && category.isCommentsEnabled();
            binding.commentInput.setEnabled(canComment);
            // This method only ever hides the button. Showing it again is up to
            // setReactionVisible.
            if (!(area.isInteractiveReaction() && category.isReactionsEnabled())) {
                binding.reactionButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideKeyboardAndSubmit() {
        super.hideKeyboard();
        // The comment has passed the checks: it is sent now.
        presenter.submitComment();
    }

    @Override
    public ArrayList getMentions() {
        return mentions.getMentions();
    }

    @Override
    public void setReactions(ArrayList result) {
        reactions = result;
    }

    @Override
    public void setText(String uri) {
        binding.commentInput.setText(uri);
        // Puts the cursor at the end of the text just set.
        binding.commentInput.setSelection(binding.commentInput.length());
    }

    @Override
    public String getText() {
        return binding.commentInput.getText().toString();
    }

    @Override
    public void showEmptyDraft() {
        binding.commentInput.requestFocus();
    }

    @Override
    public void fillFromDraft(Draft draft) {
        setText(draft.getComment());
        // A draft without mentions keeps whatever mentions are already attached.
        if (draft.getMentions() != null) {
            mentions.setMentions(draft.getMentions());
        }
        if (draft.getReaction() != null) {
            // The reaction goes through the presenter, so the presenter holds it as well as
            // showing it.
            presenter.setReaction(draft.getReaction());
        }
    }

    @Override
    public void showEditingComment(Comment comment) {
        setText(comment.getComment());
        if (comment.getMentions() != null) {
            mentions.setMentions(comment.getMentions());
        }
    }

    @Override
    public void showAttachPicker() {
        binding.addPhotoView.showAttachPicker();
    }

    @Override
    public void showAttachments(ArrayList images, ArrayList videos) {
        // A null list adds nothing.
        if (images != null) {
            binding.addPhotoView.addImageUrls(images);
        }
    }

    @Override
    public ArrayList getAttachments() {
        return binding.addPhotoView.getImages();
    }

    @Override
    public boolean isUploading() {
        return binding.addPhotoView.hasPendingUpload();
    }

    @Override
    public void showUploadInProgress() {
        // Shown until the photos have gone up (onPendingUploadsFinished).
        showProgress();
    }

    @Override
    public void showCommentResult(Comment comment, boolean birthdayCommentSent) {
        // Progress is dismissed before finishing. The caller reads the saved comment from the
        // result data under this key.
        dismissProgress();
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(-9119894214187561616L), comment);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * The screen asks no answer to an event's invitation, so none goes with the comment.
     */
    @Override
    public String getEventTag() {
        return null;
    }

    // endregion
}
