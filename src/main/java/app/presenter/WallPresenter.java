/*
 * Implements the wall contract by turning each user action into a request string and handing it to
 * a requester with this object as the callback. Each request is built from the logged-in user's
 * session id, the app version code and the saved locale. Results return through the callback
 * methods, which usually end the loading state and forward the outcome to the attached view; each
 * does nothing while no view is attached. The synchronous methods read and write per-user entries
 * in CacheDatabase and SecurePrefs. Methods tied to a user do nothing or return a default when
 * getUserData yields null.
 */
package app.presenter;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.api2.ResetCommentsRequest;
import app.api2.CommentApi;
import app.api2.CommentRequester;
import app.api2.GroupRequester;
import app.api2.ItemApi;
import app.api2.LikeRequester;
import app.api2.PerformRequest;
import app.api2.StoryRequester;
import app.api2.UnfollowRequester;
import app.api2.UserListRequester;
import app.api2.VoidRequest;
import app.api2.WallCommentsRequest;
import app.api2.WallItemRequest;
import app.api2.VoteRequest;

import app.util.DocumentDownloadTask;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import app.network3.DtoFetcherAlt;
import app.network3.DtoFetcherThird;
import app.network3.EventAssistanceFetcher;

import app.prefs.SecurePrefs;
import app.storage.FileStorage;

import ui.area.AreaDialog;
import ui.area.AreaListener;

import app.events.DownloadListener;

import app.autoplay.AutoplayStatus;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.dto.response.ResponseWallItemComments;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.util.ArrayList;

/**
 * Besides the contract it implements the listener interfaces of the requesters, dialog and
 * download task it calls, so it can pass itself as their callback.
 */
public class WallPresenter implements
        WallContract,
        WallItemRequest.WallItemCallback,
        StoryRequester.StoryCallback,
        PerformRequest.PerformCallback,
        WallCommentsRequest.WallCommentsCallback,
        VoteRequest.WallItemCallback,
        DownloadListener,
        AreaListener,
        GroupRequester.GroupCallback,
        UnfollowRequester.UnfollowCallback,
        LikeRequester.LikeCallback,
        CommentRequester.CommentCallback,
        DtoFetcherAlt.DtoAltCallback,
        UserListRequester.UserListCallback,
        DtoFetcherThird.DtoThirdCallback,
        CommentApi.CommentCallback,
        EventAssistanceFetcher.EventAssistanceCallback,
        ResetCommentsRequest.CommentResultListener,
        ItemApi.ItemCallback,
        VoidRequest.VoidCallback {

    /**
     * Null until attachView; callbacks check it before use, so a reply that arrives with no view
     * attached is dropped.
     */
    private WallStoryPresenterContract view;
    private final Context context;
    /**
     * Obtained once from CacheDatabase.getInstance and shared by all cache reads and writes here;
     * keys are built by DiagnosticMessages, mostly including the user id.
     */
    private final CacheDatabase store;

    public WallPresenter(Context context) {
        this.context = context;
        store = CacheDatabase.getInstance(context);
    }

    // Cache key of a wall item: by id when no type is given, otherwise by type and id.
    private String buildKey(String id, int type, int entityId, String userId) {
        // A type of 0 means no type was given. The key then depends only on the id string, and
        // entityId is ignored. Example: (id "42", 0, 7) and (id "42", 0, 9) map to the same key,
        // while (id "42", 3, 7) uses "3" and "7".
        if (type == 0) {
            return DiagnosticMessages.itemKey(id, userId);
        } else {
            return DiagnosticMessages.typedItemKey(String.valueOf(type), String.valueOf(entityId), userId);
        }
    }

    /**
     * Parse failures and a missing user both give null; requestWallItem uses the result only for
     * users with access level 1.
     */
    private ResponseClientCode loadClientCode() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String json = store.readValue(DiagnosticMessages.clientCodeKey(user.getId()));
            try {
                return ResponseParser.parseClientCode(json);
            } catch (HappyException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Starts from a decoded default and, when a user is logged in, replaces it with the store
     * value kept under the bare user id, the same lookup requestVote uses for anonymous votes.
     */
    private String loadSessionKey() {
        String result = StringDecoder.decode(-9119889614277587600L);
        ResponseLogin user = getUserData();
        if (user != null) {
            result = store.getValueByKey(user.getId());
        }
        return result;
    }

    /**
     * Sends the event cancel. The toast is shown before the fetch starts, and the
     * result arrives in onDtoAlt.
     */
    @Override
    public void requestEventCancel(int area, int page, boolean isRefreshing) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // The area id goes into the request as a string; with no user, nothing is sent and no
            // toast appears.
            String request = RequestBuilder.buildFeedRequest(
                    user.getSessionId(), String.valueOf(area), page, isRefreshing, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119889227730530960L)));
            }
            DtoFetcherAlt.fetchDtoAlt(request, this);
        }
    }

    @Override
    public CompanyArea findCompanyArea(int areaId, int categoryType) {
        ResponseLogin user = getUserData();
        CompanyArea result = null;
        if (user != null) {
            // Needs an attached view, because its activity is read without a null check; the
            // dialog object is used here for its lookup by area id.
            AreaDialog dialog = new AreaDialog(view.getActivity(), getUserData(), this);
            result = dialog.findAreaById(areaId);
            // Falls back to the company group of the given category type when no area matches the
            // id.
            if (result == null) {
                result = user.getCompany().getGroupByCategoryType(categoryType);
            }
        }
        return result;
    }

    @Override
    public void onDownloadStarted(Document doc) {}

    @Override
    public void requestComments(String itemId, Boolean loadMore, int page) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // loadMore and page pass straight into the request; the toast needs a view, but the
            // request is sent either way.
            String request = RequestBuilder.buildCommentListRequest(
                    user.getSessionId(), itemId, loadMore, page, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119889189075825296L)));
            }
            CommentRequester.fetchComments(request, this);
        }
    }

    @Override
    public ResponseWallItem fetchWallItem(String id, int type, int postId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Builds the same key that requestWallItem and onItemLoaded build for the same id,
            // type and entity id.
            String key = buildKey(id, type, postId, user.getId());
            String json = store.readValue(key);
            try {
                // A parse failure yields null instead of an exception.
                return ResponseParser.parseWallItem(json);
            } catch (HappyException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onComment(Comment comment, Bundle data, String timestamp) {
        if (view != null) {
            view.finishLoading();
            view.showCommentEditor(comment);
        }
    }

    @Override
    public CompanyArea findAreaByIndex(int index, boolean showAll, boolean showLoader, boolean deleteMode) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Looks the index up as a string through AreaDialog.findArea with fixed option values;
            // like findCompanyArea, it needs an attached view.
            return new AreaDialog(view.getActivity(), user, this).findArea(
                    String.valueOf(index), false, true, true, 1550
            );
        }
        return null;
    }

    @Override
    public boolean isFileAvailable(String fileName) {
        // Asks a new FileStorage on each call whether a download with this name exists.
        return new FileStorage(context).downloadExists(fileName);
    }

    @Override
    public String getAvatarUrl() {
        // Without a user the decoded default is returned; otherwise the SecurePrefs entry under a
        // decoded prefix joined to the user id, so each user id has its own entry.
        String result = StringDecoder.decode(-9119888660794847888L);
        ResponseLogin user = getUserData();
        if (user != null) {
            result = SecurePrefs.getString(context, StringDecoder.decode(-9119888665089815184L) + user.getId());
        }
        return result;
    }

    @Override
    public String getCoverUrl() {
        // Same pattern as getAvatarUrl, with its own default and prefix.
        String result = StringDecoder.decode(-9119888613550207632L);
        ResponseLogin user = getUserData();
        if (user != null) {
            result = SecurePrefs.getString(context, StringDecoder.decode(-9119888617845174928L) + user.getId());
        }
        return result;
    }

    @Override
    public void onCoworkerSelected(CompanyArea area, boolean isFirst, Coworker coworker) {}

    @Override
    public void requestProfile(String id, String type, boolean isForeground) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String request = RequestBuilder.buildProfileRequest(
                    user.getSessionId(), id, type, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            // isForeground only controls the toast; the action is sent in either case.
            if (view != null && isForeground) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119888991507329680L)));
            }
            PerformRequest.performAction(request, this);
        }
    }

    @Override
    public void onAssistanceError(HappyException e) {
        // Routed through failureCall so loading ends and the service error is shown, as for other
        // failures.
        failureCall(e);
    }

    @Override
    public void onSaveSuccess(BaseDto dto) {
        if (view != null) {
            view.finishLoading();
            view.showBlockedState();
        }
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        // Stores the text "true" or "false", which isNotificationsEnabled parses back.
        store.storeValue(DiagnosticMessages.notificationsEnabledKey(), Boolean.toString(enabled));
    }

    @Override
    public void onWallItem(BaseDto dto) {
        if (view != null) {
            view.finishLoading();
            view.onVoteSent();
        }
    }

    @Override
    public void saveDraft(Draft draft, String itemId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            Gson gson = new Gson();
            // The whole Draft is serialized with Gson and stored under a key built from the user
            // id, the item id and a decoded suffix, so drafts are kept per user and per item.
            String json = gson.toJson(draft);
            String key = DiagnosticMessages.draftKey(user.getId(), itemId, StringDecoder.decode(-9119889133241250448L));
            store.storeValue(key, json);
        }
    }

    @Override
    public void onAssistance(ResponseEventAssistance response, Bundle data) {
        if (view != null) {
            view.finishLoading();
            view.showEventAssistance(response.getResponse());
        }
    }

    @Override
    public void onAreaSelected(CompanyArea area, boolean isFirst, boolean isSearch, boolean isEvent) {
        if (view != null) {
            view.showCompanyArea(area, isSearch, isEvent);
        }
    }

    @Override
    public void markRead(String itemId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String key = DiagnosticMessages.readTimeKey(itemId, user.getId());
            // Records the current time in epoch milliseconds; removeSavedItem deletes the same
            // key.
            store.storeValue(key, String.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public void requestVote(Vote vote, String itemId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String token = null;
            // Only anonymous votes carry the token stored under the user id; for other votes null
            // is passed to the request builder.
            if (vote.isAnnonymous()) {
                token = store.getValueByKey(user.getId());
            }
            String request = RequestBuilder.buildVoteRequest(
                    user.getSessionId(), itemId, vote.getValue(), token, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119889025867068048L)));
            }
            VoteRequest.fetchWallItem(request, this);
        }
    }

    @Override
    public void sendStory(int storyType, Integer projectId, Integer mentionAreaId, boolean attachDraft, String imagePath, String thumbXs, String thumbSm, String thumbMeta, String caption) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String request = RequestBuilder.buildStoryRequest(
                    user.getSessionId(), imagePath, storyType, projectId, mentionAreaId, thumbXs, thumbSm, thumbMeta, caption, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            // attachDraft is not part of the request; it travels in the Bundle handed to
            // StoryRequester with it.
            Bundle data = new Bundle();
            data.putBoolean(StringDecoder.decode(-9119888922787852944L), attachDraft);
            StoryRequester.fetchStory(request, data, this);
        }
    }

    @Override
    public Draft loadDraft(String itemId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            Gson gson = new Gson();
            String json = store.readValue(DiagnosticMessages.draftKey(user.getId(), itemId, StringDecoder.decode(-9119889137536217744L)));
            // Gson returns null for a null string, so an item with no stored draft yields null;
            // the key must match the one saveDraft used.
            return gson.fromJson(json, Draft.class);
        }
        return null;
    }

    @Override
    public void markFlagSet(String key) {
        store.markFlagSet(key);
    }

    @Override
    public boolean isNotificationsEnabled() {
        String value = store.readValue(DiagnosticMessages.notificationsEnabledKey());
        // No stored value means notifications default to on; stored text other than "true" in any
        // letter case reads as off.
        if (value == null) {
            return true;
        }
        return Boolean.parseBoolean(value);
    }

    @Override
    public void onRefreshDone() {
        if (view != null) {
            view.finishLoading();
            view.refreshComments();
        }
    }

    @Override
    public void onDtoThird(BaseDto dto) {
        if (view != null) {
            view.finishLoading();
            view.onEventStatusSent();
        }
    }

    @Override
    public void removeSavedItem(String itemId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Uses readTimeKey, the key markRead writes, so this clears the read time recorded for
            // this item and user.
            String key = DiagnosticMessages.readTimeKey(itemId, user.getId());
            store.deleteValue(key);
        }
    }

    @Override
    public void requestCommentLike(String itemId, boolean liked, int position) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Both the new liked state and the list position go into the request.
            String request = RequestBuilder.buildLikeRequest(
                    user.getSessionId(), itemId, liked, position, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119889146126152336L)));
            }
            LikeRequester.sendLike(request, this);
        }
    }

    @Override
    public void onCommentResult(BaseDto dto, Bundle data) {
        if (view != null) {
            // The count shown is an int read back from the Bundle supplied with the result; it is
            // set before loading ends.
            view.updateCommentCount(data.getInt(StringDecoder.decode(-9119889876270592656L)));
            view.finishLoading();
        }
    }

    @Override
    public void requestWallItem(String itemText, int entityType, int entityId, boolean isClientComment, String fileContent, String timestamp) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String key = buildKey(itemText, entityType, entityId, user.getId());
            // The cached value is read here only to decide on the toast: it appears when nothing
            // is cached, so reloading a cached item shows no toast.
            String json = store.readValue(key);

            if (view != null && TextUtils.isEmpty(json)) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119888712334455440L)));
            }

            String request;
            // Access level 1 sends a client request carrying the cached client id, without
            // entityId, isClientComment, fileContent or timestamp; every other level sends the
            // full post request with the session id.
            if (user.getAccessLevel() == 1) {
                ResponseClientCode code = loadClientCode();
                // When no client code is cached, the decoded default is sent as the id.
                String codeStr = StringDecoder.decode(-9119888746694193808L);
                if (code != null) {
                    codeStr = String.valueOf(code.getClientId());
                }
                request = RequestBuilder.buildPostRequestForClient(
                        codeStr, itemText, loadSessionKey(), entityType, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
                );
            } else {
                request = RequestBuilder.buildPostRequest(
                        user.getSessionId(), itemText, loadSessionKey(), entityType, entityId, isClientComment, fileContent, timestamp, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
                );
            }

            // The key parts and the user id travel in the Bundle so onItemLoaded can rebuild the
            // same cache key without reading the user again.
            Bundle data = new Bundle();
            data.putString(StringDecoder.decode(-9119888755284128400L), itemText);
            data.putInt(StringDecoder.decode(-9119888789643866768L), entityType);
            data.putInt(StringDecoder.decode(-9119888828298572432L), entityId);
            data.putString(StringDecoder.decode(-9119888888428114576L), user.getId());

            WallItemRequest.fetchWallItem(request, data, this);
        }
    }

    @Override
    public void requestWallVote(String id, int type, int value) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String request = RequestBuilder.buildWallVoteRequest(
                    user.getSessionId(), id, type, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119889519788307088L)));
            }
            // value is not part of the request; it travels in the Bundle handed to
            // ResetCommentsRequest with it.
            Bundle data = new Bundle();
            data.putInt(StringDecoder.decode(-9119889558443012752L), value);
            ResetCommentsRequest.send(request, data, this);
        }
    }

    @Override
    public void markTutorialSeen() {
        // The tutorial key takes no user id, so one stored marker covers every user on the device.
        store.storeValue(DiagnosticMessages.tutorialKey(), StringDecoder.decode(-9119889412414124688L));
    }

    @Override
    public void onItemError(HappyException e) {
        // Unlike failureCall, this reports through view.onError rather than errorService.
        if (view != null) {
            view.finishLoading();
            view.onError(e);
        }
    }

    @Override
    public void openDocument(Document doc) {
        // Reads the view's activity without a null check, so a view must be attached; the download
        // runs in DocumentDownloadTask with this object as its listener.
        new DocumentDownloadTask(view.getActivity(), doc, this, 100)
                .start();
    }

    @Override
    public void onDeleteDone(BaseDto dto) {
        if (view != null) {
            view.finishLoading();
            view.reloadWallItem();
        }
    }

    @Override
    public AutoplayStatus buildImageOptions() {
        String setting = StringDecoder.decode(-9119889403824190096L);
        ResponseLogin user = getUserData();
        if (user != null) {
            // A logged-in user's stored autoplay text replaces the decoded default before
            // parseAutoplayState turns it into an AutoplayStatus.
            setting = store.readValue(DiagnosticMessages.autoplayKey(user.getId()));
        }
        return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(setting);
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.finishLoading();
            view.errorService(e);
        }
    }

    @Override
    public void onCommentsEmpty() {
        if (view != null) {
            view.clearReactions();
        }
    }

    @Override
    public ResponsePreview fetchPreview(String previewId) {
        // Not tied to a user: the key depends only on previewId, and a parse failure returns null.
        String json = store.readValue(DiagnosticMessages.previewKey(previewId));
        try {
            return ResponseParser.parsePreview(json);
        } catch (HappyException e) {
            return null;
        }
    }

    @Override
    public String getSessionId() {
        // A decoded default is returned when no user is logged in.
        String result = StringDecoder.decode(-9119888708039488144L);
        ResponseLogin user = getUserData();
        if (user != null) {
            result = user.getSessionId();
        }
        return result;
    }

    @Override
    public ResponseLogin getUserData() {
        // Fetched anew on each call rather than kept in a field; most methods call it first and
        // stop when it returns null.
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void saveString(String content, String flagId) {
        // flagId is used as the storage key and content as the value, the reverse of the parameter
        // order.
        store.storeValue(flagId, content);
    }

    @Override
    public void sendEventStatus(int eventId, int eventDateId, int status) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Event id, event date id and status all go into the request itself; no Bundle is
            // attached.
            String request = RequestBuilder.buildNotificationsRequest(
                    user.getSessionId(), eventId, eventDateId, status, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119888957147591312L)));
            }
            DtoFetcherThird.fetchDtoThird(request, this);
        }
    }

    @Override
    public ResponsePersonalGroups fetchPersonalGroups() {
        ResponseLogin user = getUserData();
        if (user != null) {
            String json = store.readValue(DiagnosticMessages.personalGroupsKey(user.getId()));
            // A missing entry returns null without calling the parser, and a parse failure also
            // returns null.
            if (json != null) {
                try {
                    return ResponseParser.parsePersonalGroup(json);
                } catch (HappyException e) {
                    return null;
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public void requestGroupDetails(String url) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // The url is passed to the request builder unchanged; the toast needs a view, but the
            // request is sent either way.
            String request = RequestBuilder.buildGroupRequest(
                    user.getSessionId(), url, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119889060226806416L)));
            }
            GroupRequester.fetchGroup(request, this);
        }
    }

    @Override
    public void updateStoryFavorite(Story story, boolean isFavorite) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String request;
            // The date id is sent only for an event with a non-zero date id; an event with date id
            // 0 takes the second branch and is sent as a non-event with a decoded default.
            // Example: isEvent true with date id 55 sends true and "55"; isFavorite true becomes
            // 1, false becomes 0.
            if (story.isEvent() && story.getIdEventDate() != 0) {
                request = RequestBuilder.buildStoryFavoriteRequest(
                        user.getSessionId(), user.getId(), story.getId(), isFavorite ? 1 : 0, story.isEvent(), String.valueOf(story.getIdEventDate()), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
                );
            } else {
                request = RequestBuilder.buildStoryFavoriteRequest(
                        user.getSessionId(), user.getId(), story.getId(), isFavorite ? 1 : 0, false, StringDecoder.decode(-9119889932105167504L), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
                );
            }
            VoidRequest.fetchVoid(request, this);
        }
    }

    @Override
    public void onCommentsLoaded(ResponseWallItemComments response) {
        // Shows the comments without ending the loading state.
        if (view != null) {
            view.showWallItemComments(response);
        }
    }

    @Override
    public void reportItem(String itemId, int type, String description, int reasonId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String request = RequestBuilder.buildReportRequest(
                    user.getSessionId(), itemId, type, description, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119889433888961168L)));
            }
            // reasonId is not part of the request; it travels in the Bundle handed to ItemApi with
            // it.
            Bundle data = new Bundle();
            data.putInt(StringDecoder.decode(-9119889463953732240L), reasonId);
            ItemApi.fetchItem(request, data, this);
        }
    }

    @Override
    public void onError(HappyException e) {
        // Shows the service error but, unlike failureCall, leaves the loading state as it is.
        if (view != null) {
            view.errorService(e);
        }
    }

    @Override
    public void onItem(BaseDto dto, Bundle data) {
        if (view != null) {
            // Like onCommentResult, takes the count from an int in the Bundle returned with the
            // result.
            view.updateCommentCount(data.getInt(StringDecoder.decode(-9119889820436017808L)));
            view.finishLoading();
        }
    }

    @Override
    public void showError(String message) {
        if (view != null) {
            view.finishLoading();
            // Wraps the message in ServiceBadResponseException so the view handles it through the
            // same errorService path as exceptions.
            view.errorService(new ServiceBadResponseException(message));
        }
    }

    @Override
    public void onRestore(Bundle data) {
        // Shows the comments loader only when the boolean in the returned Bundle is true;
        // Bundle.getBoolean gives false for a missing key.
        if (view != null && data.getBoolean(StringDecoder.decode(-9119889786076279440L))) {
            view.showCommentsLoading();
        }
    }

    @Override
    public void onWallItemError(HappyException e) {
        // Only ends loading; no error is shown to the user.
        if (view != null) {
            view.finishLoading();
        }
    }

    /**
     * The cache is written only for a successful response (status 1 with a post). It uses the key
     * parts that requestWallItem put in the Bundle and stores the server timestamp under that key.
     */
    @Override
    public void onItemLoaded(ResponseWallItem response, Bundle data, String timestamp) {
        if (view != null) {
            view.finishLoading();
            view.showWallItem(response);
            // The view receives every response, failures included, but the cache is written only
            // inside this check; with no view attached, neither happens.
            if (response != null && response.getPost() != null && response.getStatus() == 1) {
                String itemText = data.getString(StringDecoder.decode(-9119889618572554896L));
                int type = data.getInt(StringDecoder.decode(-9119889652932293264L));
                int entityId = data.getInt(StringDecoder.decode(-9119889691586998928L));
                String userId = data.getString(StringDecoder.decode(-9119889751716541072L));
                // Rebuilding the key from the Bundle values makes it match the key requestWallItem
                // read for the same item.
                String key = buildKey(itemText, type, entityId, userId);
                store.storeValue(key, timestamp);
            }
        }
    }

    @Override
    public void toggleSubscription(String id) {
        ResponseLogin user = getUserData();
        if (user != null) {
            String request = RequestBuilder.buildUnfollowRequest(
                    user.getSessionId(), id, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119889098881512080L)));
            }
            // The id is the only item-specific value in the request.
            UnfollowRequester.sendUnfollow(request, this);
        }
    }

    @Override
    public void onPerformed() {
        if (view != null) {
            // Ends loading and hides the options shown for the item.
            view.finishLoading();
            view.hideOptions();
        }
    }

    @Override
    public void removeDraft(String itemId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Deletes under a key built from the user id, the item id and a decoded suffix, the
            // same shape saveDraft writes.
            String key = DiagnosticMessages.draftKey(user.getId(), itemId, StringDecoder.decode(-9119889141831185040L));
            store.deleteValue(key);
        }
    }

    @Override
    public void attachView(WallStoryPresenterContract wallItemView) {
        view = wallItemView;
    }

    @Override
    public void sendNewPost(String postContent, String photoPath, String areaId, ArrayList vpMediaIds, Boolean isHighlighted, int eventType, ArrayList attachmentIds, String docUrl) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // A decoded constant and a null fill two builder slots; the other values come from the
            // arguments in order.
            String request = RequestBuilder.buildNewPostRequest(
                    user.getSessionId(), StringDecoder.decode(-9119889266385236624L), postContent, photoPath, areaId, vpMediaIds, null, isHighlighted, eventType, attachmentIds, docUrl, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119889270680203920L)));
            }
            // No Bundle accompanies this request.
            CommentApi.fetchComment(request, null, this);
        }
    }

    @Override
    public void onDataLoaded() {
        if (view != null) {
            // Ends loading and then asks the view to go back.
            view.finishLoading();
            view.onBackPressed();
        }
    }

    @Override
    public void onServiceError(HappyException e) {
        if (view != null) {
            // Only ends loading; no error is shown.
            view.finishLoading();
        }
    }

    @Override
    public void onSuccess() {
        if (view != null) {
            // Shows the comments loader without ending the loading state.
            view.showCommentsLoading();
        }
    }

    @Override
    public void onCommentError(HappyException e) {
        failureCall(e);
    }

    @Override
    public void requestSearch(String query, int areaId, int page, int limit, int sortOrder, boolean isNavigating) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // No toast is shown for a search; page and limit control which slice of results is
            // requested.
            String request = RequestBuilder.buildSearchRequest(
                    user.getSessionId(), query, areaId, page, limit, sortOrder, isNavigating, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            WallCommentsRequest.fetchWallComments(request, this);
        }
    }

    @Override
    public void onDtoAlt(BaseDto dto) {
        if (view != null) {
            view.finishLoading();
            view.onEventCancelled();
        }
    }

    @Override
    public boolean isCompactMode() {
        // True while the flag under a decoded key is still unset in the store that markFlagSet
        // writes to.
        return store.isFlagUnset(StringDecoder.decode(-9119889305039942288L));
    }

    @Override
    public void onDownloadFinished(Document doc) {}

    @Override
    public void requestUserList(String id, Boolean isLikeList, int entityType) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Sent without a toast; isLikeList and entityType pass straight into the request.
            String request = RequestBuilder.buildUserListRequest(
                    user.getSessionId(), id, isLikeList, entityType, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            UserListRequester.fetchUserList(request, this);
        }
    }

    @Override
    public void requestLikeList(String pageStr, String countStr) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Both strings are parsed before the request is built, so non-numeric text throws
            // NumberFormatException and nothing is sent; for example "2" and "20" become 2 and 20,
            // and the constant 1 is passed as is.
            String request = RequestBuilder.buildLikeListRequest(
                    user.getSessionId(), user.getId(), Integer.parseInt(pageStr), Integer.parseInt(countStr), 1, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
            );
            if (view != null) {
                view.showToast(LanguageManager.translate(StringDecoder.decode(-9119889356579549840L)));
            }
            // Goes out through EventAssistanceFetcher with no Bundle.
            EventAssistanceFetcher.fetchAssistance(request, null, this);
        }
    }

    @Override
    public void onSaveDone(BaseDto dto) {
        if (view != null) {
            // Ends loading before asking the view to show the delete confirmation.
            view.finishLoading();
            view.showDeleteConfirm();
        }
    }
}
