/*
 * Supplies content-home groups from a per-user cache and the server, and sends follow/unfollow
 * changes. getContentHome returns whatever is cached for the logged-in user and starts a fetch.
 * onResponseLoaded later stores the raw answer under the same user-derived key and hands the
 * parsed result to the callback. updateGroup sends one group's new state, and onContentHomeUpdated
 * stores the returned raw text under that key too. Without a login nothing is read or requested.
 */
package com.valtevel.woworker.ui.settings.content_home;

import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.util.LanguageManager;
import app.util.AppLogger;
import app.util.AppUtils;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import strings.StringDecoder;

import android.content.Context;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.dto.response.ResponseContentHome;
import com.valtevel.woworker.dto.response.ResponseGroupContentHome;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.ContentHomeUpdateRequest;
import app.api2.ResponseRequest;

public class ContentHomeRepository implements ContentHomeDataSource, ContentHomeUpdateRequest.UpdateCallback,
        ResponseRequest.ResponseCallback {

    private static final String TAG = StringDecoder.decode(-9119974955277759120L);
    private final Context context;
    private final CacheDatabase cache;
    private ContentHomeCallback callback;

    public ContentHomeRepository(Context context) {
        this.context = context;
        this.cache = CacheDatabase.getInstance(context);
    }

    // Returns the cached content right away and requests a fresh copy from the server.
    @Override
    public ResponseContentHome getContentHome() {

        // With no login, the empty response built next is returned unchanged and no request is
        // made.
        ResponseLogin login = getLogin();
        ResponseContentHome response = new ResponseContentHome();

        if (login != null) {
            String sData = cache.readValue(DiagnosticMessages.prefixS(login.getId()));

            if (sData != null) {
                try {
                    // A parse failure is only logged and the empty response is kept, so the screen
                    // starts blank and waits for the server answer.
                    response = ResponseParser.parseGroupContentHome(sData);
                } catch (HappyException e) {
                    AppLogger.logError(StringDecoder.decode(-9119974740529394320L), StringDecoder.decode(-9119974835018674832L), e);
                }
            }

            String url = RequestBuilder.buildContentHomeUrl(login.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (callback != null) {
                // The loading message appears only when nothing usable was cached; with cached
                // groups the fetch runs without a progress message.
                if (response.getGroups().isEmpty()) {
                    callback.onLoadingMessage(LanguageManager.translate(StringDecoder.decode(-9119974882263315088L)));
                }
            }

            ResponseRequest.fetchResponse(url, this);
        }

        return response;
    }

    @Override
    public void updateGroup(GroupContentHome group, boolean follow) {

        ResponseLogin login = getLogin();

        if (login != null) {
            String url = RequestBuilder.buildContentHomeGroupUrl(
                    login.getSessionId(),
                    group.getId(),
                    follow,
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));

            if (callback != null) {
                callback.onLoadingMessage(LanguageManager.translate(StringDecoder.decode(-9119974916623053456L)));
            }
            // The progress opened by the message above is closed by finishLoading in
            // onContentHomeUpdated or failureCall.
            ContentHomeUpdateRequest.send(url, this);
        }
    }

    @Override
    public void setCallback(ContentHomeCallback callback) {
        this.callback = callback;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException exception) {
        // Both calls are needed: errorService reports the failure and finishLoading closes the
        // progress opened by the loading message.
        if (callback != null) {
            callback.errorService(exception);
            callback.finishLoading();
        }
    }

    @Override
    public void onContentHomeUpdated(ResponseContentHome response, String sResponse) {
        if (callback != null) {
            ResponseLogin login = getLogin();
            if (login != null) {
                // Overwrites the cached answer with the raw text from the update, so the next
                // getContentHome reads it; the shown list is not rebuilt here.
                cache.storeValue(DiagnosticMessages.prefixS(login.getId()), sResponse);
            }
            callback.finishLoading();
        }
    }

    @Override
    public void onResponseLoaded(ResponseGroupContentHome response, String sResponse) {
        if (callback != null) {
            ResponseLogin login = getLogin();
            if (login != null) {
                cache.storeValue(DiagnosticMessages.prefixS(login.getId()), sResponse);
            }
            // The callback receives the parsed object while the cache keeps the raw text, which
            // getContentHome parses again on the next visit.
            callback.onContentHomeLoaded(response);
            callback.finishLoading();
        }
    }
}
