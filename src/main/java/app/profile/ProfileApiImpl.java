/*
 * Carries out profile actions against the server for a ProfilePresenterContract and passes the
 * results back to it. Each outgoing method first reads the stored login through getUserData and
 * does nothing when there is none. The request methods build a request from the session id, app
 * version code and saved locale, show a translated message, and send it with this object as the
 * listener; uploadAttachments hands files to an UploadManager instead. Replies come back through
 * the listener callbacks, which end loading on the view and cache the JSON of a successful
 * profile. The view may be left unset, and every call on it is guarded.
 */
package app.profile;

import upload.UploadListener;
import upload.UploadManager;
import app.upload.UploadResult;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.RequestBuilder;
import app.util.LanguageManager;
import app.util.AppUtils;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api2.CoworkerFollowRequest;
import api.RequestHelper;

public class ProfileApiImpl implements ProfileApi, RequestHelper.RequestListener, CoworkerFollowRequest.FollowListener, UploadListener {

    /**
     * Shared cache instance; onProfileLoaded writes each successful profile's raw JSON into it
     * under a key built from the profile id.
     */
    private final CacheDatabase dataManager;
    private final Context context;
    /**
     * The presenter that receives results; it may stay null, in which case replies reach no view
     * and nothing is cached.
     */
    private ProfilePresenterContract v;

    public ProfileApiImpl(Context context) {
        this.context = context;
        dataManager = CacheDatabase.getInstance(context);
    }

    @Override
    public void setView(ProfilePresenterContract v) {
        this.v = v;
    }

    @Override
    public void setFollow(final String coworkerId, int follow) {
        ResponseLogin currentLogin = getUserData();
        if (currentLogin != null) {
            // The follow value is passed through unchanged, and this object is the listener, so
            // the outcome arrives through this class's callbacks.
            String request = RequestBuilder.buildDetailRequest(currentLogin.getSessionId(), coworkerId, follow, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (v != null)
                v.showMessage(LanguageManager.translate(StringDecoder.decode(-9120344455609201296L)));
            CoworkerFollowRequest.execute(request, null, this);
        }
    }

    @Override
    public void uploadAttachments(final ArrayList mItemList, final ArrayList mImageList) {
        ResponseLogin currentLogin = getUserData();
        if (currentLogin != null) {
            // The cast requires the context given to the constructor to be an Activity; any other
            // Context throws ClassCastException here.
            UploadManager manager = new UploadManager((Activity) context, currentLogin.getSessionId(), AppUtils.getVersionCode(context), this);
            manager.upload(mItemList, StringDecoder.decode(-9120344356824953488L), mImageList, StringDecoder.decode(-9120344382594757264L), false);
        }
    }

    @Override
    public void sendFieldUpdate(String docId, String fieldId) {
        ResponseLogin currentLogin = getUserData();
        if (currentLogin != null) {
            // Of the builder's optional slots, only the document id and field id are filled;
            // sendRequest uses the same builder with the type, key and value slots instead.
            String request = RequestBuilder.buildRequest(currentLogin.getSessionId(), docId, fieldId, null, null, null, null, null, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (v != null)
                v.showMessage(LanguageManager.translate(StringDecoder.decode(-9120344489968939664L)));
            RequestHelper.send(request, this);
        }
    }

    @Override
    public void sendRequest(String requestType, String filedKey, String filedValue) {
        ResponseLogin currentLogin = getUserData();
        if (currentLogin != null) {
            String request = RequestBuilder.buildRequest(currentLogin.getSessionId(), null, requestType, null, null, filedKey, null, filedValue, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (v != null)
                v.showMessage(LanguageManager.translate(StringDecoder.decode(-9120344421249462928L)));
            RequestHelper.send(request, this);
        }
    }

    @Override
    public void onUploadProgress(long timestamp) {

    }

    @Override
    public void onUploadDone() {
        if (v != null) {
            v.sendFiles();
        }
    }

    @Override
    public void onFileUpdated(UploadResult response) {
        if (v != null) {
            v.addFile(response.getUploadFile().getFileUrl());
        }
    }

    /**
     * Loading ends for every reply, but the profile is cached and shown only when it is present
     * and its status is 1; a status of 0, for example, only stops the loading state.
     */
    @Override
    public void onProfileLoaded(ResponseProfile profile, String jsonResult) {
        if (v != null) {
            v.finishLoading();
            if (profile != null && profile.getStatus() == 1) {
                dataManager.storeValue(DiagnosticMessages.profileKey(profile.getId()), jsonResult);
                v.updateProfile(profile);
            }
        }
    }

    @Override
    public void onFollowChanged(Bundle extras) {
        if (v != null) {
            v.finishLoading();
            v.onFollowChanged();
        }
    }

    /**
     * A failure only ends the loading state; the error is not passed to the view.
     */
    @Override
    public void failureCall(HappyException error) {
        if (v != null) {
            v.finishLoading();
        }
    }

    /**
     * Returns the login held by ResponseLogin for this context; a null result makes each request
     * method above return without sending anything.
     */
    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }
}
