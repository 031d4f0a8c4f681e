/*
 * Implements ProfileRepository with a CacheDatabase cache and asynchronous request helpers. Each
 * request operation needs a session from getUserData and does nothing without one. Requests pass
 * this object as their callback, and those callbacks forward results to the presenter from
 * attachPresenter, usually ending its loading state. Most callbacks skip a null presenter, but
 * uploadImage and onUploadResult use it directly, so it must be attached before those run.
 */
package app.groupdetail;

import app.util.RequestBuilder;
import app.util.AppUtils;
import app.util.AppLogger;
import app.util.LanguageManager;
import app.util.ResponseParser;

import app.api2.ProfileInfoRequest;
import app.api2.ProfileRequests;
import app.api2.RemoveMemberRequest;

import app.storage.FileUploadTask;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import strings.StringDecoder;

import app.upload.UploadResult;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

class ProfileRepositoryImpl implements ProfileRepository, ProfileInfoRequest.ProfileCallback, RemoveMemberRequest.RemoveMemberCallback, ProfileRequests.RequestCallback, FileUploadTask.UploadCallback {

    private static final String TAG = StringDecoder.decode(-9120021688816906896L);
    /**
     * Local key-value cache; fetchProfile reads it and saveUserData writes it.
     */
    private final CacheDatabase storage;
    private GroupDetailPresenter presenter;
    private final Context context;

    public ProfileRepositoryImpl(Context context) {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }

    @Override
    public void attachPresenter(GroupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the cached copy at once and starts a network fetch whose result arrives later in
     * onProfileWithUser. With no session it returns a new empty ResponseProfile rather than null.
     * A missing, unparsable or id-less cache entry returns null.
     */
    @Override
    public ResponseProfile fetchProfile(String profileKey) {
        ResponseProfile profile = new ResponseProfile();
        ResponseLogin session = getUserData();
        if (session != null) {
            String cached = storage.readValue(DiagnosticMessages.profileKey(profileKey));
            try {
                profile = ResponseParser.parseProfileInfo(cached);
            } catch (HappyException ex) {
                AppLogger.logError(StringDecoder.decode(-9120021439708803728L), StringDecoder.decode(-9120021542788018832L), ex);
            }
            if (profile == null || TextUtils.isEmpty(profile.getId())) {
                profile = null;
            }
            String url = RequestBuilder.buildProfileRequest(
                    profileKey,
                    session.getSessionId(),
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));
            ProfileInfoRequest.fetchProfile(url, this);
        }
        return profile;
    }

    @Override
    public void saveUserData(ResponseLogin session) {
        Gson gson = new Gson();
        // Stores the session as Gson JSON between two fixed strings, under a key built from the
        // session id.
        storage.storeValue(DiagnosticMessages.userDataKey(session.getId()), StringDecoder.decode(-9120021255025210000L) + gson.toJson(session) + StringDecoder.decode(-9120021358104425104L));
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void updateProfile(String groupKey, String groupName, String groupStatus, String bgUrl, String photoUrl, int notifMode, int contentMode, int privacyMode, int roleMode) {
        ResponseLogin session = getUserData();
        if (session != null) {
            // The builder takes photoUrl before bgUrl, the reverse of this method's parameter
            // order. The reply arrives in onGroupUpdated or failureCall.
            String url = RequestBuilder.buildUpdateProfile(session.getSessionId(), groupName, groupStatus, photoUrl, bgUrl,
                    notifMode, contentMode, privacyMode, roleMode, groupKey, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (presenter != null) {
                presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9120021366694359696L)), false);
            }
            ProfileRequests.send(url, this);
        }
    }

    @Override
    public void uploadImage(Uri fileUri, String kind) {
        ResponseLogin session = getUserData();
        if (session != null) {
            // presenter.getActivity() is called here, so a presenter must already be attached.
            // kind is sent with the file and comes back as UploadResult.getType for routing.
            FileUploadTask task = new FileUploadTask(
                    presenter.getActivity(), this, session.getSessionId(), AppUtils.getVersionCode(context));
            task.execute(fileUri, StringDecoder.decode(-9120021590032659088L), kind);
        }
    }

    @Override
    public void onUploadResult(UploadResult result) {
        // Results without an uploaded file or file URL are dropped without telling the presenter.
        if (result.getUploadFile() == null || result.getUploadFile().getFileUrl() == null) {
            return;
        }
        // One upload type passes the URL to renameGroup and the other to setGroupDescription; any
        // other type is ignored.
        if (result.getType().equals(StringDecoder.decode(-9120021615802462864L))) {
            presenter.renameGroup(result.getUploadFile().getFileUrl());
        } else if (result.getType().equals(StringDecoder.decode(-9120021654457168528L))) {
            presenter.setGroupDescription(result.getUploadFile().getFileUrl());
        }
    }

    @Override
    public void leaveGroup(String groupId) {
        ResponseLogin session = getUserData();
        if (session != null) {
            // The request combines the session id, the group id and the user's own id.
            String url = RequestBuilder.buildStatusRequest(session.getSessionId(), groupId, session.getId(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (presenter != null) {
                presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9120021401054098064L)), false);
            }
            RemoveMemberRequest.send(url, null, this);
        }
    }

    @Override
    public void onUploadProgress(long elapsed) {

    }

    @Override
    public void onProfileWithUser(ResponseProfile profile, String userData) {
        // A network profile is applied only if a presenter is attached and the profile has a
        // non-empty id.
        if (presenter != null && profile != null && !TextUtils.isEmpty(profile.getId())) {
            presenter.setProfile(profile);
        }
    }

    @Override
    public void onEmptyResponse(Bundle extras) {
        // Asks for area confirmation before ending the loading state.
        if (presenter != null) {
            presenter.confirmAndReturnArea();
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        // Reports the error, then ends the loading state that was started by updateProfile or
        // leaveGroup.
        if (presenter != null) {
            presenter.errorService(ex);
            presenter.finishLoading();
        }
    }

    @Override
    public void onGroupUpdated(CompanyArea area) {
        // Updates the presenter's area before ending the loading state.
        if (presenter != null) {
            presenter.setCompanyArea(area);
            presenter.finishLoading();
        }
    }
}
