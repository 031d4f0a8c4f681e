/*
 * View contract for a post editing screen, extending BaseView with calls a presenter can use to
 * toggle controls, show link previews, mentions, hints and status, report errors and update a
 * counter.
 */
package app.post;

import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;
import app.comment.ItemListener;

public interface PostEditorView extends BaseView {

    /**
     * Two separate flags, so each button can be enabled or disabled on its own.
     */
    void setButtonsState(boolean before, boolean after);

    AddPhotoView getPhotoView();

    void showPhotoPicker();

    android.widget.MultiAutoCompleteTextView getMentionInput();

    void showMention(String mention);

    void showHint(String hint);

    void showPreviewList(ArrayList previews);

    void showStoryPreview(Story story);

    void showEmptyView();

    void setSubmitEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);

    void setPhotoEnabled(boolean enabled);

    void showSubtitle(String subtitle);

    void showStatus(Status status);

    /**
     * Marks a field, found by name, as invalid, with the message passed as an int id.
     */
    void showFieldError(String name, int messageId);

    void setFieldEnabled(String name, boolean enabled);

    void setProgressVisible(boolean visible);

    void setItemListener(ItemListener itemListener);

    void showStoryDetail(Story story);

    void hideSpinner();

    void showToast(String message);

    void showDraftLoaded(Draft draft);

    void setSwipeEnabled(boolean enabled);

    /**
     * Receives the preview URL, the parsed preview for it and the original URL, so the screen can
     * show both.
     */
    void showPreview(String url_preview_web, ResponsePreview preview, String originalUrl);

    /**
     * Reports a failed service call.
     */
    void errorService(HappyException he);

    /**
     * Shows the remaining count passed in.
     */
    void setCounter(int remaining);
}
