/*
 * Connects a document screen to the server and to a local key-value cache. Methods that start
 * requests build an endpoint URL from the logged-in user's base URL, the app version code and the
 * saved locale. They then show a loading message and pass this presenter as the callback to an
 * asynchronous request class. The callbacks end the loading state and forward results or errors to
 * the view. Profiles and document lists are cached as raw response text, keyed by user id, with
 * lists also keyed by container, so reads can be served without a network round trip.
 */
package app.obvonix;

import app.api2.ProfileInfoRequest;
import app.api2.SaveRequest;
import api3.ListRequest;
import api3.SendRequest;
import api3.UploadRequest;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import java.util.ArrayList;

/**
 * One instance serves as the model and as the listener for every request type it starts, so each
 * response comes back to the methods at the bottom of this class.
 */
public class ObvoNixPresenter implements DocumentModel, ProfileInfoRequest.ProfileCallback, SaveRequest.SaveCallback, SendRequest.SendCallback, UploadRequest.UploadCallback, ListRequest.ListCallback {

    private static final String TAG = StringDecoder.decode(-9119824025832010384L);

    private final CacheDatabase preferences;
    /**
     * Holds the raw cached list text from the latest getDocuments call that had a user; each such
     * call overwrites it, with whatever readValue returns when no entry is stored.
     */
    private String cachedDocuments;
    /**
     * Stays null until setView is called; every callback checks it, so results that arrive with no
     * view attached are dropped, cache writes in onListLoaded included.
     */
    private DocumentView view;
    private final Context context;
    /**
     * Action codes compared against actionType in onActionResult: 0 shows the share screen, 1 and
     * 2 show the download screen with false and true respectively.
     */
    private final int modeEdit = 1;
    private final int modeOpen = 0;
    private final int modeDelete = 2;

    public ObvoNixPresenter(Context context) {
        this.context = context;
        this.preferences = CacheDatabase.getInstance(context);
    }

    @Override
    public ResponseProfile getProfile() {
        String cachedProfile;
        // Stays null when there is no user, so callers get null rather than an empty profile in
        // that case.
        ResponseProfile profile = null;
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String profileKey = DiagnosticMessages.profileCacheKey(userData.getId());
            cachedProfile = preferences.readValue(profileKey);
            // If parsing throws, the assignment below never happens and this fresh instance is
            // what the id check sees and what is returned.
            profile = new ResponseProfile();
            try {
                profile = ResponseParser.parseProfileInfo(cachedProfile);
            }
            catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119823531910771344L), StringDecoder.decode(-9119823673644692112L), e);
            }
            // A cache miss, a parse failure or a profile without an id all start a network fetch;
            // the value returned here is still the cached one, and the fetched profile only
            // reaches the view later through a callback.
            if (profile == null || TextUtils.isEmpty(profile.getId())) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119823720889332368L)), false);
                String profileUrl = RequestBuilder.buildUserProfileUrl(userData.getId(), userData.getBaseUrl(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
                ProfileInfoRequest.fetchProfile(profileUrl, ObvoNixPresenter.this);
            }
        }
        return profile;
    }

    @Override
    public void saveDocument(String containerUrl, String containerName, ObvoNix document, boolean isNewDocument) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String saveUrl = RequestBuilder.buildSaveUrl(userData.getBaseUrl(), containerUrl, StringDecoder.decode(-9119823222673126032L), containerName, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119823226968093328L)), false);
            }
            // The new-document flag travels with the request in this bundle so that onSaveResult
            // can tell the view whether a new document was created.
            Bundle savePayload = new Bundle();
            savePayload.putBoolean(StringDecoder.decode(-9119823261327831696L), isNewDocument);
            savePayload.putSerializable(StringDecoder.decode(-9119823304277504656L), document);
            SaveRequest.save(saveUrl, savePayload, this);
        }
    }

    @Override
    public ArrayList getDocuments(String containerName) {
        // Returned unchanged when there is no user, no cached entry or a parse failure, so callers
        // always get a list and never null.
        ArrayList documents = new ArrayList();
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // This key is built from the same container name and user id that onListLoaded uses
            // when it stores a response, so a list loaded earlier can be read back here offline.
            String documentsKey = DiagnosticMessages.documentsCacheKey(containerName, userData.getId());
            cachedDocuments = preferences.readValue(documentsKey);
            if (cachedDocuments != null) {
                try {
                    documents = ResponseParser.parseDocumentProfiles(cachedDocuments);
                }
                catch (HappyException e) {
                    AppLogger.logError(StringDecoder.decode(-9119823342932210320L), StringDecoder.decode(-9119823484666131088L), e);
                }
            }
        }
        return documents;
    }

    @Override
    public void uploadDocument(String uploadUrl, String containerName, ObvoNix document, boolean isNewDocument, boolean shouldUploadAndSend) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String apiUrl = RequestBuilder.buildUploadUrl(userData.getBaseUrl(), uploadUrl, containerName, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (view != null) {
                // The flag only picks the loading text here; it is also passed to UploadRequest,
                // which decides what happens after the upload.
                String loadingMessage = shouldUploadAndSend
                    ? LanguageManager.translate(StringDecoder.decode(-9119823128183845520L))
                    : LanguageManager.translate(StringDecoder.decode(-9119823179723453072L));
                view.startLoading(loadingMessage, false);
            }
            UploadRequest.upload(apiUrl, document, context, isNewDocument, shouldUploadAndSend, this);
        }
    }

    @Override
    public void sendDocument(String containerUrl, String containerName, boolean shouldSend, ObvoNix document) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String sendUrl = RequestBuilder.buildSendUrl(userData.getBaseUrl(), containerUrl, containerName, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            // The loading message appears only when shouldSend is false; otherwise the request is
            // sent with no loading state on the view.
            if (view != null && !shouldSend) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119823055169401488L)), false);
            }
            Bundle sendPayload = new Bundle();
            sendPayload.putSerializable(StringDecoder.decode(-9119823089529139856L), document);
            SendRequest.send(sendUrl, sendPayload, this);
        }
    }

    @Override
    public void setView(DocumentView view) {
        this.view = view;
    }

    /**
     * Reloads the document list from the server; results arrive in onListLoaded or
     * onEmptyResponse.
     */
    @Override
    public void reloadDocuments() {
        // Unlike the other request methods, this URL is built without any container or document
        // path, only from the user's base URL, version code and locale.
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String documentUrl = RequestBuilder.buildProfileUrl(userData.getBaseUrl(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119823755249070736L)), false);
            }
            ListRequest.load(documentUrl, this);
        }
    }

    /**
     * Writes profileJson under the profile cache key, which replaces the cached profile JSON; the
     * next getProfile then fails to parse it or finds no id and refetches. userData is not
     * null-checked here, unlike elsewhere.
     */
    @Override
    public void storeProfile(String profileJson) {
        ResponseLogin userData = getUserData();
        String profileKey = DiagnosticMessages.profileCacheKey(userData.getId());
        preferences.storeValue(profileKey, profileJson);
    }

    @Override
    public ResponseLogin getUserData() {
        // Read again from the context on each call rather than kept in a field, so each method
        // sees the current login state.
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onProfileResult(ObvoNix document, boolean isFileData) {
        if (view != null) {
            view.finishLoading();
            view.showPreview(document, isFileData);
        }
    }

    @Override
    public void onActionResult(int actionType, Bundle resultBundle) {
        if (view != null) {
            view.finishLoading();
            // Any actionType other than 0, 1 or 2 only clears the loading state. For example,
            // actionType 2 reads the document from the bundle and calls showDownload(document,
            // true).
            if (actionType == modeOpen) {
                ObvoNix sendDocument = (ObvoNix)resultBundle.getSerializable(StringDecoder.decode(-9119823909867893392L));
                view.showShare(sendDocument, true, true);
            }
            else if (actionType == modeEdit) {
                ObvoNix saveDocumentResult = (ObvoNix)resultBundle.getSerializable(StringDecoder.decode(-9119823948522599056L));
                view.showDownload(saveDocumentResult, false);
            }
            else if (actionType == modeDelete) {
                ObvoNix deleteDocument = (ObvoNix)resultBundle.getSerializable(StringDecoder.decode(-9119823987177304720L));
                view.showDownload(deleteDocument, true);
            }
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.finishLoading();
            // The exception object goes to the view unchanged, so the view decides how each
            // failure is presented.
            view.errorService(exception);
        }
    }

    @Override
    public void onEmptyResponse(BaseDto response) {
        if (view != null) {
            view.finishLoading();
            view.showEmpty();
        }
    }

    @Override
    public void onListLoaded(ArrayList list, Bundle requestParams, String responseBody) {
        if (view != null) {
            view.finishLoading();
            // An empty list only ends loading: the view is not updated and the cached list is not
            // replaced.
            if (list.size() > 0) {
                // The container document comes from the request parameters, not the response, and
                // its container value together with the user id forms the cache key.
                ObvoNix containerDocument = (ObvoNix)requestParams.getSerializable(StringDecoder.decode(-9119823871213187728L));
                ResponseLogin userData = getUserData();
                // The view is updated before the cache write, and it is updated even when the
                // container document or user is missing and nothing gets cached.
                view.showDocuments(containerDocument, list);
                if (containerDocument != null && userData != null) {
                    String documentsKey = DiagnosticMessages.documentsCacheKey(containerDocument.getContainer(), userData.getId());
                    // The whole raw response body is stored, not the parsed list, so getDocuments
                    // reparses it with parseDocumentProfiles.
                    preferences.storeValue(documentsKey, responseBody);
                }
            }
        }
    }

    @Override
    public void onSaveResult(Bundle resultBundle) {
        if (view != null) {
            view.finishLoading();
            ObvoNix saveDocument = (ObvoNix)resultBundle.getSerializable(StringDecoder.decode(-9119823789608809104L));
            // Passed straight to the view so it can handle a newly created document differently
            // from an updated one.
            boolean wasNewDocument = resultBundle.getBoolean(StringDecoder.decode(-9119823828263514768L));
            view.onDocumentSaved(saveDocument, wasNewDocument);
        }
    }

    @Override
    public void onProfileWithUser(ResponseProfile profile, String userResponse) {
        if (view != null) {
            view.finishLoading();
            // Only a status of exactly 1 counts as success. A null profile or any other status,
            // for example 0, is reported as an UnknownException through the same errorService path
            // used by failureCall.
            if (profile != null && profile.getStatus() == 1) {
                view.onProfileLoaded(profile, userResponse);
            }
            else {
                UnknownException error = new UnknownException();
                view.errorService(error);
            }
        }
    }
}
