/*
 * Screen interface the post presenter drives: the presenter reads form state from it (group,
 * status, poll, documents, visibility) and tells it to show loading, results, drafts and errors.
 */
package app.post;

import android.content.Intent;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util.ClickableTextHelper;

import app.dialogs.PickerHelper;

public interface PostView {

    void clearForm();

    void showDocuments(ArrayList mDocuments);

    boolean isEditing();

    void setStatus(Status status);

    void setSendEnabled(boolean enabled);

    Poll getPoll();

    String getGroupId();

    Status getStatus();

    void showPoll(Poll poll);

    Story getStory();

    int getMaxLength();

    ArrayList getDocuments();

    /**
     * The flag decides whether the loading display offers a close button;
     * PostPresenter.publishStory passes false.
     */
    void startLoading(String message, boolean hasCloseButton);

    void finishLoading();

    boolean isLoading();

    void showMessage(final String message);

    void showGroupName(String groupName);

    void hideProgress();

    void hideKeyboard();

    /**
     * Called by PostPresenter only with a non-null story; a null result goes to showStoryError
     * instead.
     */
    void showStory(Story story);

    void showStoryError();

    boolean hasAttachments();

    boolean isPollEnabled();

    /**
     * PostPresenter calls this right after finishLoading when a publish request fails.
     */
    void errorService(HappyException e);

    void showDraft(Draft draft);

    PickerHelper getPickerHelper();

    void setPickerHelper(PickerHelper helper);

    void clearErrors();

    void showEmptyState();

    boolean isPublic();

    ClickableTextHelper getLoader();

    void setLoadingVisible(boolean visible);

    void refreshList();

    void resetForm();

    void showUserDialog(String title, String msg);

    void launchIntent(Intent resultsIntent);

    void hideKeyboardView();
}
