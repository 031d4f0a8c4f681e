package com.valtevel.woworker.ui.wall.detail_post;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.add_reaction.AddReactionActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.BaseActivity;
import app.databinding.ActivityDetailPostBinding;
import app.dialogs.DialogUtils;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.popup.PopupDialogScreen;
import app.presenter.CommentsSource;
import app.presenter.WallCommentsView;
import app.presenter.WallStoryPresenter;
import app.share.popup.SharePopupView;
import app.util.AppUtils;
import app.util.RequestBuilder;
import feed.FeedOptions.WallItemAction;
import retrofit2.Call;
import retrofit2.Response;
import strings.StringDecoder;

/**
 * One post with its comments: the post and the comments in a list, and the comment bar below
 * them. WallStoryPresenter loads the post and drives this screen through WallCommentsView; the
 * bundles it builds for the screens opened from here (comment, reaction, edit, search, area) are
 * passed on to them as extras.
 */
public class DetailPostActivity extends BaseActivity implements WallCommentsView, CommentView.CommentViewCallback {

    private ActivityDetailPostBinding binding;
    private WallStoryPresenter presenter;
    private CommentsSource commentsSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.commentsList.setLayoutManager(new LinearLayoutManager(this));
        binding.commentView.setICommentView(this);
        binding.commentView.initHashMentions(this);

        presenter = new WallStoryPresenter(this);
        binding.commentView.setIPostDetailController(presenter);
        // The presenter takes the post and its settings from the extras, so this has to come
        // before loadStory and showPostOptions.
        presenter.restoreState(getIntent().getExtras());
        // Shows the cached post at once and asks the server for the current one.
        presenter.loadStory();
        presenter.showPostOptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings back the comment left unsent last time.
        presenter.restoreDraft();
    }

    @Override
    protected void onPause() {
        // Keeps the comment being written as a draft of this post.
        presenter.saveDraft();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The post's options (edit, delete, mute...) open from this button.
        menu.add(Menu.NONE, 1, Menu.NONE, null)
                .setIcon(com.valtevel.woworker.R.drawable.ic_v7_more)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == 1) {
            presenter.showMenu(binding.toolbar);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // region results

    private void onCommentResult(ActivityResult result) {
        // A cancelled screen or one with no data adds nothing.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            presenter.addComment((Comment) result.getData().getSerializableExtra(StringDecoder.decode(-9119894214187561616L)));
        }
    }

    /**
     * A reaction picked for the comment bar comes back as the reaction; one sent at once comes
     * back as the comment it made.
     */
    private void onReactionResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            // AddReactionActivity puts the reaction under this key. Its absence means the result
            // holds a comment instead.
            if (data.hasExtra(StringDecoder.decode(-9119892354466722448L))) {
                showSelectedReaction((Reaction) data.getSerializableExtra(StringDecoder.decode(-9119892354466722448L)));
            } else {
                onCommentResult(result);
            }
        }
    }

    private void onEditResult(ActivityResult result) {
        // Any result but a cancel reloads. That includes code 129 from AddStoryActivity, which is
        // not RESULT_OK.
        if (result.getResultCode() != Activity.RESULT_CANCELED) {
            presenter.showCommentsLoading();
        }
    }

    /**
     * The code read from an event ticket is the attendance to register.
     */
    private void onScanResult(ActivityResult result) {
        // This is null when the result is not a scan. Contents are null when the user leaves the
        // scanner without reading a code.
        IntentResult scan = IntentIntegrator.parseActivityResult(result.getResultCode(), result.getData());
        if (scan != null && scan.getContents() != null) {
            presenter.showStatusMessage(scan.getContents());
        }
    }

    private void launchWith(Class<?> screen, Bundle extras, app.base.ActivityLauncher.ResultListener listener) {
        Intent intent = new Intent(this, screen);
        // The presenter's bundle goes over unchanged; the opened screen reads its own keys from
        // it.
        intent.putExtras(extras);
        launcher.launch(intent, listener);
    }

    private void showQuestion(String title, String message, DialogInterface.OnClickListener yes,
                              DialogInterface.OnClickListener no) {
        // A dialog shown on a finishing or destroyed activity throws, so none is shown then.
        if (isActivityAlive()) {
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.yes, yes)
                    .setNegativeButton(android.R.string.no, no)
                    .show();
        }
    }

    /**
     * Removes or disables the post (WallApi.removePost / disablePost); the body names the session
     * and the post, as the other requests on one post do.
     */
    private void sendPostRequest(final boolean remove) {
        ResponseLogin login = ResponseLogin.getInstance(this);
        Story story = presenter.getStory();
        // With no session or no loaded post, nothing is sent and no progress appears.
        if (login == null || story == null) {
            return;
        }
        String body = RequestBuilder.buildUnfollowRequest(login.getSessionId(), story.getId(),
                AppUtils.getVersionCode(this), AppUtils.getSavedLocale(this));
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        Call<String> call = remove ? api.removePost(ApiClient.buildParams(body))
                : api.disablePost(ApiClient.buildParams(body));
        // Progress shows before the call and is dismissed first on both the success and the
        // failure path.
        showProgress();
        call.enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                dismissProgress();
                try {
                    // This throws for an error status, so onPostRequestDone runs only for an
                    // accepted request.
                    ApiChecker.checkStatus(response.code());
                    onPostRequestDone(remove);
                } catch (HappyException e) {
                    handleError(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissProgress();
                // Any transport failure is reported as a connection error; the throwable itself is
                // not shown.
                handleError(new ConnectionServiceException());
            }
        });
    }

    private void onPostRequestDone(boolean removed) {
        if (removed) {
            // The wall reloads on this result and, with the flag, says the post was deleted.
            Intent data = new Intent();
            data.putExtra(StringDecoder.decode(-9119871622659584656L), true);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            // A disabled post stays on screen and is loaded again as it now stands.
            presenter.showCommentsLoading();
        }
    }

    // endregion

    // region comment bar

    @Override
    public void onSend(Reaction reaction, String text) {
        // The presenter decides, from the reaction and the text, whether to send here or open the
        // reaction screen.
        presenter.showReaction(reaction, text);
    }

    @Override
    public void onTextEmpty() {
    }

    @Override
    public void onTextTyping() {
    }

    // The comment bar here shows no camera or photo buttons, so these are never asked for.
    @Override
    public void onPhotoPicked(Uri uri) {
    }

    @Override
    public void onCameraRequested() {
    }

    @Override
    public void onGalleryRequested() {
    }

    @Override
    public void onAddPhotoRequested() {
    }

    // endregion

    // region WallCommentsView

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public boolean isScreenAlive() {
        // Answers for the post are taken while the screen is still there.
        return isActivityAlive();
    }

    @Override
    public void showError() {
        binding.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        binding.errorText.setVisibility(View.GONE);
    }

    @Override
    public void hidePlaceholder() {
        binding.errorText.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyState() {
        binding.errorText.setVisibility(View.GONE);
    }

    @Override
    public void showNoCommentsLabel() {
        binding.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWallEntry(ResponseWallItem responseWallItem) {
        // The wall item's message reuses the error label, made visible.
        binding.errorText.setText(responseWallItem != null ? responseWallItem.getMsg() : null);
        binding.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorService(HappyException happyException) {
        handleError(happyException);
    }

    @Override
    public void showErrorDialog(String title, String message) {
        DialogUtils.showMessageAlert(this, title, message);
    }

    @Override
    public void showDialogMessage(String title, String message) {
        DialogUtils.showMessageAlert(this, title, message);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTip(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showHeaderTitle(String title) {
        setActionBarTitle(title);
    }

    @Override
    public void setCommentGroup(String group) {
        binding.commentView.setGroup(group);
    }

    @Override
    public void showCompanyArea(CompanyArea companyArea) {
        setActionBarTitle(companyArea.getName());
    }

    @Override
    public void showHint(String emptyStateLabel) {
        binding.hintText.setText(emptyStateLabel);
        binding.hintText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDisabledState() {
        binding.hintText.setVisibility(View.GONE);
    }

    @Override
    public void showBanner(String bannerMessage) {
        binding.hintText.setText(bannerMessage);
        binding.hintText.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindCommentsSource(CommentsSource commentsSource) {
        this.commentsSource = commentsSource;
        // The presenter's source is both the list's adapter and what refreshList and refreshHeader
        // notify.
        binding.commentsList.setAdapter(commentsSource);
    }

    @Override
    public void showCommentsList(ArrayList comments) {
        binding.commentsList.setVisibility(View.VISIBLE);
        // The comment bar is bound to the post as loaded when the comments are shown.
        binding.commentView.setPost(presenter.getStory());
    }

    @Override
    public void refreshList() {
        if (commentsSource != null) {
            commentsSource.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshHeader() {
        if (commentsSource != null) {
            // Position 0 is the post itself above the comments, so only the header row is redrawn.
            commentsSource.notifyItemChanged(0);
        }
    }

    @Override
    public void showStoryDetail(Story story) {
        binding.commentView.setPost(story);
        refreshHeader();
    }

    @Override
    public void clearComments() {
        binding.commentsList.setVisibility(View.GONE);
    }

    @Override
    public ArrayList getMentions() {
        return binding.commentView.getMentions();
    }

    @Override
    public ArrayList getAttachments() {
        // The comment bar of this screen takes no attachments.
        return new ArrayList();
    }

    @Override
    public void setMentions(ArrayList mentions) {
        if (binding.commentView.getHashMentions() != null) {
            // The helper exists only after initHashMentions; before that the mentions are dropped.
            binding.commentView.getHashMentions().setMentions(mentions);
        }
    }

    @Override
    public String getCommentText() {
        return binding.commentView.getText();
    }

    @Override
    public void setCommentText(String text) {
        binding.commentView.setText(text);
    }

    @Override
    public void setCommentSelection(int position) {
        binding.commentView.setSelection(position);
    }

    @Override
    public Reaction getReaction() {
        return binding.commentView.getReaction();
    }

    @Override
    public void showSelectedReaction(Reaction reaction) {
        // A null reaction leaves the current one in the bar; clearSelection is what removes it.
        if (reaction != null) {
            binding.commentView.setReaction(reaction);
        }
    }

    @Override
    public void clearSelection() {
        binding.commentView.clearReaction();
    }

    @Override
    public String getLoggedUserId() {
        ResponseLogin login = ResponseLogin.getInstance(this);
        return login != null ? login.getId() : null;
    }

    /**
     * Comments typed in the bar of this screen are always new ones; editing a comment happens in
     * the comment screen, so the bar is never holding an edit.
     */
    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public void showCommentBar() {
        binding.commentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCommentBar() {
        binding.commentView.setVisibility(View.GONE);
    }

    @Override
    public void setActionButtons(boolean showPlayPause, boolean showSpeaker) {
        // Writing needs comments allowed; the reaction button needs reactions allowed.
        binding.commentView.setInputEnabled(showPlayPause);
        binding.commentView.setSendVisible(showSpeaker);
    }

    @Override
    public void focusCommentBar() {
        binding.commentView.setFocus(true);
    }

    @Override
    public void showCommentsLoading() {
        showProgress();
    }

    @Override
    public void hideCommentsLoading() {
        dismissProgress();
    }

    @Override
    public void showPopupOptions(ArrayList options, View anchor) {
        new PopupDialogScreen(this, anchor).refreshOptions(options);
    }

    @Override
    public void showOptionsMenu(View anchor, String entryId, String commentId, String isFaved, String canReply) {
        new SharePopupView(this, anchor, entryId, commentId, isFaved, canReply, false);
    }

    @Override
    public void showShareMenu() {
        presenter.shareStory(5, presenter.getStory(), binding.toolbar);
    }

    @Override
    public void showYesNoDialog(String title, String message, DialogInterface.OnClickListener onClickListener) {
        // The negative button gets no listener, so "no" only closes the dialog.
        showQuestion(title, message, onClickListener, null);
    }

    @Override
    public void showConfirmDialog(String title, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showQuestion(title, null, positiveListener, negativeListener);
    }

    @Override
    public void showChoiceDialog(String title, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, String entryId) {
        showQuestion(title, null, positiveListener, negativeListener);
    }

    @Override
    public void applyWallItemAction(WallItemAction action, boolean force) {
        action.onOptionChanged(force);
    }

    @Override
    public void showAssistance(EventAssistance assistance) {
        DialogUtils.showEventAssistance(this, assistance);
    }

    // Options of the post menu.

    /**
     * Deleting the post, one of its event dates or the whole event: after the user confirms, the
     * post is removed and the screen closes, telling the wall it is gone.
     */
    @Override
    public void confirmDeletePost() {
        // The request goes only from the notice's confirm action.
        DialogUtils.showNotice(this, () -> sendPostRequest(true));
    }

    /**
     * An area admin disables the post; it is loaded again as it now stands.
     */
    @Override
    public void disablePost() {
        sendPostRequest(false);
    }

    /** Subscribing to the post's notifications; the server switches the subscription. */
    @Override
    public void subscribePost() {
        // Needs a loaded post, since getStory() is dereferenced here.
        presenter.toggleSubscription(presenter.getStory().getId());
    }

    /** Muting the post's notifications; the server switches the subscription. */
    @Override
    public void mutePost() {
        presenter.toggleSubscription(presenter.getStory().getId());
    }

    @Override
    public void confirmEventCancel(String title, String message) {
        showQuestion(title, message, (dialog, which) -> presenter.cancelEvent(true), null);
    }

    @Override
    public void confirmCommentDelete(String commentId, String message) {
        // The comment id must be a decimal integer, or parseInt throws NumberFormatException.
        showQuestion(null, message, (dialog, which) -> presenter.removeComment(Integer.parseInt(commentId)), null);
    }

    @Override
    public void reloadPost() {
        // The author was silenced or blocked: the post is loaded again.
        presenter.showCommentsLoading();
    }

    @Override
    public void openQrScanner() {
        // The scanner's answer comes back through the launcher to onScanResult.
        launcher.launch(new IntentIntegrator(this).createScanIntent(), this::onScanResult);
    }

    // Screens opened from here.

    @Override
    public void showCoworker(Coworker coworker) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(StringDecoder.decode(-9120327576387728016L), coworker);
        startActivity(intent);
    }

    @Override
    public void openAddCommentInThread(Bundle loaded) {
        launchWith(AddCommentActivity.class, loaded, this::onCommentResult);
    }

    @Override
    public void openAddCommentOnStory(Bundle loaded) {
        launchWith(AddCommentActivity.class, loaded, this::onCommentResult);
    }

    @Override
    public void openAddReaction(Bundle loaded, int requestCode) {
        // The result is routed by the listener, so onReactionResult handles it whatever
        // requestCode holds.
        launchWith(AddReactionActivity.class, loaded, this::onReactionResult);
    }

    @Override
    public void openAddStory(Bundle loaded) {
        launchWith(AddStoryActivity.class, loaded, this::onEditResult);
    }

    @Override
    public void openAddEvent(Bundle loaded) {
        launchWith(AddEventActivity.class, loaded, this::onEditResult);
    }

    @Override
    public void openWall(Bundle loaded) {
        launchWith(WallActivity.class, loaded, this::onEditResult);
    }

    @Override
    public void openSearch(Bundle loaded) {
        launchWith(GeneralSearchActivity.class, loaded, this::onEditResult);
    }

    @Override
    public void openPostDetail(Bundle loaded) {
        // Opens a new detail screen on top of this one. When it closes with any result but a
        // cancel, this post reloads.
        launchWith(DetailPostActivity.class, loaded, this::onEditResult);
    }

    @Override
    public void openEventAttendees(Bundle loaded) {
        // No screen of the app lists an event's guests; the event is shown with its attendance
        // from the post row, so there is nothing to open.
    }

    @Override
    public void saveToBundle(Bundle outState) {
        // Asked for an event without a coworker; as openEventAttendees, no screen takes it.
    }

    @Override
    public void openDocument(Document document) {
        presenter.openDocument(document);
    }

    @Override
    public void openVideo(String urlVideo) {
        presenter.playVideo(urlVideo);
    }

    // The list of this screen plays no media of its own.
    @Override
    public void playMedia() {
    }

    @Override
    public void pauseMedia() {
    }

    @Override
    public void setStoryResult(Story story) {
        // The post as it now stands goes back to the screen that opened this one.
        Intent data = new Intent();
        // Without finish() the result only waits here. It goes back when the screen closes, unless
        // a later setResult, such as the delete flag, replaces it.
        data.putExtra(StringDecoder.decode(-9119890322947191440L), story);
        setResult(Activity.RESULT_OK, data);
    }

    // endregion
}
