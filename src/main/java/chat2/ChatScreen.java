package chat2;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.autoplay.AutoplayStatus;
import app.comment.ItemListener;
import app.view.BaseView;

/**
 * Contract between the chat screen and whatever drives it. Each call is a UI action or query, so
 * it is expected to run on the main thread.
 */
public interface ChatScreen extends BaseView {
    /**
     * Shown when the loaded message list is empty. hideEmptyView is called before rows are shown.
     */
    void showEmptyView();

    void removeReplyPreview();

    /**
     * Hosting fragment, for callers that need a fragment context, such as starting screens or
     * dialogs.
     */
    Fragment getFragment();

    /**
     * Called when an upload starts. setUploadProgress then reports its progress, and hideProgress
     * ends it.
     */
    void showUploadProgress();

    void setupList();

    void setConnected(boolean connected);

    void openCoworkerProfile(Coworker coworker);

    void openLink(String link);

    void openVideocall(String title, String content, String preview);

    void initMentions();

    void setCommentText(String text);

    void setUploadProgress(float progress);

    /**
     * Receives the presenter's running total, not a delta.
     */
    void setUnreadCount(int unreadCount);

    /**
     * The presenter checks this after every list update. At the bottom it scrolls to the last row;
     * otherwise it raises the unread count.
     */
    boolean isAtBottom();

    /**
     * Positions are adapter rows, so date header rows count too.
     */
    void scrollToPosition(int position);

    void showCompanyArea(CompanyArea companyArea);

    void showDownloadDialog(Document document);

    /**
     * The list is raw. Element types come from the caller.
     */
    void showPreviews(ArrayList previews);

    void setAdapter(ChatAdapter adapter);

    void addStickyHeaders(ChatAdapter adapter);

    void updateCommentEnabled();

    /**
     * The positive button runs the given listener. This dialog has no other action hook.
     */
    void showOptionDialog(String title, String message, DialogInterface.OnClickListener onPositiveClick);

    void showConfirmDialog(String title, String message);

    void setAutoplayStatus(AutoplayStatus status);

    void showWritingStatus(MsgChat chat);

    void showReplyPreview(MsgChat chat);

    void openForward(MsgChat chat);

    void showUserAvailability(int type);

    void hideEmptyView();

    /**
     * Raw list of the mentions in the comment box.
     */
    ArrayList getMentions();

    /**
     * Lets callers check that the view is still attached before touching it after async work.
     */
    boolean isAdded();

    void errorService(HappyException error);

    void openUrl(String url);

    void showMessage(String message);

    void showAlert(String title, String message);

    void openSearch(String name);

    /**
     * Content shared into the chat, handed over by the screen that opens it.
     */
    void setListener(ItemListener listener);

    /**
     * Loads the conversation into the screen; the room screen loads its room first.
     */
    void loadData();

    void updateVideocallMenu();

    void hideProgress();

    void clearInput();

    void showMessages(ArrayList items);

    void previewImages(ArrayList uris);

    void showDraft(Draft draft);

    /**
     * Asks to confirm deleting the message, with the given text. canDelete is passed back with the
     * confirmation.
     */
    void showDeleteMessageDialog(String message, MsgChat chat, boolean canDelete);

    /**
     * Shows the popup options, anchored to the given view.
     */
    void showPopupOptions(ArrayList options, View view);

    String getCommentText();

    /**
     * Used to copy a message's text.
     */
    ClipboardManager getClipboard();
}
