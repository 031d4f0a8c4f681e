/*
 * Runs one chat screen: it keeps the loaded ResponseChat for a single company area, turns its
 * messages into date-grouped list items for the ChatAdapter, and passes user actions on to the
 * ChatDataSource and the ChatScreen view. Outgoing messages are built by createMessage, added to
 * the loaded list, and handed to sendOrStore. Messages passed to storeUnsentMessage are kept in
 * the ChatDB and resent one at a time through sendNextUnsent. Live events arrive through the
 * shared ChatConnection, where onNewMessage and onMessageUpdated change chatResponse and post a
 * list rebuild to the UI thread. attachView has to run first, because it reads the login, the area
 * and the unsent store that most other methods use.
 */
package chat2;

import app.comment.ItemListener;

import app.util.DateUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.TextEncoder;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import content.ChatParts;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseChatInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage.FileStorage;

import app.popup.PopupEntry;
import app.popup2.PopupOptionType;
import app.events2.ListenerRegistry;

import app.callbacks.LinkData;
import app.links.LinkOpener;
import model.ItemHeader;
import model.ListItem;
import strings.StringDecoder;
import app.upload.UploadResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * Serves as the screen presenter, the message-action handler and the callback target at the same
 * time. The data source gets this instance through setView, the socket through addListener, and
 * the adapter through its constructor.
 */
public class ChatScreenPresenter implements ChatPresenterContract, MessageActions, MessageCallback {

    /**
     * Starts at 50. showChat replaces it with the number of loaded messages, and loadOlderMessages
     * asks for twice this value, so 50 loaded messages lead to a request for 100.
     */
    private int pageSize = 50;
    protected ChatScreen view;
    protected ChatDataSource chatApi;
    protected ResponseLogin login;
    protected ChatAdapter adapter;
    protected ServerExperiments experiments;
    private CompanyArea area;
    private Category category;
    private boolean readOnly;
    /**
     * Holds the messages that every list rebuild reads. showChat, refreshList() and reloadChat
     * replace it, and the send and socket paths append to or edit its list in place.
     */
    protected ResponseChat chatResponse;
    private PeriodicRefreshTask loadTask;
    /**
     * Counts messages that arrived while the list was not at the bottom. resetNewMessageCount sets
     * it back to 0.
     */
    protected int newMessageCount = 0;
    /**
     * The adapter item count taken just before older messages are requested. scrollToMessage uses
     * it to keep the user's place after the longer list loads.
     */
    private int previousCount = 0;
    /**
     * addUploadResult fills these two lists, uploadImages clears them before a new batch, and
     * onAllUploadsDone sends them together as one message.
     */
    private final ArrayList imageUrls = new ArrayList<>();
    private final ArrayList imageSizes = new ArrayList<>();
    /**
     * Set from the popup menu and attached to the next text message by createMessage, which then
     * clears it.
     */
    private MsgChat replyMessage;
    private ChatDB db;
    private boolean skipReload = false;
    /**
     * The sender whose chat was opened from the message menu. dismiss and showAreaResult use it.
     */
    private UserChat recipient;
    /**
     * Changed only through setVideocallStatus, so the view's menu is refreshed whenever the value
     * actually changes.
     */
    protected int videocallStatus = 0;
    protected ChatConnection socket;
    private ItemListener shareData;
    private ChatBase unreadCounter;
    private LinkOpener downloader;
    /**
     * Reads chatResponse directly, so it needs a loaded chat. getInputText compares the result
     * with 2 and 3.
     */
    public int getChatType() {
        return chatResponse.getCreateRestriction();
    }
    /**
     * Returns a fixed fallback id when no area was restored, so callers never see a null from a
     * missing area.
     */
    protected String getAreaId() {
        return area != null ? area.getId() : StringDecoder.decode(-9119850757708460688L);
    }
    @Override
    public int getVideocallStatus(){
        return videocallStatus;
    }
    @Override
    public String getInputText() {
        // The read-only case is checked first, so a read-only chat never shows the hints that
        // depend on the chat type.
        if (isReadOnly()) {
            return getChatTitle() + StringDecoder.decode(-9119851208680026768L) + LanguageManager.translate(StringDecoder.decode(-9119851221564928656L));
        } else if (getChatType() == 2) {
            return LanguageManager.translate(StringDecoder.decode(-9119851359003882128L));
        } else if (getChatType() == 3) {
            return LanguageManager.translate(StringDecoder.decode(-9119851492147868304L));
        } else {
            return LanguageManager.translate(StringDecoder.decode(-9119851608111985296L));
        }
    }
    @Override
    public String getChatTitle() {
        return area != null ? area.getName() : StringDecoder.decode(-9119852020428845712L);
    }
    private String getCategoryId() {
        return category != null ? category.getId() : StringDecoder.decode(-9119851079831007888L);
    }
    @Override
    public String getGroupId() {
        return getAreaId();
    }
    @Override
    public Activity getActivity() {
        return view.getActivity();
    }
    @Override
    public Fragment getFragment() {
        return view.getFragment();
    }
    @Override
    public void refreshUserAvailability() {
        loadUserAvailability();
    }
    @Override
    public String getSenderName(MsgChat msg) {
        String user = msg.getUser().getName();
        // Compares the logged-in user's id with the sender's id. Your own messages get a
        // translated label in place of your name.
        return login.getId().equals(msg.getUser().getId()) ? LanguageManager.translate(StringDecoder.decode(-9119852922371977872L)) : user;
    }
    @Override
    public ChatAdapter getMessageAdapter() {
        return adapter;
    }
    protected void initDownloader() {
        downloader = new LinkOpener(getActivity());
    }
    @Override
    public ResponsePreview fetchPreview(String url) {
        return chatApi.loadPreview(url);
    }
    /**
     * Stores the current text and mentions under the area and category ids. saveState calls this,
     * and restoreDraft reads the draft back.
     */
    public void saveDraft() {
        Draft draft = new Draft();
        draft.setComment(view.getCommentText());
        draft.setMentions(view.getMentions());
        chatApi.storeDraft(draft, getAreaId(), getCategoryId());
    }
    /**
     * Runs only for individual areas and asks for the availability of the one other user in a
     * single-element id list.
     */
    protected void loadUserAvailability() {
        if (area != null && area.isIndividual()) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(area.getUserId());
            chatApi.loadUserAvailability(ids);
        }
    }
    /**
     * True only when a chat is loaded and the server allows creating messages in it.
     * isAttachmentsEnabled also requires interactive mode in the login config.
     */
    public boolean hasUnreadResponse() {
        return chatResponse != null && chatResponse.isCreateEnabled();
    }
    public boolean isReadOnly() {
        return readOnly;
    }
    @Override
    public boolean isAttachmentsEnabled() {
        return login != null && login.getConfig().isInteractiveEnabled() && hasUnreadResponse();
    }
    @Override
    public void onUploadStart() {
        view.showUploadProgress();
    }
    @Override
    public void setUploadProgress(float progress) {
        view.setUploadProgress(progress);
    }
    @Override
    public void jumpToMessage(MsgChat msg) {
        // indexOfGuid returns -1 when the message is not in the adapter, and in that case nothing
        // scrolls.
        int position = adapter.indexOfGuid(msg.getGuid());
        if (position != -1) {
            view.scrollToPosition(position);
        }
    }
    @Override
    public void sendAudio(String audioPath, int duration) {
        // Passing null as the first argument makes createMessage build a new message, add it to
        // the list and clear the input before sendOrStore sends it. The same pattern applies to
        // the other send methods.
        sendOrStore(createMessage(null, StringDecoder.decode(-9119851157140419216L), null,
                null, null, audioPath, duration, null, null, StringDecoder.decode(-9119851161435386512L), StringDecoder.decode(-9119851165730353808L), false, false));
    }
    @Override
    public void addUploadResult(UploadResult result) {
        // Each finished upload adds its URL and a matching size entry, keeping both lists in the
        // same order.
        imageUrls.add(result.getUploadFile().getFileUrl());
        imageSizes.add(new ImageSize(result.getUploadFile().getFileUrl(), result.getWidth(), result.getHeight()));
    }
    @Override
    public void onUploadComplete() {
        view.hideProgress();
    }
    @Override
    public void updateMessage(MsgChat msg) {
        // Drops the message from the loaded list and from the unsent store first. onMessageUpdated
        // then decides whether to add it back, and sendNextUnsent moves on to the next queued
        // message.
        removeLocalMessage(msg);
        // A message queued for removal becomes a deleted message, stamped with the current user's
        // name and the current date, before it is reported.
        if (msg.getPendingRemove()) {
            msg.setDeleted(1);
            msg.setDeletedUser(login.getName());
            msg.setDeletedDate(DateUtils.currentDate());
        }
        onMessageUpdated(msg, true);
        sendNextUnsent();
    }
    @Override
    public void setCallback(ItemListener item) {
        shareData = item;
    }
    @Override
    public boolean hasShareData(){
        return shareData != null;
    }
    @Override
    public void openArea(CompanyArea area) {
        view.showCompanyArea(area);
    }
    /**
     * Asks the data source to load the chat for the current area. saveState calls this when the
     * screen is left.
     */
    public void markChatRead() {
        chatApi.loadChat(getAreaId());
    }
    @Override
    public void updateToolbar(){
        ListenerRegistry.notifyFirst();
    }
    /**
     * chatApi must exist before the user data is read from it. restoreState must run before
     * connectSocket, because the socket subscribes to a chat only when the area is known.
     */
    @Override
    public void attachView(ChatScreen chatView, Bundle savedState) {
        view = chatView;
        // An existing data source is kept, so setView is called only when this method creates the
        // source itself.
        if (chatApi == null) {
            chatApi = new ChatRepository(view.getActivity());
            chatApi.setView(this);
        }
        view.setupList();
        login = chatApi.getUserData();
        experiments = ServerExperiments.getInstace(view.getActivity());
        unreadCounter = new ChatBase();
        restoreState(savedState);
        connectSocket();
        initDownloader();
        // Shows a connection that is already open at attach time. Later changes come through
        // onConnectionChanged.
        if (socket != null && socket.isConnected()) {
            view.setConnected(true);
        }
        handleShareData();
        // The unsent-message store is read only after the share handling above, so code reached
        // from handleShareData must not use db.
        db = chatApi.getChatDB();
    }
    @Override
    public void sendContact(Contact contact) {
        sendOrStore(createMessage(null, StringDecoder.decode(-9119852024723813008L), null,
                null, null, StringDecoder.decode(-9119852029018780304L), 0, null, contact, StringDecoder.decode(-9119852033313747600L), StringDecoder.decode(-9119852037608714896L), false, false));
    }
    @Override
    public void onMessageMenu(Activity activity, View view, MsgChat msg, boolean isManager) {
        // The options are rebuilt on every tap from the message's current state and the user's
        // role.
        ArrayList<PopupEntry> options = buildPopupOptions(msg, isManager);
        this.view.showPopupOptions(options, view);
    }
    @Override
    public void markMessageFailed(MsgChat msg) {
        onMessageUpdated(msg, false);
    }
    @Override
    public void refreshList() {
        // Only refetches the latest 50 messages. Unlike reloadChat, it does not rebuild the list.
        chatResponse = fetchChat(50, true);
    }
    /**
     * skipReload is a one-shot flag set by skipNextReload. It skips a single list rebuild and is
     * always cleared afterwards, whether or not the rebuild ran.
     */
    @Override
    public void reloadChat() {
        chatResponse = fetchChat(50, true);
        if (!skipReload) {
            refreshList(false, true, true);
        }
        skipReload = false;
    }
    @Override
    public void toggleFavourite(int position) {
        adapter.toggleFavourite(position);
    }
    @Override
    public void restoreDraft() {
        // Drafts exist only for areas that have a type-8 category, which restoreState looks up.
        if (category != null) {
            Draft draft = chatApi.loadDraft(getAreaId(), getCategoryId());
            // A stored draft is shown only when nothing was shared into the screen, so shared
            // content is not overwritten. Once shown, the draft is deleted, and saveState stores
            // it again.
            if (draft != null && shareData == null) {
                view.showDraft(draft);
                chatApi.removeDraft(getAreaId(), getCategoryId());
            } else {
                view.initMentions();
            }
        }
    }
    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }
    /**
     * Publishes only when a socket exists. It differs from sendWritingStopped only in the final flag, 0
     * here and 1 there.
     */
    @Override
    public void sendWritingStarted() {
        UserChat recipient = new UserChat(login.getId(), login.getDisplayName(), login.getImage());
        // Every typing event gets a new random guid.
        String guid = UUID.randomUUID().toString();
        String result = RequestBuilder.toJson(new MsgChat(guid, getAreaId(), recipient, StringDecoder.decode(-9119851084125975184L), 1, DateUtils.currentDate(), false, 0));
        if (socket != null) {
            socket.publishMessage(result);
        }
    }
    /**
     * Picks one of two translated templates. On-demand deletion in an admin area names the current
     * user, while every other case names the message's sender. Both are followed by the current
     * date in a fixed format.
     */
    private String buildMessageText(MsgChat msg, boolean onDemand) {
        String text;
        if (onDemand && area != null && area.isAdmin()) {
            text = AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119850770593362576L)), login.getName()) + StringDecoder.decode(-9119850843607806608L) + DateUtils.format(new Date(), StringDecoder.decode(-9119850852197741200L));
        } else {
            text = AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119850925212185232L)), msg.getUser().getName()) + StringDecoder.decode(-9119850998226629264L) + DateUtils.format(new Date(), StringDecoder.decode(-9119851006816563856L));
        }
        return text;
    }
    @Override
    public void sendFile(String fileName, String url) {
        sendOrStore(createMessage(null, StringDecoder.decode(-9119851148550484624L), null, null,
                null, StringDecoder.decode(-9119851152845451920L), 0, null, null, fileName, url, false, false));
    }
    /**
     * The periodic refresh runs only for individual areas, on the thread pool. A task started
     * earlier is cancelled first, so the one stopPeriodicRefresh cancels is the only one running.
     */
    @Override
    public void startPeriodicRefresh() {
        if (this.area != null && this.area.isIndividual()) {
            loadUserAvailability();
            stopPeriodicRefresh();
            loadTask = new PeriodicRefreshTask(this);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
    @Override
    public void stopPeriodicRefresh() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }
    @Override
    public void startVideocall() {
        // Builds the chat URL for the area, encodes it with TextEncoder, then URL-encodes the
        // result as UTF-8 and appends it to a fixed prefix. If encoding throws, url keeps the
        // fallback value from the line below.
        String path = TextEncoder.encode(chatApi.buildChatUrl(getAreaId(), StringDecoder.decode(-9119852651789038224L)));
        String url = StringDecoder.decode(-9119852656084005520L);
        try {
            url = StringDecoder.decode(-9119852660378972816L) + URLEncoder.encode(path, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The status is set to 2 before the call screen opens, so the menu is refreshed first.
        setVideocallStatus(2);
        view.openVideocall(url, getAreaId(), StringDecoder.decode(-9119852918077010576L));
    }
    @Override
    public synchronized void sendNextUnsent() {
        // The new thread only posts back to the UI thread, so the store is read and the send
        // starts on the UI thread. If the view has no activity, the queue is left as it is.
        new Thread() {
            @Override
            public void run() {
                if (view.getActivity() != null) {
                    view.getActivity().runOnUiThread(this::sendFirstUnsent);
                }
            }

            private void sendFirstUnsent() {
                // Sends only the oldest queued message. The next one follows when onMessageSent or
                // updateMessage call this method again, so queued messages go out one at a time
                // and in order.
                if (db.getUnsentMessages().size() > 0) {
                    sendUnsentMessage(db.getUnsentMessages().get(0));
                }
            }
        }.start();
    }
    protected void copyToClipboard(MsgChat msg) {
        // Copies the message text as a plain-text clip under a fixed label.
        view.getClipboard().setPrimaryClip(ClipData.newPlainText(StringDecoder.decode(-9119851724076102288L), msg.getMessage()));
    }
    @Override
    public void showVideo(Uri path) {
        chatApi.uploadFile(path, StringDecoder.decode(-9119851170025321104L));
    }
    @Override
    public void sendLocation(LocationEvent locationEvent) {
        sendOrStore(createMessage(null, StringDecoder.decode(-9119851092715909776L), null, null, null, StringDecoder.decode(-9119851097010877072L), 0, locationEvent, null, StringDecoder.decode(-9119851101305844368L), StringDecoder.decode(-9119851105600811664L), false, false));
    }
    @Override
    public void showFile(Uri data) {
        // A URI that yields no contact is ignored. Otherwise the user confirms the name and phone
        // before anything is sent.
        Contact contact = chatApi.readContact(data);
        if (contact != null) {
            view.showConfirmDialog(contact.getName(), contact.getPhone());
        }
    }
    @Override
    public void clearReplyMessage() {
        replyMessage = null;
    }
    /**
     * Collects type-0 messages from other users that are not yet read. sendReadReceipts sends them
     * only when the screen is read-only.
     */
    private void markUnreadAsRead() {
        ArrayList<String> unreadMsgs = new ArrayList<>();
        for (MsgChat message : chatResponse.getMessages()) {
            if (message.getType() == 0 && !message.isRead() && !message.getUser().getId().equals(login.getId())) {
                unreadMsgs.add(message.getGuid());
            }
        }
        if (unreadMsgs.size() > 0) {
            sendReadReceipts(unreadMsgs);
        }
    }
    @Override
    public void dismiss() {
        // Only a chat opened through openUserChat is marked as read here.
        if (recipient != null) {
            chatApi.markAsRead(recipient.getId());
        }
    }
    private void showDeleteDialog(MsgChat message, boolean canDelete){
        String text = LanguageManager.translate(StringDecoder.decode(-9119851749845906064L));
        // An error message takes priority over canDelete, so a failed message always gets the
        // error text.
        if(message.hasError()) {
            text = LanguageManager.translate(StringDecoder.decode(-9119851835745251984L));
        } else if(canDelete){
            text = LanguageManager.translate(StringDecoder.decode(-9119851921644597904L));
        }
        view.showDeleteMessageDialog(text,message,canDelete);
    }
    @Override
    public void deleteMessage(MsgChat message, boolean canDelete) {
        // A message with an error is never sent, so it is only removed from the list, the store
        // and the adapter.
        boolean isPending = message.hasError();
        if (isPending) {
            removeLocalMessage(message);
            adapter.removeMessage(message);
        } else {
            // Because a non-null message is passed, createMessage marks it deleted and does not
            // add it to the list. sendOrStore then sees isDeleted and routes it to sendChat.
            sendOrStore(createMessage(message, buildMessageText(message, canDelete), null, null, null, StringDecoder.decode(-9119851109895778960L), 0, null, null, StringDecoder.decode(-9119851114190746256L), StringDecoder.decode(-9119851118485713552L), false, false));
        }
    }
    private void onRemoveFavouriteConfirmed(MsgChat item, DialogInterface dialog, int which) {
        removeFavourite(item);
    }
    @Override
    public void downloadDocument(Document document) {
        chatApi.downloadDocument(document);
    }
    /**
     * Saves the draft, loads the chat, and records the last valid message id, which refreshList
     * reads on the next load to decide where to scroll.
     */
    @Override
    public void saveState() {
        saveDraft();
        markChatRead();
        if (adapter != null) {
            MsgChat last = adapter.findLastValidMessage();
            if (last != null) {
                chatApi.saveLastMessageId(getAreaId(), last.getGuid());
            }
        }
    }
    @Override
    public void connectSocket() {
        if (login != null) {
            socket = ChatConnection.getInstance(view.getActivity(), login.getSessionId(), login.getId());
            socket.addListener(this);
            // Without a restored area there is nothing to subscribe to, but the listener is still
            // added.
            if (area != null) {
                socket.subscribeChat(login.getCompany().getId(), getAreaId());
            }
        }
    }
    @Override
    public void skipNextReload() {
        skipReload = true;
    }
    @Override
    public void onRetry() {
        // The response is not stored, so chatResponse stays as it was.
        fetchChat(50, true);
    }
    @Override
    public void storeUnsentMessage(MsgChat msg) {
        // existing is false, so a message already in the list is replaced in place before it is
        // saved to the unsent store.
        onMessageUpdated(msg, false);
        storeMessage(msg);
    }
    @Override
    public void startLoading(String idMessage, boolean isLocal) {
        view.showMessage(idMessage);
    }
    @Override
    public void showImage(Uri path) {
        chatApi.uploadFile(path, StringDecoder.decode(-9119851698306298512L));
    }
    @Override
    public void uploadImages(ArrayList items) {
        // Clearing first means onAllUploadsDone sends only the results of this batch.
        imageUrls.clear();
        imageSizes.clear();
        chatApi.uploadFiles(items);
    }
    @Override
    public void onAllUploadsDone() {
        // The typed comment becomes the text of the message that carries the collected image sizes
        // and URLs.
        sendOrStore(createMessage(null, view.getCommentText(), imageSizes, imageUrls,
                null, StringDecoder.decode(-9119851122780680848L), 0, null, null, StringDecoder.decode(-9119851127075648144L), StringDecoder.decode(-9119851131370615440L), false, false));
    }
    @Override
    public void sendVideo(ImageSize item) {
        sendOrStore(createMessage(null, view.getCommentText(), null, null,
                item, StringDecoder.decode(-9119851135665582736L), 0, null, null, StringDecoder.decode(-9119851139960550032L), StringDecoder.decode(-9119851144255517328L), false, false));
    }
    @Override
    public void offerDownload(String path) {
        Document doc = new Document();
        // Builds a document with a fixed name and type for the given path. The dialog appears only
        // when no cached file with its cache name exists.
        doc.setName(StringDecoder.decode(-9119853029746160272L));
        doc.setType(StringDecoder.decode(-9119853055515964048L));
        doc.setUrl(path);
        if (!new FileStorage(view.getContext()).downloadExists(doc.getNameCache())) {
            view.showDownloadDialog(doc);
        }
    }
    @Override
    public void openUrl(String path) {
        // Paths that contain the marker go through LinkOpener, which passes its result to
        // openLink. All other paths are opened by the view.
        if (path.contains(StringDecoder.decode(-9119852939551847056L))) {
            downloader.resolve(this::openLink, path);
        } else {
            view.openUrl(path);
        }
    }
    @Override
    public void loadOlderMessages() {
        if (adapter != null) {
            // Keeps the current item count so scrollToMessage can return to the same message once
            // the larger page arrives.
            previousCount = adapter.getItemCount();
        }
        // Refetches from offset 0 with twice the current page. Example: pageSize 50 requests 100,
        // showChat then sets pageSize to 100, and the next call requests 200.
        fetchChat(pageSize * 2, true);
    }
    @Override
    public int getScrollPosition() {
        return unreadCounter.getViewType();
    }
    @Override
    public void detach() {
        // Removes the socket listener before loading the latest 50 messages with readMessages
        // false. The response is not kept.
        disconnectSocket();
        fetchChat(50, false);
    }
    /**
     * Removes the listener and the chat subscription that connectSocket set up. It uses the same
     * company and area ids, so area must not change in between.
     */
    protected void disconnectSocket() {
        if (socket != null) {
            socket.removeListener(this);
            socket.unsubscribeChat(login.getCompany().getId(), getAreaId());
        }
    }
    @Override
    public void onConnectionChanged(boolean connected) {
        view.setConnected(connected);
    }
    @Override
    public void showChatInfo(ResponseChatInfo info) {
        setVideocallStatus(info.getVideocallStatus());
    }
    @Override
    public void finishLoading() {
        view.finishLoading();
    }
    @Override
    public void onMessageSent() {
        sendNextUnsent();
    }
    protected void openUserChat(MsgChat msg) {
        // Remembers the sender so that dismiss can mark the chat read and showAreaResult can fall
        // back to the sender's name.
        recipient = msg.getUser();
        chatApi.openAreaPicker(msg.getUser().getId());
    }
    private void openLink(LinkData link) {
        // A link resolved by the downloader is followed only while a login is present.
        if (login != null) {
            UniversalLink universal = new UniversalLink(StringDecoder.decode(-9119853072695833232L), link.getUrl());
            universal.redirection(getActivity());
        }
    }
    @Override
    public void showUserAvailability(int count) {
        view.showUserAvailability(count);
    }
    @Override
    public void showChat(ResponseChat responseChat) {
        chatResponse = responseChat;
        // A shared message that is not yet in the loaded list is appended, so it shows next to the
        // server messages.
        if (shareData != null && !responseChat.getMessages().contains(shareData.getMessage()) && shareData.getMessage() != null) {
            chatResponse.getMessages().add(shareData.getMessage());
        }
        view.updateCommentEnabled();
        refreshList(false, true, true);
        // The page size follows the number of messages actually loaded, and loadOlderMessages
        // doubles it.
        pageSize = chatResponse.getMessages().size();
        markUnreadAsRead();
    }
    @Override
    public void sendWritingStopped() {
        UserChat recipient = new UserChat(login.getId(), login.getDisplayName(), login.getImage());
        String guid = UUID.randomUUID().toString();
        String result = RequestBuilder.toJson(new MsgChat(guid, getAreaId(), recipient, StringDecoder.decode(-9119851088420942480L), 1, DateUtils.currentDate(), false, 1));
        if (socket != null) {
            socket.publishMessage(result);
        }
    }
    @Override
    public void showAreaResult(CompanyArea area, boolean loaded, boolean replace, boolean selected) {
        // A found area is shown. Otherwise, when replace is set and a sender was picked, the view
        // opens a link by that sender's name.
        if (area != null) {
            view.showCompanyArea(area);
        } else if (replace && recipient != null) {
            view.openLink(recipient.getName());
        }
    }
    protected boolean belongsToArea(MsgChat msg) {
        // Objects.equals lets a null area id on either side compare without throwing.
        return Objects.equals(msg.getAreaId(), getAreaId());
    }
    protected void setReplyMessage(MsgChat msg) {
        replyMessage = msg;
        view.showReplyPreview(replyMessage);
    }
    @Override
    public void sendUnsentMessage(MsgChat msg) {
        int duration = 0;
        // An empty duration counts as 0, and a non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(msg.getAudioDuration())) {
            duration = Integer.parseInt(msg.getAudioDuration());
        }
        // The date is stamped again at resend time, so the message sorts by when it actually went
        // out.
        msg.setDate(DateUtils.formatDate(new Date()));
        boolean delete = msg.getPendingRemove();
        msg.setAudioDuration(String.valueOf(duration));
        msg.setDeleted(delete ? 1 : 0);
        if (adapter != null) {
            adapter.markSent(msg.getGuid());
        }
        // Regular messages go through sendPendingMessage, and removals through sendMessageAsync.
        if (!delete) {
            chatApi.sendPendingMessage(msg);
        } else {
            chatApi.sendMessageAsync(msg);
        }
    }
    private void sendReadReceipts(ArrayList<String> guids) {
        if (readOnly) {
            chatApi.sendMessages(getAreaId(), guids);
        }
    }
    private void addFavourite(MsgChat msg) {
        String guid = msg.getGuid();
        String areaId = getGroupId();
        int position = adapter.findPositionByGuid(msg.getGuid());
        // Passes the guid, the fixed kind 6, the area id, and the message's adapter position.
        chatApi.addFavourite(guid, 6, areaId, position);
    }
    @Override
    public boolean onNewMessage(MsgChat message) {
        boolean belongsToArea = belongsToArea(message);
        if (belongsToArea) {
            // The id of the newest message is stored so the next load can scroll to it. The
            // message is appended at once, while the list rebuild is posted to the UI thread.
            chatApi.saveLastMessageId(getAreaId(), message.getGuid());
            chatResponse.getMessages().add(message);
            if (!TextUtils.isEmpty(message.getAreaId())) {
                // An announcement of type 11 with an area id makes the data source delete the chat
                // message for that area.
                if (message.getAnnouncement() != null && message.getAnnouncement().getType() == 11) {
                    chatApi.deleteChatMessage(message.getAreaId());
                }
            }
            view.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<ListItem> items = buildItemList(false);
                    int indexOfMsg = items.indexOf(message);
                    adapter.updateMessages(items, indexOfMsg);
                    if (view.isAtBottom()) {
                        // At the bottom the view jumps to the last row. Otherwise the
                        // new-message counter grows instead, so the user's place is kept.
                        int count = chatResponse.getMessages().size() > 0 ? adapter.getItemCount() - 1 : 0;
                        view.scrollToPosition(count);
                    } else {
                        newMessageCount++;
                        view.setUnreadCount(newMessageCount);
                    }
                }
            });
        }
        // The return value tells the caller whether the event was for this area.
        return belongsToArea;
    }
    @Override
    public boolean onMessageUpdated(MsgChat message, boolean existing) {
        boolean belongsToArea = belongsToArea(message);
        if (belongsToArea) {
            boolean exists = false;
            // The last message id is updated only for messages that are not deleted, not read and
            // without an error.
            if (!message.isDeleted() && !message.isRead() && !message.hasError()) {
                chatApi.saveLastMessageId(getAreaId(), message.getGuid());
            }
            // The loop stops at the first guid match. Example: with existing true, a match at
            // index 3 of 10 is removed and added again at index 9, moving it to the bottom, while
            // existing false replaces it at index 3.
            for (int i = 0; i < chatResponse.getMessages().size() && !exists; i++) {
                if (chatResponse.getMessages().get(i).getGuid().equals(message.getGuid())) {
                    if (existing) {
                        chatResponse.getMessages().remove(i);
                        chatResponse.getMessages().add(message);
                    } else {
                        chatResponse.getMessages().set(i, message);
                    }
                    if (view.isAdded()) {
                        view.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<ListItem> items = buildItemList(false);
                                final int indexOfMsg = findLastPosition(items, message);
                                if (adapter != null) {
                                    adapter.updateMessages(items, indexOfMsg);
                                    if (view.isAtBottom()) {
                                        int count = chatResponse.getMessages().size() > 0 ? adapter.getItemCount() - 1 : 0;
                                        view.scrollToPosition(count);
                                    }
                                }
                            }
                        });
                    }
                    exists = true;
                }
            }
            // An unknown message is appended only if it is neither read nor deleted.
            if (!exists && !message.isRead() && !message.isDeleted()) {
                chatResponse.getMessages().add(message);
                if (view.getActivity() != null) {
                    view.getActivity().runOnUiThread(() -> refreshAdapterAfterAdd(message));
                }
            }
            // Another user's unread message is marked read locally (status 1) and its guid is
            // passed to sendReadReceipts.
            if (!message.getUser().getId().equals(login.getId()) && !message.isRead()) {
                message.setReadStatus(1);
                ArrayList<String> guids = new ArrayList<>();
                guids.add(message.getGuid());
                sendReadReceipts(guids);
            }
        }
        return belongsToArea;
    }
    /**
     * Same list update as in onMessageUpdated, run on the UI thread after a new message is appended.
     */
    private void refreshAdapterAfterAdd(MsgChat msg) {
        ArrayList<ListItem> items = buildItemList(false);
        int indexOfMsg = findLastPosition(items, msg);
        if (adapter != null) {
            adapter.updateMessages(items, indexOfMsg);
            if (view.isAtBottom()) {
                int count = !chatResponse.getMessages().isEmpty() ? adapter.getItemCount() - 1 : 0;
                view.scrollToPosition(count);
            } else {
                newMessageCount++;
                view.setUnreadCount(newMessageCount);
            }
        }
    }
    @Override
    public void resetNewMessageCount(int count) {
        // The argument is ignored, and the counter always goes back to 0.
        newMessageCount = 0;
    }
    @Override
    public void openSearch(String id) {
        view.openSearch(id);
    }
    private MsgChat createDateHeader(String date) {
        // Creates a header item that carries only a date and the header flag.
        MsgChat item = new MsgChat();
        item.setDate(date);
        item.setHeader(true);
        return item;
    }
    protected void sendOrStore(MsgChat msg) {
        // Deleted messages go through sendChat, and all others through sendMessage.
        if (msg.isDeleted()) {
            chatApi.sendChat(msg);
        } else {
            chatApi.sendMessage(msg);
        }
    }
    private void removeLocalMessage(MsgChat msg) {
        // Each change to the unsent store is saved right away, in both removeLocalMessage and
        // storeMessage.
        chatResponse.getMessages().remove(msg);
        db.removeUnsentMessage(msg);
        chatApi.saveChatDB(db);
    }
    private void storeMessage(MsgChat msg) {
        db.addUnsentMessage(msg);
        chatApi.saveChatDB(db);
    }
    protected void forwardToChat(MsgChat msg) {
        view.openForward(msg);
    }
    protected void setVideocallStatus(int videocallStatus) {
        // Nothing happens when the status is unchanged. Example: showChatInfo reporting the
        // current status does not refresh the menu.
        if (this.videocallStatus != videocallStatus) {
            this.videocallStatus = videocallStatus;
            view.updateVideocallMenu();
        }
    }
    /**
     * The adapter is created on the first non-empty load and only updated after that. When loading
     * older messages the update position is the last row; otherwise it is 0. An empty or missing
     * message list shows the empty view instead.
     */
    protected void refreshList(boolean isUpCalling, boolean isBottomCalling, boolean isFirstLoad) {
        setVideocallStatus(chatResponse.getVideocallStatus());
        String id = chatApi.getLastMessageId(getAreaId());
        if (view.isAdded()) {
            if (chatResponse != null && !chatResponse.getMessages().isEmpty()) {
                view.hideEmptyView();
                ArrayList<ListItem> items = buildItemList(isBottomCalling);
                if (adapter == null) {
                    // The adapter gets the stored last message id and startVideocall as its call
                    // action.
                    adapter = new ChatAdapter(view.getActivity(), login, items, login.getId(), this, readOnly, id, this, this::startVideocall);
                    view.setAdapter(adapter);
                } else {
                    // This local value is the new item count and is separate from the
                    // previousCount field used for scrolling.
                    int previousCount = items.size();
                    int position = isUpCalling ? items.size() - 1 : 0;
                    adapter.setMessages(items, position, previousCount);
                }
                view.showMessages(items);
                view.setAutoplayStatus(chatApi.getAutoplayStatus());
                // Highlighting is turned on only when the list is built as a first load.
                adapter.setHighlighted(isFirstLoad);
                scrollToMessage(isUpCalling, id, items);
                view.addStickyHeaders(adapter);
            } else {
                view.showEmptyView();
            }
        }
    }
    // Falls back to the bottom of the list when the stored message is missing or already last.
    private void scrollToMessage(boolean isUpCalling, String messageId, ArrayList<ListItem> items) {
        int scrollPosition = findPositionByGuid(messageId, items);
        if (!isUpCalling && view.isAtBottom()) {
            // Example: with 20 items and the stored message at index 4, the position is 5, which
            // lies within 1 to 18, so the list scrolls there. A position of 0 (not found) uses the
            // last row when there are 50 or fewer messages, and otherwise itemCount minus
            // (pageSize + 1), which is 29 for 130 items and a pageSize of 100.
            if(scrollPosition <= 0 || scrollPosition >= items.size() - 1){
                if (chatResponse.getMessages().size() <= 50) {
                    scrollPosition = adapter.getItemCount() - 1;
                } else {
                    scrollPosition = adapter.getItemCount() - (pageSize + 1);
                }
            }
        } else {
            // Example: previousCount was 60 and the adapter now holds 120 items, so the list
            // scrolls to 61, close to where the old top was.
            scrollPosition = adapter.getItemCount() - (previousCount - 1);
        }
        view.scrollToPosition(scrollPosition);
    }
    private int findPositionByGuid(String id, ArrayList<ListItem> items) {
        // Returns the matching index plus one, or 0 when there is no match. Example: a match at
        // index 0 returns 1. The cast requires every item's data to be a MsgChat.
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            MsgChat item = (MsgChat) items.get(i).getData();
            if (item.getGuid() != null && item.getGuid().equals(id)) {
                position = i + 1;
                break;
            }
        }
        return position;
    }
    private int findLastPosition(ArrayList<ListItem> items, MsgChat msg) {
        // Returns the index of the last match and skips items whose data is not a MsgChat. With no
        // match it returns 0.
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item.getData() instanceof MsgChat) {
                MsgChat message = (MsgChat) item.getData();
                if (message.getGuid() != null && message.getGuid().equals(msg.getGuid())) {
                    position = i;
                }
            }
        }
        return position;
    }
    protected ArrayList<ListItem> buildItemList(boolean add) {
        ArrayList<MsgChat> messages;
        // With add set, the unsent messages stored for this area are merged into the loaded list
        // before building.
        if (add) {
            messages = insertMissingMessages();
        } else {
            messages = chatResponse.getMessages();
        }
        ArrayList<ListItem> items = new ArrayList<>();
        ArrayList<String> guids = new ArrayList<>();
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                MsgChat message = messages.get(i);
                // A header goes before the first message and before each message whose date falls
                // on a different day than the previous source message. Example: Mon, Mon, Tue
                // gives header, msg, msg, header, msg.
                if (i == 0) {
                    items.add(new ListItem(5, createDateHeader(message.getDate()), new ItemHeader(StringDecoder.decode(-9119850762003427984L), 0, 0)));
                } else if (DateUtils.areDifferentDays(messages.get(i - 1).getDate(), message.getDate())) {
                    items.add(new ListItem(5, createDateHeader(message.getDate()), new ItemHeader(StringDecoder.decode(-9119850766298395280L), 0, 0)));
                }
                // A guid already seen is skipped, though a header may still be added for it.
                if (!guids.contains(message.getGuid())) {
                    items.add(new ListItem(5, message, message.getVideo()));
                    guids.add(message.getGuid());
                }
            }
        }
        return items;
    }
    @Override
    public boolean isDraftChanged(String evt, String guid) {
        // True only for event codes 4 or 5 that refer to the current area.
        return (String.valueOf(4).equals(evt) || String.valueOf(5).equals(evt)) && guid.equals(getAreaId());
    }
    // Merges the locally stored unsent messages of this area into the loaded list by date.
    private ArrayList<MsgChat> insertMissingMessages() {
        ArrayList<MsgChat> unsentMessages = db.getUnsentMessages();
        for (MsgChat unsentMessage : unsentMessages) {
            if (unsentMessage.getAreaId().equals(getAreaId())) {
                boolean added = false;
                // Walks the loaded list from its end and inserts at the first place where the
                // message fits: after the last message, before the first one, or between a
                // previous and a current message.
                for (int i = chatResponse.getMessages().size() - 1; i >= 0 && !added; i--) {
                    MsgChat current = chatResponse.getMessages().get(i);
                    // Every comparison is strict, so an unsent message is left out when the list
                    // is empty or when its date equals a neighbour's date. buildItemList drops
                    // guids it has already seen, so a message that is also loaded shows only once.
                    if (i == chatResponse.getMessages().size() - 1 && DateUtils.isAfter(unsentMessage.getDate(), current.getDate())) {
                        chatResponse.getMessages().add(unsentMessage);
                        added = true;
                    } else if (i == 0) {
                        if (DateUtils.isBefore(unsentMessage.getDate(), current.getDate())) {
                            chatResponse.getMessages().add(0, unsentMessage);
                            added = true;
                        }
                    } else {
                        MsgChat previous = chatResponse.getMessages().get(i - 1);
                        if (DateUtils.isAfter(unsentMessage.getDate(), previous.getDate())) {
                            if (DateUtils.isBefore(unsentMessage.getDate(), current.getDate())) {
                                chatResponse.getMessages().add(i, unsentMessage);
                                added = true;
                            }
                        }
                    }
                }
            }
        }
        return chatResponse.getMessages();
    }
    protected ArrayList<PopupEntry> buildPopupOptions(MsgChat msg, boolean isManager) {
        ArrayList<PopupEntry> items = new ArrayList<>();
        // Copy is offered only for messages without audio, location or contact. Forward and reply
        // are always offered.
        if (TextUtils.isEmpty(msg.getAudioUrl()) && msg.getLocationEvent() == null && msg.getContact() == null) {
            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_COPY, LanguageManager.translate(StringDecoder.decode(-9119852054788584080L)), String.valueOf(R.drawable.ic_copy), StringDecoder.decode(-9119852076263420560L), AppUtils.primaryColor), PopupOptionType.OPTION_COPY, null, (b -> copyMessage(msg, b))));
        }
        items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_FOWARD, LanguageManager.translate(StringDecoder.decode(-9119852080558387856L)), String.valueOf(R.drawable.ic_fast_forward), StringDecoder.decode(-9119852114918126224L), AppUtils.primaryColor), PopupOptionType.OPTION_FOWARD, null, (b -> forwardMessage(msg, b))));
        items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_REPLY, LanguageManager.translate(StringDecoder.decode(-9119852119213093520L)), String.valueOf(R.drawable.ic_reply), StringDecoder.decode(-9119852157867799184L), AppUtils.primaryColor), PopupOptionType.OPTION_REPLY, null, (b -> replyToMessage(msg, b))));
        // && binds tighter than ||, so a manager may delete only in an admin area, while anyone
        // else needs only interactive mode and create permission.
        if (login.getConfig().isInteractiveEnabled() && chatResponse.isCreateEnabled() && (!isManager || area != null && area.isAdmin())) {
            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_DELETE, LanguageManager.translate(StringDecoder.decode(-9119852162162766480L)), String.valueOf(R.drawable.ic_trash), StringDecoder.decode(-9119852192227537552L), R.color.red), PopupOptionType.OPTION_DELETE, null, (b -> deleteMessageOption(msg, isManager, b))));
        }
        // Opening the sender's chat is offered only to managers on a writable screen.
        if(isManager && !readOnly){
            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_SHOW, LanguageManager.translate(StringDecoder.decode(-9119852196522504848L)), String.valueOf(R.drawable.ic_eye), StringDecoder.decode(-9119852295306752656L), AppUtils.primaryColor), PopupOptionType.OPTION_SHOW, null, (b -> openSenderChat(msg, b))));
        }
        // The favourite entry toggles between removing and adding, depending on the message's
        // current state.
        if (msg.isFavourite()) {
            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_FAVOURITE, LanguageManager.translate(StringDecoder.decode(-9119852299601719952L)), String.valueOf(R.drawable.ic_heart_filled), StringDecoder.decode(-9119852376911131280L), AppUtils.primaryColor), PopupOptionType.OPTION_FAVOURITE, null, (b -> unfavouriteMessage(msg, b))));
        } else {
            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_FAVOURITE, LanguageManager.translate(StringDecoder.decode(-9119852381206098576L)), String.valueOf(R.drawable.ic_heart_filled), StringDecoder.decode(-9119852445630608016L), AppUtils.primaryColor), PopupOptionType.OPTION_FAVOURITE, null, b -> favouriteMessage(msg, b)));
        }
        return items;
    }
    /**
     * These wrappers match the popup callback signature, and the Bundle they receive is ignored.
     */
    private void replyToMessage(MsgChat msg, Bundle b) {
        setReplyMessage(msg);
    }
    private void forwardMessage(MsgChat msg, Bundle b) {
        forwardToChat(msg);
    }
    private void copyMessage(MsgChat msg, Bundle b) {
        copyToClipboard(msg);
    }
    /**
     * isSelf carries the isManager flag from buildPopupOptions and is passed on as canDelete.
     */
    private void deleteMessageOption(MsgChat msg, boolean isSelf, Bundle b) {
        showDeleteDialog(msg, isSelf);
    }
    private void openSenderChat(MsgChat msg, Bundle b) {
        openUserChat(msg);
    }
    private void unfavouriteMessage(MsgChat msg, Bundle b) {
        confirmRemoveFavourite(msg);
    }
    private void favouriteMessage(MsgChat msg, Bundle b) {
        addFavourite(msg);
    }
    private void confirmRemoveFavourite(MsgChat msg) {
        // The favourite is removed only after the user confirms in the dialog.
        view.showOptionDialog(LanguageManager.translate(StringDecoder.decode(-9119852449925575312L)), LanguageManager.translate(StringDecoder.decode(-9119852527234986640L)), ((dialog, which) -> onRemoveFavouriteConfirmed(msg, dialog, which)));
    }
    private void removeFavourite(MsgChat msg) {
        String guid = msg.getGuid();
        // Unlike addFavourite, no area id is sent.
        int position = adapter.findPositionByGuid(msg.getGuid());
        chatApi.removeFavourite(guid, 6, position);
    }
    @Override
    public void openUserProfile(String userId) {
        // Builds a coworker with only an id and goes through onAvatarClick, so the same profile
        // and self checks apply.
        Coworker coworker = new Coworker();
        coworker.setId(userId);
        onAvatarClick(coworker, null);
    }
    @Override
    public void onAvatarClick(Coworker coworker, View view) {
        // Profiles open only when the login config enables them, and never for the current user's
        // own avatar.
        if (login.getConfig().isProfileEnabled()) {
            if (!coworker.getId().equals(login.getId())) {
                this.view.openCoworkerProfile(coworker);
            }
        }
    }
    @Override
    public void onWritingStatus(MsgChat msg) {
        // Only type-1 events from other users are shown, so this user's own typing events are
        // ignored.
        if (msg.getType() == 1 && !msg.getUser().getId().equals(login.getId())) {
            view.showWritingStatus(msg);
        }
    }
    @Override
    public void sendText(String title) {
        // Empty text is ignored. isBubble is true only here, so only text messages take the reply.
        if (!TextUtils.isEmpty(title)) {
            sendOrStore(createMessage(null, title, null, null,
                    null, StringDecoder.decode(-9119852041903682192L), 0, null, null, StringDecoder.decode(-9119852046198649488L), StringDecoder.decode(-9119852050493616784L), false, true));
        }
    }
    protected MsgChat createMessage(MsgChat message, String guid, ArrayList<ImageSize> sizes, ArrayList<String> urls,
                             ImageSize size, String user, int type, LocationEvent locationEvent, Contact contact, String fileName, String url, boolean createUser, boolean isBubble) {
        // Works in three modes. With createUser set, the given message (which must not be null) is
        // re-sent as a forward from the current user with a new guid, date and area. A non-null
        // message without createUser is marked deleted. A null message makes a new one from the
        // arguments.
        MsgChat result = message;
        boolean isDeleteMessage = false;
        if (createUser) {
            UserChat recipient = new UserChat(login.getId(), login.getDisplayName(), login.getImage());
            message.setGuid(UUID.randomUUID().toString());
            message.setDate(DateUtils.formatDate(new Date()));
            message.setUser(recipient);
            message.setAreaId(getAreaId());
            message.setForwarded(true);
        } else if (message != null) {
            isDeleteMessage = true;
            message.setDeleted(1);
            message.setDeletedUser(login.getName());
            message.setDeletedDate(DateUtils.currentDate());
        } else {
            UserChat recipient = new UserChat(login.getId(), login.getDisplayName(), login.getImage());
            String newGuid = UUID.randomUUID().toString();
            String date = DateUtils.formatDate(new Date());
            result = new MsgChat(newGuid, getAreaId(), recipient,
                    guid, sizes, urls,
                    size, user, type,
                    locationEvent, contact,
                    fileName, url, 0,
                    date, false, 0, view.getMentions());
        }
        // Normalises the audio duration the same way as sendUnsentMessage; a non-numeric value throws.
        String audio = !TextUtils.isEmpty(result.getAudioDuration()) ? result.getAudioDuration() : "0";
        result.setAudioDuration(String.valueOf(Integer.parseInt(audio)));
        result.setDeleted(isDeleteMessage ? 1 : 0);
        // The reply's own reply is cleared, so only one level is nested.
        if (replyMessage != null && isBubble) {
            replyMessage.setReplyMsg(null);
            result.setReplyMsg(replyMessage);
        }
        // Only a new message is added to the list and scrolled to. Deletions and forwards are not
        // added here.
        if (message == null) {
            replyMessage = null;
            view.removeReplyPreview();
            view.clearInput();
            chatResponse.getMessages().add(result);
            refreshList(true, false, false);
            view.scrollToPosition(adapter.getItemCount() - 1);
        }
        return result;
    }
    protected void restoreState(Bundle bundle) {
        if (bundle != null) {
            // Without a bundle, area stays null and readOnly stays false, so the fallback ids are
            // used.
            area = (CompanyArea) bundle.getSerializable(StringDecoder.decode(-9119850646039310992L));
            if (area != null) {
                category = area.findCategoryByType(8);
            }
            readOnly = bundle.getBoolean(StringDecoder.decode(-9119850671809114768L));
        }
    }
    private void handleShareData() {
        if (shareData != null) {
            chatApi.setFirstRunDone();
            // Only the first matching case runs: a title (joined with the text), then text alone,
            // then an image preview, document previews, a contact confirmation, and finally a
            // shared message.
            if (!TextUtils.isEmpty(shareData.getTitle())) {
                StringBuilder message = new StringBuilder();
                message.append(shareData.getTitle());
                if (!TextUtils.isEmpty(shareData.getText())) {
                    message.append(StringDecoder.decode(-9119850731938656912L));
                    message.append(shareData.getText());
                }
                view.setCommentText(message.toString());
            } else if (!TextUtils.isEmpty(shareData.getText())) {
                view.setCommentText(shareData.getText());
            } else if (shareData.getFiles().size() > 0 && shareData.isImages()) {
                view.previewImages(shareData.getFiles());
            } else if (shareData.getFiles().size() > 0 && shareData.isDocuments()) {
                view.showPreviews(shareData.getFiles());
            } else if (shareData.getFiles().size() > 0 && shareData.isContact()) {
                ChatParts content = chatApi.readFileContent(shareData.getFiles());
                // Uses the first phone entry, so a shared contact needs at least one phone.
                view.showConfirmDialog(content.getName().getValue(), content.getPhones().get(0).getValue());
            } else if (shareData.getMessage() != null) {
                // createUser true turns the shared message into a forward from the current user.
                sendOrStore(createMessage(shareData.getMessage(), StringDecoder.decode(-9119850740528591504L), null, null, null, StringDecoder.decode(-9119850744823558800L), 0, null, null, StringDecoder.decode(-9119850749118526096L), StringDecoder.decode(-9119850753413493392L), true, false));
            }
        }
    }
    protected ResponseChat fetchChat(int amount, boolean readMessages) {
        // Without a data source an empty response is returned. Otherwise it asks for amount
        // messages starting at offset 0.
        ResponseChat response = new ResponseChat();
        if (chatApi != null) {
            response = chatApi.loadChatMessages(getAreaId(), 0, amount, readMessages);
        }
        return response;
    }
}
