/*
 * Presenter for the post screen that reads and writes per-user data in the CacheDatabase singleton
 * and sends publish and sync requests. Most methods first fetch the logged-in user through
 * getUserData and do nothing, or return a default, when it is null; storage keys come from
 * DiagnosticMessages helpers, usually built from the user id. publishStory shows loading on the
 * attached view and hands the request to StoryRequest, whose answer comes back through onStory or
 * onStoryError. setView must be called before publishStory, which uses the view without a null
 * check.
 */
package app.post;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.util.LanguageManager;
import app.util.AppLogger;
import app.util.AppUtils;

import strings.StringDecoder;

import app.prefs.SecurePrefs;

import android.content.Context;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api2.SyncManager;
import app.api2.StoryRequest;

public class PostPresenter implements PostContract, SyncManager.SyncListener, StoryRequest.StoryCallback{

    private static final String tag = StringDecoder.decode(-9119884211208729232L);
    private final Context context;
    /**
     * Attached screen; null until setView, so the callbacks check it before use.
     */
    private PostView view;
    /**
     * Shared cache obtained once in the constructor.
     */
    private final CacheDatabase storage;

    public PostPresenter(Context context) {
        this.context = context;
        storage = CacheDatabase.getInstance(context);
    }

    @Override
    public void setView(PostView view) {
        this.view = view;
    }

    @Override
    public void clearSession() {
        // Only sets a boolean flag to true in SecurePrefs; no cached values are removed here.
        SecurePrefs.putBoolean(this.context, StringDecoder.decode(-9119883837546574480L), true);
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public String getStoredKey() {
        // Default returned when no user is logged in; otherwise replaced by whatever the cache
        // holds for that user's key.
        String key = StringDecoder.decode(-9119883906266051216L);

        ResponseLogin userData = getUserData();

        if (userData != null) {
            key = storage.readValue(DiagnosticMessages.storedValueKey(userData.getId()));
        }

        return key;
    }

    @Override
    public Draft loadDraft(String id, String date) {
        Gson gson = new Gson();
        Draft draft = null;

        ResponseLogin userData = getUserData();

        if (userData != null) {
            // Gson returns null for a null json string, so a missing entry yields null just as a
            // missing user does.
            String json = storage.readValue(DiagnosticMessages.draftKey(userData.getId(), id, date));
            draft = gson.fromJson(json, Draft.class);
        }

        return draft;
    }

    @Override
    public void deleteDraft(String id, String date) {
        ResponseLogin userData = getUserData();

        if (userData != null) {
            storage.deleteValue(DiagnosticMessages.draftKey(userData.getId(), id, date));
        }
    }

    @Override
    public ArrayList loadItems() {

        ResponseLogin userData = getUserData();
        ArrayList list = new ArrayList();

        if (userData != null) {
            // Value keyed by the company id and the user id together.
            String grupos = storage.getTwoPartValue(userData.getCompany().getId(), userData.getId());

            try {
                list = ResponseParser.parseStatuses(grupos);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119883910561018512L), StringDecoder.decode(-9119883992165397136L), e);
            }

            // Checked after parsing, so a null stored value always ends in an empty list whatever
            // parseStatuses returned.
            if (grupos == null) {
                list = new ArrayList();
            }
        }

        return list;
    }

    @Override
    public void saveDraft(Draft story, String storyId, String version, String typeId) {
        Gson gson = new Gson();
        String json = gson.toJson(story);
        // Stored without checking for a logged-in user; the key is built from the three arguments
        // exactly as given.
        storage.storeValue(DiagnosticMessages.draftKey(storyId, version, typeId), json);
    }

    @Override
    public ResponseProfile loadProfile() {
        ResponseProfile info = null;
        ResponseLogin userData = getUserData();

        if (userData != null) {
            String perfil = storage.getValueForSection(userData.getId());

            // A parse failure is only logged, so this empty profile is returned instead of null.
            info = new ResponseProfile();

            try {
                info = ResponseParser.parseProfileInfo(perfil);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119884082359710352L), StringDecoder.decode(-9119884163964088976L), e);
            }
        }

        return info;
    }

    @Override
    public void publishStory(String mGroupId, String mMessage, String mUrl, int mUrlType, String mNguidTemp, String mStoryTempId, ArrayList mDocument, String mNguidNews, DocumentItem mAlbum, String mNameUrl, int mVisibility, ArrayList documents, Poll poll, String mGuidNews) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // Besides the post fields, the request carries the session id, the app version code
            // and the saved locale.
            String request = RequestBuilder.buildPublishStory(userData.getSessionId(), mGroupId, mMessage, mUrl, mUrlType, mNguidTemp, mStoryTempId, mDocument, mNguidNews, mAlbum, mNameUrl, mVisibility, documents, poll, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context), mGuidNews);
            // Loading is shown without a close button before the request starts.
            view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119883798891868816L)), false);
            // This presenter is the callback, so the result arrives in onStory or onStoryError.
            StoryRequest.fetchStory(request, this);
        }
    }

    @Override
    public ResponsePreview loadPreview(String urlPreviewWeb) {
        ResponsePreview preview = null;
        String valuePreviewWeb = storage.readValue(DiagnosticMessages.previewKey(urlPreviewWeb));

        // Parse errors are swallowed and leave null, so callers must handle a null preview.
        try {
            preview = ResponseParser.parsePreview(valuePreviewWeb);
        } catch (HappyException e) {
        }

        return preview;
    }

    @Override
    public void saveValue(String idUserUrl, String key) {
        // The second argument is the storage key and the first is the stored value.
        storage.storeValue(key, idUserUrl);
    }

    @Override
    public void saveSession(String sessionId, ResponseLogin user) {
        // Keyed by company id and user id; user is dereferenced directly, so it must not be null.
        storage.storeValue(DiagnosticMessages.sessionKey(user.getCompany().getId(), user.getId()), sessionId);
    }

    @Override
    public void saveToken(String token) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // Stores a hex hash of the user id joined with the token, not the token itself; for
            // user id 42 and token abc the hashed input is 42abc.
            storage.storeValue(DiagnosticMessages.tokenKey(userData.getId()), com.valtevel.woworker.utils.AppUtils.hashHex(userData.getId() + token));
        }
    }

    @Override
    public String getStoredId() {
        String id = StringDecoder.decode(-9119883833251607184L);

        ResponseLogin userData = getUserData();

        if (userData != null) {
            String idUser = userData.getId();
            // Looks up the cache with the raw user id as the key.
            id = storage.getValueByKey(idUser);
        }

        return id;
    }

    @Override
    public void syncItems() {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            String params = RequestBuilder.syncParams(responseLogin.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(this.context));
            // This presenter is passed as the sync listener.
            SyncManager.sync(params, responseLogin, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {

    }

    @Override
    public void onStory(Story story) {
        if (view != null) {
            // A null story is reported through showStoryError instead of showStory.
            if (story != null) {
                view.showStory(story);
            } else {
                view.showStoryError();
            }
        }
    }

    @Override
    public void onStoryError(HappyException e) {
        if (view != null) {
            // Loading is closed before the error is passed on.
            view.finishLoading();
            view.errorService(e);
        }
    }
}
