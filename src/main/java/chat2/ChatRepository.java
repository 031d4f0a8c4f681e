/*
 * Serves the chat screen's data needs by building request URLs from the logged-in session id, app
 * version code and saved locale. It sends them through several sender helpers with itself as the
 * callback, and reads or writes cached JSON under DiagnosticMessages keys. Result callbacks update
 * MsgChat flags and forward to the ChatPresenterContract given to setView. Request paths that open
 * a loading indicator rely on the matching result callback or failureCall to close it with
 * finishLoading. One upload batch at a time is tracked in three counters that uploadFiles resets.
 */
package chat2;

import app.api2.ResetCommentsRequest;
import app.api2.CompanyAreaApi;
import app.api2.ItemApi;
import app.api2.LocationRequestSender;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.prefs.SecurePrefs;
import app.storage.FileUploadTask;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DocumentDownloadTask;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import ui.area.AreaDialog;
import ui.area.AreaListener;

import app.events.DownloadListener;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.UserAvailability;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseChatInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseUserAvailability;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import content.ChatParts;
import content.ContentParser;

import androidx.documentfile.provider.DocumentFile;

import app.autoplay.AutoplayStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.network.ChatEventHandler;
import app.network.ChatEventSender;

import chatapi.ChatRequestSender;

import senders.ContactRequestSender;
import senders.NotificationHelper;
import senders.PostRequestSender;

import strings.StringDecoder;

import app.upload.UploadResult;

import upload.UploadListener;
import upload.UploadManager;

/**
 * Data side of the chat screen. It builds request URLs from the logged-in session, sends them
 * through the sender helpers, and routes their callbacks back to the attached ChatPresenterContract.
 */
public class ChatRepository implements ChatDataSource, ChatRequestSender.Callback,
        ChatEventHandler.GroupHandler, ChatEventHandler.DirectHandler, UploadListener,
        FileUploadTask.UploadCallback, LocationRequestSender.Callback,
        ContactRequestSender.Callback, AreaListener,
        CompanyAreaApi.CompanyAreaCallback, DownloadListener, PostRequestSender.Callback,
        ResetCommentsRequest.CommentResultListener, ItemApi.ItemCallback {

    private static final String TAG = StringDecoder.decode(-9119855726985622160L);

    /**
     * Supplies the content resolver, preferences, version code and locale for every request and
     * file read.
     */
    protected final Activity activity;
    /**
     * Null until setView is called. Some callbacks check it, but uploads, downloads, send failures
     * and showError call it directly, so it must be set first.
     */
    protected ChatPresenterContract view;
    /**
     * Key-value cache from the CacheDatabase singleton. It holds chat JSON, drafts, last message
     * ids, autoplay and preview data, plus the ChatDB object.
     */
    protected final CacheDatabase chatRepository;

    /**
     * Number of files in the current batch, set by uploadFiles and used as the divisor for
     * progress.
     */
    private int uploadTotal = 0;
    /**
     * Successful per-file results in the current batch, counted in onFileUpdated and compared
     * against uploadTotal.
     */
    private int uploadedCount = 0;
    /**
     * Sum of completed files' shares of the batch, on a 0 to 100 scale, grown only in
     * onUploadProgress.
     */
    private float uploadProgress = 0;

    public ChatRepository(Activity activity) {
        this.activity = activity;
        this.chatRepository = CacheDatabase.getInstance(activity);
    }

    /**
     * Displays the text through NotificationHelper with no second argument. sendMessages uses it
     * to show the URL it built.
     */
    private static void showMessage(String msg) {
        NotificationHelper.show(msg, null);
    }

    @Override
    public void loadChat(String groupId) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            String url = RequestBuilder.buildChatRequest(
                    userLogged.getSessionId(),
                    groupId,
                    StringDecoder.decode(-9119854039063474832L),
                    AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity)
            );
            // Without a logged-in user no request is made. The response returns to this object as
            // ContactRequestSender's callback.
            ContactRequestSender.send(url, this);
        }
    }

    @Override
    public void uploadFile(Uri uri, String type) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            FileUploadTask task = new FileUploadTask(
                    activity,
                    this,
                    userLogged.getSessionId(),
                    AppUtils.getVersionCode(activity)
            );
            // The thread pool executor lets several FileUploadTasks run in parallel instead of
            // queuing on AsyncTask's default serial executor. The task receives the uri, the type
            // and a null third argument.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, type, null);
        }
    }

    /**
     * No action is taken when a document download starts.
     */
    @Override
    public void onDownloadStarted(Document document) {

    }

    @Override
    public void sendMessage(MsgChat chat) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            String url = RequestBuilder.buildSendMessageUrl(
                    userLogged.getSessionId(),
                    chat,
                    AppUtils.getVersionCode(activity),
                    AppUtils.getSavedLocale(activity)
            );
            // The message always goes under one key. Deleted messages are also stored under a
            // second key, and groupFailure uses that second entry to flag the message for
            // removal.
            Bundle bundle = new Bundle();
            // The same MsgChat object goes under both keys. For a non-deleted message only the
            // second key is filled, so groupFailure then finds no first entry and does not flag it
            // for removal.
            if (chat.isDeleted()) {
                bundle.putSerializable(StringDecoder.decode(-9119854661833732752L), chat);
            }
            bundle.putSerializable(StringDecoder.decode(-9119854700488438416L), chat);
            ChatEventHandler.dispatch(url, bundle, false, this);
        }
    }

    @Override
    public void setView(ChatPresenterContract view) {
        this.view = view;
    }

    @Override
    public void onUploadResult(UploadResult uploadResult) {
        // A result counts as failed when there is no upload file or its file URL is empty. A
        // failure is reported to the view instead of being sent.
        if (uploadResult.getUploadFile() != null && uploadResult.getUploadFile().getFileUrl().length() != 0) {
            if (uploadResult.getType().equals(StringDecoder.decode(-9119855512237257360L))) {
                Uri uri = uploadResult.getUploadFile().getFileUri();
                // Dimensions are read from the local file, not the uploaded copy. An unreadable
                // size leaves both at 0.
                Size size = AppUtils.getVideoSize(activity, uri);
                int width = 0, height = 0;
                if (size != null) {
                    width = size.getWidth();
                    height = size.getHeight();
                }
                // ImageSize takes height before width, so a 1920x1080 video becomes ImageSize(url,
                // 1080, 1920).
                ImageSize imageSize = new ImageSize(uploadResult.getUploadFile().getFileUrl(), height, width);
                view.sendVideo(imageSize);
            } else if (uploadResult.getType().equals(StringDecoder.decode(-9119855538007061136L))) {
                DocumentFile docFile = DocumentFile.fromSingleUri(activity, uploadResult.getUploadFile().getFileUri());
                // If no DocumentFile can be made for the uri, nothing is sent and no error is
                // shown. A type matching neither branch is also dropped.
                if (docFile != null) {
                    view.sendFile(docFile.getName(), uploadResult.getUploadFile().getFileUrl());
                }
            }
        } else {
            ServiceBadResponseException ex = new ServiceBadResponseException(LanguageManager.translate(StringDecoder.decode(-9119855417747976848L)));
            view.errorService(ex);
        }
    }

    @Override
    public void saveLastMessageId(String chatId, String messageId) {
        // The key uses only the chat id, not the user. getLastMessageId reads the same key.
        chatRepository.storeValue(
                DiagnosticMessages.draftTextKey(chatId),
                messageId
        );
    }

    @Override
    public ChatDB getChatDB() {
        return chatRepository.getChatDb();
    }

    /**
     * Coworker selection from the area dialog is not acted on here.
     */
    @Override
    public void onCoworkerSelected(CompanyArea companyArea, boolean isFromStory, Coworker coworker) {

    }

    @Override
    public ResponseChat loadChatMessages(String chatId, int position, int objects, boolean isRefresh) {
        ResponseLogin userLogged = getUserData();
        ResponseChat group = new ResponseChat();
        if (userLogged != null) {
            // The cached copy is read first so the caller gets something to show at once, while
            // the request below refreshes it.
            String json = this.chatRepository.readValue(
                    DiagnosticMessages.chatKey(chatId, userLogged.getId())
            );
            try {
                group = ResponseParser.parseChat(json);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119854309646414480L),
                        StringDecoder.decode(-9119854374070923920L),
                        e);
                // A parse failure is logged and replaced with an empty chat, so the caller never
                // receives null when a user is logged in.
                group = new ResponseChat();
            }
            // The page URL always starts at offset 0 and asks for objects items.
            String url = RequestBuilder.buildChatPageUrl(userLogged.getSessionId(), chatId, 0, objects, AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));

            // A loading indicator appears only for a refresh with nothing cached, and
            // onChatResponse or failureCall closes it. With cached messages the refresh runs
            // silently.
            if (group.getMessages().isEmpty() && view != null && isRefresh) {
                String txLoading = LanguageManager.translate(StringDecoder.decode(-9119854421315564176L));
                view.startLoading(txLoading, false);
            }
            // The cached JSON, chat id and user id travel with the request. onChatResponse can
            // then compare the answer with the cache and store it under the same chatKey.
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-9119854455675302544L), json);
            args.putString(StringDecoder.decode(-9119854481445106320L), chatId);
            args.putString(StringDecoder.decode(-9119854507214910096L), userLogged.getId());
            ChatRequestSender.send(url, args, this);
        }
        // Without a logged-in user, an empty ResponseChat is returned and no request is sent.
        return group;
    }

    @Override
    public void sendMessages(String chatId, ArrayList documents) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            // Only the URL is built here. It is shown as a notification, and no network request is
            // made in this method.
            String url = RequestBuilder.buildSendMessagesUrl(
                    userLogged.getSessionId(),
                    chatId,
                    documents,
                    AppUtils.getVersionCode(activity),
                    AppUtils.getSavedLocale(activity)
            );
            // Posting to the main looper lets the notification be shown even when this is called
            // from a background thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> showMessage(url));
        }
    }

    @Override
    public void onAreaSelected(CompanyArea companyArea, boolean isUnit, boolean isFromStory, boolean categoryLists) {
        if (view != null) {
            view.showAreaResult(companyArea, isFromStory, isUnit, categoryLists);
        }
    }

    @Override
    public void saveChatDB(ChatDB chatDB) {
        this.chatRepository.saveChatDb(chatDB);
    }

    @Override
    public void onUserAvailability(ResponseUserAvailability availability, String groupId) {
        // Only the first coworker's type is used. An empty list or a type of 0 shows nothing.
        if (!availability.getCoworkers().isEmpty()) {
            int type = ((UserAvailability) availability.getCoworkers().get(0)).getType();
            if (type != 0 && view != null) {
                view.showUserAvailability(type);
            }
        }
    }

    @Override
    public ChatParts readFileContent(ArrayList uri) {
        ContentResolver cr = activity.getContentResolver();
        InputStream inputStream = null;
        StringBuffer sb = new StringBuffer();
        try {
            // Only the first URI is read. The list must hold at least one element because get(0)
            // is called unconditionally.
            inputStream = cr.openInputStream((Uri) uri.get(0));
            int c = 0;
            if (inputStream != null) {
                InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                // Characters are decoded as UTF-8 one at a time until end of stream. A null stream
                // leaves the buffer empty, and ContentParser then gets an empty string.
                while ((c = reader.read()) != -1) {
                    sb.append((char) c);
                }
            }
        } catch (IOException e) {
            // Text read before an IOException is kept and still parsed below.
            AppLogger.logError(StringDecoder.decode(-9119854541574648464L), StringDecoder.decode(-9119854605999157904L), e);
        } finally {
            // Closing the underlying stream is enough to release the reader built on it.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return ContentParser.parse(new String(sb)).build();
    }

    @Override
    public void showChatInfo(ResponseChatInfo chatInfo) {
        if (view != null) {
            view.showChatInfo(chatInfo);
        }
    }

    @Override
    public void groupSuccess(Bundle bundle) {
        MsgChat message = (MsgChat) bundle.getSerializable(StringDecoder.decode(-9119855095625429648L));
        if (message != null && view != null) {
            // Both the message update and the screen notification are skipped when no view is
            // attached.
            message.setSended(true);
            view.onMessageSent();
        }
    }

    @Override
    public void groupFailure(Bundle bundle) {
        // Two entries are read here. When both are present the failed message is also flagged
        // pending remove. Either way it is marked unsent, put in error state and kept for a resend.
        MsgChat message = (MsgChat) bundle.getSerializable(StringDecoder.decode(-9119855151460004496L));
        MsgChat failedMessage = (MsgChat) bundle.getSerializable(StringDecoder.decode(-9119855190114710160L));
        // Without the second entry, nothing happens even if the first entry is present.
        if (failedMessage != null) {
            if (message != null) {
                failedMessage.setPendingRemove(true);
            }
            failedMessage.setSended(false);
            failedMessage.error();
            view.storeUnsentMessage(failedMessage);
        }
    }

    @Override
    public void directSuccess(Bundle bundle) {
        MsgChat pendingMessage = (MsgChat) bundle.getSerializable(StringDecoder.decode(-9119855245949285008L));
        // A successful resend clears the error flag set by groupFailure or directFailure.
        if (pendingMessage != null && view != null) {
            pendingMessage.setSended(true);
            pendingMessage.setHasError(false);
            view.updateMessage(pendingMessage);
        }
    }

    @Override
    public void onCommentResult(BaseDto dto, Bundle args) {
        if (view != null) {
            // This answers removeFavourite, whose position comes back in args. finishLoading
            // closes the indicator that removeFavourite opened.
            view.toggleFavourite(args.getInt(StringDecoder.decode(-9119855671151047312L)));
            view.finishLoading();
        }
    }

    @Override
    public Draft loadDraft(String userId, String groupId) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            // Key order is (logged user, groupId, userId), matching storeDraft's (logged user,
            // userId, chatId). So storeDraft(d, "C", "U") is read back by loadDraft("C", "U").
            String json = this.chatRepository.readValue(
                    DiagnosticMessages.draftKey(userLogged.getId(), groupId, userId)
            );
            return new Gson().fromJson(json, Draft.class);
        }
        return null;
    }

    @Override
    public void removeFavourite(String messageId, int type, int position) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            // ResetCommentsRequest answers through onCommentResult, which toggles the item and
            // closes the loading shown here.
            String url = RequestBuilder.buildLoadPageUrl(userLogged.getSessionId(), messageId, type,
                    AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
            if (view != null) {
                String txLoading = LanguageManager.translate(StringDecoder.decode(-9119854215157133968L));
                view.startLoading(txLoading, false);
            }
            Bundle args = new Bundle();
            // position is returned in the args so the response handler can use it.
            args.putInt(StringDecoder.decode(-9119854253811839632L), position);
            ResetCommentsRequest.send(url, args, this);
        }
    }

    @Override
    public void storeDraft(Draft draft, String chatId, String userId) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            Gson gson = new Gson();
            // The draft is kept as Gson JSON, which loadDraft parses back into Draft.
            String json = gson.toJson(draft);
            // removeDraft deletes exactly this key when given the same chatId and userId.
            this.chatRepository.storeValue(
                    DiagnosticMessages.draftKey(userLogged.getId(), userId, chatId),
                    json
            );
        }
    }

    @Override
    public void refreshView() {
        if (view != null) {
            view.refreshList();
        }
    }

    @Override
    public void downloadDocument(Document document) {
        // The screen's activity is used rather than the stored one, so a view must be attached.
        // This object is the DownloadListener, and its start and finish callbacks do nothing.
        DocumentDownloadTask task = new DocumentDownloadTask(
                view.getActivity(),
                document,
                this,
                100
        );
        task.start();
    }

    @Override
    public AutoplayStatus getAutoplayStatus() {
        // A default string is used when no user is logged in, so the parser always receives
        // something.
        String json = StringDecoder.decode(-9119854116372886160L);
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            json = this.chatRepository.readValue(
                    DiagnosticMessages.autoplayKey(userLogged.getId())
            );
        }
        // The fully qualified name is needed because a different AppUtils class is imported for
        // version and locale.
        return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(json);
    }

    /**
     * Shared error path for the request helpers. It reports the error and then closes any loading
     * indicator a request opened.
     */
    @Override
    public void failureCall(HappyException happyException) {
        if (view != null) {
            view.errorService(happyException);
            view.finishLoading();
        }
    }

    @Override
    public ResponsePreview loadPreview(String domain) {
        // Reads the cache only, with no network request. A parse failure is logged and null is
        // returned.
        String json = this.chatRepository.readValue(DiagnosticMessages.previewKey(domain));

        ResponsePreview preview = null;
        try {
            preview = ResponseParser.parsePreview(json);
        } catch (HappyException e) {
            AppLogger.logError(
                    StringDecoder.decode(-9119853880149684880L),
                    StringDecoder.decode(-9119853944574194320L), e
            );
        }
        return preview;
    }

    @Override
    public ResponseLogin getUserData() {
        // Most request-building and user-scoped cache methods check this for null first and do
        // nothing, or fall back to a default, when it is null.
        return ResponseLogin.getInstance(activity);
    }

    @Override
    public void removeDraft(String chatId, String userId) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            this.chatRepository.deleteValue(
                    DiagnosticMessages.draftKey(userLogged.getId(), userId, chatId)

            );
        }
    }

    @Override
    public void sendPendingMessage(MsgChat pendingMessage) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            String url = RequestBuilder.buildSendMessageUrl(
                    userLogged.getSessionId(),
                    pendingMessage,
                    AppUtils.getVersionCode(activity),
                    AppUtils.getSavedLocale(activity)
            );
            Bundle args = new Bundle();
            args.putSerializable(StringDecoder.decode(-9119854850812293776L), pendingMessage);
            // true marks this as a resend. Its callback is directSuccess, which clears the error
            // state.
            ChatEventHandler.dispatch(url, args, true, this);
        }
    }

    @Override
    public void addFavourite(String messageId, int type, String areaId, int position) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            // ItemApi answers through onItem, which toggles the item at the position stored below
            // and closes the loading opened here.
            String url = RequestBuilder.buildSendReplyUrl(
                    userLogged.getSessionId(),
                    messageId,
                    type,
                    areaId,
                    AppUtils.getVersionCode(activity),
                    AppUtils.getSavedLocale(activity)
            );
            if (view != null) {
                String txLoading = LanguageManager.translate(StringDecoder.decode(-9119854129257788048L));
                view.startLoading(txLoading, false);
            }
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(-9119854159322559120L), position);
            ItemApi.fetchItem(url, bundle, this);
        }
    }

    @Override
    public void onUploadProgress(long percent) {
        // the stored progress only grows when a file completes; the share of the running file is shown on top
        view.setUploadProgress(uploadProgress + (float) percent / (float) uploadTotal);
        if (percent == 100) {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(-9119855576661766800L));
            // At 100 the file's share, 100 / 4 = 25 in the example, is rounded through a
            // DecimalFormat. A separator in the formatted text is replaced before parsing, and the
            // result is added to the running total.
            uploadProgress += Float.parseFloat(df.format((float) percent / (float) uploadTotal).replace(StringDecoder.decode(-9119855598136603280L), StringDecoder.decode(-9119855606726537872L)));
            // Ceiling the sum lets a total rounded to just under 100 still count as complete once
            // every file has finished.
            if (Math.ceil(uploadProgress) >= 100) {
                view.onUploadComplete();
            }
        }
    }

    @Override
    public void markAsRead(String chatId) {
        ResponseLogin userData = getUserData();
        if (userData != null && view != null) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(chatId);
            // The fixed arguments and the single chat id are passed as given. CompanyAreaApi
            // answers through onCompanyArea, which closes the loading shown below.
            String url = RequestBuilder.buildMarkReadUrl(
                    userData.getSessionId(),
                    false,
                    1,
                    StringDecoder.decode(-9119854047653409424L),
                    null,
                    StringDecoder.decode(-9119854051948376720L),
                    ids,
                    AppUtils.getVersionCode(activity),
                    AppUtils.getSavedLocale(activity)
            );

            if (view != null) {
                String txDeleting = LanguageManager.translate(StringDecoder.decode(-9119854056243344016L));
                view.startLoading(txDeleting, false);
            }
            CompanyAreaApi.fetchCompanyArea(url, this);
        }
    }

    @Override
    public void sendChat(MsgChat pendingMessage) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            String url = RequestBuilder.buildSendMessageUrl(
                    userLogged.getSessionId(),
                    pendingMessage,
                    AppUtils.getVersionCode(activity),
                    AppUtils.getSavedLocale(activity)
            );
            // Unlike sendMessage, both keys are always filled, and the send goes through
            // ChatEventSender rather than ChatEventHandler.dispatch.
            Bundle args = new Bundle();
            args.putSerializable(StringDecoder.decode(-9119854756323013264L), pendingMessage);
            args.putSerializable(StringDecoder.decode(-9119854794977718928L), pendingMessage);
            ChatEventSender.send(url, args, false, this);
        }
    }

    /**
     * No action is taken when a document download finishes.
     */
    @Override
    public void onDownloadFinished(Document document) {

    }

    @Override
    public void directFailure(Bundle bundle) {
        // Unlike groupFailure, this keeps the message in the list and marks it failed.
        MsgChat message = (MsgChat) bundle.getSerializable(StringDecoder.decode(-9119855284603990672L));
        if (message != null) {
            message.setSended(false);
            message.error();
            view.markMessageFailed(message);
        }
    }

    @Override
    public void sendMessageAsync(MsgChat pendingMessage) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            String url = RequestBuilder.buildSendMessageUrl(
                    userLogged.getSessionId(),
                    pendingMessage,
                    AppUtils.getVersionCode(activity),
                    AppUtils.getSavedLocale(activity)
            );
            Bundle args = new Bundle();
            args.putSerializable(StringDecoder.decode(-9119854889466999440L), pendingMessage);
            // Sends through ChatEventSender with true and stores the message under a single key.
            ChatEventSender.send(url, args, true, this);
        }
    }

    @Override
    public void loadUserAvailability(ArrayList userIds) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            // The URL comes from buildDeleteMessagesUrl with the ids list and is sent through
            // LocationRequestSender, with this object as the callback.
            String url = RequestBuilder.buildDeleteMessagesUrl(
                    userLogged.getSessionId(),
                    userIds,
                    AppUtils.getVersionCode(activity),
                    AppUtils.getSavedLocale(activity)
            );
            LocationRequestSender.send(url, this);
        }
    }

    @Override
    public void deleteChatMessage(String message) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            String url = RequestBuilder.buildDeleteMessageUrl(
                    userLogged.getSessionId(),
                    message,
                    AppUtils.getVersionCode(activity),
                    AppUtils.getSavedLocale(activity)
            );
            // PostRequestSender reports back to this object as its callback.
            PostRequestSender.send(url, this);
        }
    }

    @Override
    public String getLastMessageId(String chatId) {
        // Returns whatever saveLastMessageId last stored for this chat, shared by all users.
        return chatRepository.readValue(DiagnosticMessages.draftTextKey(chatId));
    }

    @Override
    public void setFirstRunDone() {
        // The flag is only ever set to true, never cleared here.
        SecurePrefs.putBoolean(activity, StringDecoder.decode(-9119853811430208144L), true);
    }

    /**
     * No action is taken when the whole upload finishes. Completion is detected in
     * onUploadProgress and onFileUpdated instead.
     */
    @Override
    public void onUploadDone() {
    }

    @Override
    public void onItem(BaseDto dto, Bundle args) {
        if (view != null) {
            view.toggleFavourite(args.getInt(StringDecoder.decode(-9119855615316472464L)));
            view.finishLoading();
        }
    }

    @Override
    public void showError(String message) {
        // Unlike failureCall, this does not call finishLoading, so a loading indicator stays open.
        HappyException ex = new HappyException(message);
        view.errorService(ex);
    }

    @Override
    public void onFileUpdated(UploadResult uploadResult) {
        if (view != null) {
            // A failed file is reported and not counted.
            if (uploadResult.getUploadFile() == null || uploadResult.getUploadFile().getFileUrl().length() == 0) {
                ServiceBadResponseException ex = new ServiceBadResponseException(LanguageManager.translate(StringDecoder.decode(-9119855323258696336L)));
                view.errorService(ex);
            } else {
                view.addUploadResult(uploadResult);
                uploadedCount += 1;
                // Completion needs every file to succeed. With 3 files and one failure,
                // uploadedCount stops at 2 and onAllUploadsDone never fires.
                if (uploadTotal == uploadedCount) {
                    view.onAllUploadsDone();
                }
            }
        }
    }

    @Override
    public String buildChatUrl(String name, String role) {
        // The default string is returned when no user is logged in.
        String result = StringDecoder.decode(-9119854124962820752L);
        ResponseLogin userData = getUserData();
        if (userData != null) {
            result = RequestBuilder.buildChatUrl(userData.getSessionId(), name, role,
                    AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
        }
        return result;
    }

    @Override
    public void openAreaPicker(String userId) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null && view != null) {
            // This object is the dialog's AreaListener. The 1555 and the boolean flags are passed
            // as given.
            AreaDialog areaDialog = new AreaDialog(view.getActivity(), userLogged, this);
            CompanyArea area = areaDialog.getOrFetchArea(userId, true, false, false, 1555, true);
            // An area returned at once is shown with fixed flags. A null result shows nothing
            // here.
            if (area != null) {
                view.showAreaResult(area, false, true, false);
            }
        }
    }

    @Override
    public Contact readContact(Uri uri) {
        Cursor cursor = activity.getContentResolver().query(uri,
                null, null, null, null
        );
        Contact contact = null;
        // Only the first row is read. With no rows, or a null cursor, null is returned.
        if (cursor != null && cursor.moveToFirst()) {
            int numberId = cursor.getColumnIndex(StringDecoder.decode(-9119854928121705104L));
            int nameId = cursor.getColumnIndex(StringDecoder.decode(-9119854953891508880L));
            contact = new Contact();
            contact.setName(cursor.getString(nameId));
            contact.setPhone(cursor.getString(numberId));
            cursor.close();
        }
        return contact;
    }

    @Override
    public void onCompanyArea(CompanyArea companyArea) {
        if (view != null) {
            if (companyArea != null) {
                view.openArea(companyArea);
            }
            // Loading is closed even when no area came back, ending the indicator that markAsRead
            // opened.
            view.finishLoading();
        }
    }

    @Override
    public void uploadFiles(ArrayList items) {
        ResponseLogin userLogged = getUserData();
        if (userLogged != null) {
            uploadTotal = 0;
            uploadedCount = 0;
            uploadTotal = items.size();
            uploadProgress = 0;
            // The counters are reset before the start callback, so progress from a batch still
            // running is overwritten.
            view.onUploadStart();
            ArrayList<String> types = new ArrayList<>();
            ArrayList<Uri> uris = new ArrayList<>();
            // Each item must be a String URI, and all files get the same type value.
            for (int i = 0; i < uploadTotal; i++) {
                types.add(StringDecoder.decode(-9119854008998703760L));
                uris.add(Uri.parse((String) items.get(i)));
            }
            // This object is the UploadManager's listener, so progress and per-file results return
            // to onUploadProgress and onFileUpdated.
            new UploadManager(activity, userLogged.getSessionId(), AppUtils.getVersionCode(activity), this)
                    .upload(uris, StringDecoder.decode(-9119854013293671056L), types, null, false);
        }
    }

    @Override
    public void onChatResponse(ResponseChat group, Bundle args, String response) {
        boolean hasNewVersion = false;
        if (view != null) {
            String oldJson = args.getString(StringDecoder.decode(-9119855009726083728L));
            // A missing cached copy compares unequal, so the first response is always treated as
            // new.
            if (!response.equals(oldJson)) {
                hasNewVersion = true;
            }
            // The cache is written and the chat shown only when the response text changed and
            // parsed into a group. An identical response just closes loading.
            if (hasNewVersion && group != null) {
                chatRepository.storeValue(
                        DiagnosticMessages.chatKey(
                                args.getString(StringDecoder.decode(-9119855035495887504L)),
                                args.getString(StringDecoder.decode(-9119855061265691280L)
                                )
                        ),
                        response
                );
                view.showChat(group);
            }
            // Runs whether or not anything changed, closing the indicator that loadChatMessages
            // may have opened. With no view attached, the cache is not updated either.
            view.finishLoading();
        }
    }
}
