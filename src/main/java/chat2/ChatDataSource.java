package chat2;

import android.net.Uri;

import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;

import content.ChatParts;

import app.autoplay.AutoplayStatus;

import java.util.ArrayList;

/**
 * Operations the chat screen asks of its data layer. ChatRepository implements them through network
 * requests and the local cache.
 */
public interface ChatDataSource {

    void loadChat(String userId);

    void uploadFile(Uri uri, String type);

    void sendMessage(MsgChat chat);

    void setView(ChatPresenterContract view);

    void saveLastMessageId(String chatId, String messageId);

    ChatDB getChatDB();

    /**
     * Returns cached messages right away. Fresh data arrives later through the view.
     */
    ResponseChat loadChatMessages(String chatId, int limit, int offset, boolean forceRefresh);

    void sendMessages(String chatId, ArrayList documents);

    void saveChatDB(ChatDB chatDB);

    ChatParts readFileContent(ArrayList uri);

    Draft loadDraft(String userId, String groupId);

    void removeFavourite(String messageId, int type, int position);

    void storeDraft(Draft draft, String chatId, String userId);

    void downloadDocument(Document document);

    AutoplayStatus getAutoplayStatus();

    ResponsePreview loadPreview(String domain);

    ResponseLogin getUserData();

    /**
     * Deletes the draft saved under the logged-in user and the two given ids.
     */
    void removeDraft(String chatId, String groupId);

    void sendPendingMessage(MsgChat pendingMessage);

    /**
     * Marks a message as favourite. The position is handed back with the response.
     */
    void addFavourite(String messageId, int type, String areaId, int position);

    void markAsRead(String chatId);

    String buildChatUrl(String name, String role);

    void openAreaPicker(String userId);

    Contact readContact(Uri uri);

    /**
     * Starts a batch upload. Progress and completion are reported through ChatPresenterContract callbacks.
     */
    void uploadFiles(ArrayList items);

    void loadUserAvailability(ArrayList userIds);

    String getLastMessageId(String chatId);

    void setFirstRunDone();

    void sendChat(MsgChat pendingMessage);

    void sendMessageAsync(MsgChat pendingMessage);

    void deleteChatMessage(String message);
}
