/*
 * Fetches the logged-in user's blocked list, cache first and network second. getBlockedUsers
 * parses any cached response stored under a key derived from the user id and returns it at once.
 * It then sends a request to BlockedUsersService with the user id and the cached text in a Bundle.
 * onSuccess compares the raw reply with the cached text and stores it and notifies the callback
 * only when they differ, so an unchanged list is not redrawn.
 */
package com.valtevel.woworker.ui.settings.block_user;

import app.api2.BlockedUsersService;

import app.cache.CacheDatabase;

import app.cache.DiagnosticMessages;

import strings.StringDecoder;

import app.util.AppLogger;

import app.util.DeviceUtils;

import app.util.LanguageManager;

import app.util.RequestBuilder;

import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

class BlockUserRemoteRepository implements BlockUserRepository, BlockedUsersService.Callback {

    private static final String LOG_TAG = StringDecoder.decode(-9119975719781937808L);
    private final Context context;
    private BlockUserCallback callback;
    /**
     * A key-value cache that holds the last raw response for each user.
     */
    private final CacheDatabase preferences;

    public BlockUserRemoteRepository(Context context) {
        this.context = context;
        preferences = CacheDatabase.getInstance(this.context);
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public ResponseBlockedUser getBlockedUsers() {

        ResponseLogin login;
        login = getLogin();
        ResponseBlockedUser result;
        result = new ResponseBlockedUser();

        // Without a login, no request is made and an empty ResponseBlockedUser is returned.
        if (login != null) {

            String cachedData;
            cachedData = preferences.readValue(DiagnosticMessages.getSafeString(login.getId()));

            // A parse failure is logged and the empty result kept, but the network request still
            // goes out.
            try {
                result = ResponseParser.parseBlockedUser(cachedData);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119975432019128976L), StringDecoder.decode(-9119975517918474896L), e);
            }

            String version = DeviceUtils.getVersionCode(this.context);
            String savedLocale = DeviceUtils.getSavedLocale(this.context);

            String url;
            url = RequestBuilder.blockedUsersUrl(login.getSessionId(), version, savedLocale);

            // Progress is shown only when nothing was cached, such as on a first visit; with
            // cached data, the list is shown while the refresh runs quietly.
            if (callback != null && TextUtils.isEmpty(cachedData)) {
                String message = LanguageManager.translate(StringDecoder.decode(-9119975565163115152L));
                callback.startLoading(message, false);
            }

            // The user id and cached text travel with the request, so onSuccess can key the cache
            // and compare against them.
            Bundle data = new Bundle();
            data.putString(StringDecoder.decode(-9119975599522853520L), login.getId());
            data.putString(StringDecoder.decode(-9119975633882591888L), cachedData);

            BlockedUsersService.request(url, data, this);

        }

        return result;
    }

    @Override
    public void setCallback(BlockUserCallback callback) {
        this.callback = callback;
    }

    /**
     * Errors go to the view and end any progress; with no callback set, they are dropped.
     */
    @Override
    public void failureCall(HappyException error) {
        if (callback != null) {
            callback.errorService(error);
            callback.finishLoading();
        }
    }

    @Override
    public void onSuccess(ResponseBlockedUser resObject,
                   Bundle data_extra,
                   String responseString) {

        if(callback != null) {
            String userId = data_extra.getString(StringDecoder.decode(-9119975659652395664L));
            String cacheData = data_extra.getString(StringDecoder.decode(-9119975694012134032L));

            // Identical text means the cached list already on screen is current, so nothing is
            // stored or redrawn; finishLoading still runs to close any progress message.
            if (resObject != null && !responseString.equals(cacheData)) {

                preferences.storeValue(DiagnosticMessages.getSafeString(userId), responseString);
                callback.onBlockedUsersLoaded(resObject);
            }

            callback.finishLoading();
        }

    }

}
