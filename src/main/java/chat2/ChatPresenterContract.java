/*
 * Declares the callbacks and queries a chat screen exposes to its data layer. ChatRepository keeps
 * one instance, set through setView, and calls into it for loading state, upload progress, message
 * status and the results of its requests.
 */
package chat2;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseChatInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.comment.ItemListener;

import app.upload.UploadResult;

/**
 * Screen-side contract used by ChatRepository. Methods that show or hide loading should be paired:
 * each startLoading is normally closed by finishLoading, including on service errors.
 */
public interface ChatPresenterContract {

    /**
     * Receives the batch progress so far plus the running file's share. The scale ends at 100,
     * which is the value ChatRepository checks to decide the batch is complete.
     */
    void setUploadProgress(float progress);

    void startPeriodicRefresh();

    void setCallback(ItemListener callback);

    /**
     * Called with the position that was carried through a favourite request, after both adding and
     * removing. It is immediately followed by finishLoading.
     */
    void toggleFavourite(int position);

    String getInputText();

    String getChatTitle();

    String getGroupId();

    void refreshList();

    void updateMessage(MsgChat message);

    void sendWritingStarted();

    void sendContact(Contact contact);

    void sendVideo(ImageSize imageSize);

    boolean isDraftChanged(String draft, String chatId);

    void resetNewMessageCount(int position);

    void sendWritingStopped();

    void deleteMessage(MsgChat message, boolean canDelete);

    String getSenderName(MsgChat message);

    void onMessageSent();

    /**
     * Fires only once the number of successful per-file results equals the batch size, so a batch
     * with any failed file never reaches it.
     */
    void onAllUploadsDone();

    void sendAudio(String audioPath, int duration);

    /**
     * Receives a message from a failed group send. The message is already marked unsent and in
     * error, and is possibly flagged pending remove.
     */
    void storeUnsentMessage(MsgChat message);

    void sendLocation(LocationEvent locationEvent);

    /**
     * Receives a message from a failed direct resend, already marked unsent and in error.
     */
    void markMessageFailed(MsgChat message);

    void uploadImages(ArrayList items);

    void showChatInfo(ResponseChatInfo chatInfo);

    boolean hasShareData();

    void sendText(String text);

    void restoreDraft();

    void reloadChat();

    ChatAdapter getMessageAdapter();

    void showVideo(Uri uri);

    void skipNextReload();

    void startLoading(String message, boolean showMessage);

    void finishLoading();

    void saveState();

    int getVideocallStatus();

    void errorService(HappyException exception);

    void showUserAvailability(int type);

    void startVideocall();

    void downloadDocument(Document document);

    /**
     * The parameter order differs from ChatRepository.showCompanyArea, so callers must match the
     * arguments by position.
     */
    void showAreaResult(CompanyArea companyArea, boolean isFromStory, boolean categoryLists, boolean isUnit);

    void dismiss();

    void addUploadResult(UploadResult uploadResult);

    void connectSocket();

    void showImage(Uri uri);

    void showFile(Uri uri);

    void sendFile(String name, String uri);

    void loadOlderMessages();

    /**
     * Called only when freshly fetched chat JSON differs from the cached copy and was parsed into
     * a group.
     */
    void showChat(ResponseChat group);

    void openArea(CompanyArea companyArea);

    /**
     * Used as the context for document downloads and for the area dialog, so it must return a live
     * activity while those run.
     */
    Activity getActivity();

    void onUploadComplete();

    void onUploadStart();

    void attachView(ChatScreen screen, Bundle savedState);

    void detach();

    boolean isAttachmentsEnabled();

    int getScrollPosition();

    void sendNextUnsent();

    void refreshUserAvailability();

    void clearReplyMessage();

    void stopPeriodicRefresh();

    void updateToolbar();

}
