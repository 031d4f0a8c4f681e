/*
 * Builds JSON requests from the stored login session, the app version code and the saved locale,
 * and sends them through one of three API classes, passing itself as the callback. It then relays
 * each response or failure to the attached presenter. setView must be called before any result can
 * reach the screen, and every callback checks for a null view, so results that arrive while none
 * is attached are dropped. If no login is stored, each request method returns without sending
 * anything and without starting a loading indicator.
 */
package com.valtevel.woworker.ui.settings_notifications;

import android.content.Context;

import app.api2.NotificationSettingsApi;
import app.api2.NotificationSettingsLoadApi;
import app.api2.NotificationSettingsRequest;
import app.cache.CacheDatabase;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * One object serves as the callback for all three API classes, so responses to loading, updating
 * and mute-time requests all land in this instance.
 */
class NotificationSettingsModel implements SettingsModel, NotificationSettingsLoadApi.NotificationSettingsLoadCallback, NotificationSettingsRequest.NotificationSettingsCallback, NotificationSettingsApi.NotificationSettingsCallback {

    private final Context context;
    private final CacheDatabase session;
    /**
     * Null until setView is called; it is written only there and checked before every use.
     */
    private SettingsNotificationsPresenter view;

    public NotificationSettingsModel(Context context) {
        this.context = context;
        this.session = CacheDatabase.getInstance(context);
    }

    @Override
    public void onNotificationSettingsUpdated(ResponseNotificationSettings settings) {
        // All three success callbacks do the same thing: hand the full settings to the presenter,
        // which rebinds the screen, and then stop the loading indicator.
        if (view != null) {
            view.onSettingsLoaded(settings);
            view.finishLoading();
        }
    }

    @Override
    public void setMuteTime(String dateFrom, String dateTo) {
        // A null login means no session; the method then sends nothing and shows no progress.
        ResponseLogin login = getLogin();
        if (login != null) {
            String sessionId = login.getSessionId();
            String appVersion = AppUtils.getVersionCode(context);
            String languageCode = AppUtils.getSavedLocale(context);
            // The dates go into the request exactly as the presenter passes them; no parsing or
            // checks happen here.
            String jsonRequest = RequestBuilder.buildMuteTimeRequest(sessionId, dateFrom, dateTo, appVersion, languageCode);
            if (view != null) {
                // Progress starts before the request, so the matching finishLoading comes from a
                // success or failure callback.
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119916487887958672L)), false);
            }
            // The mute request answers with the full settings, which reach onNotificationSettings
            // and redraw the screen.
            NotificationSettingsApi.fetchNotificationSettings(jsonRequest, this);
        }
    }
    @Override
    public void setView(SettingsNotificationsPresenter view) {
        this.view = view;
    }

    @Override
    public void loadSettings(boolean forceRefresh) {
        ResponseLogin login = getLogin();
        if (login != null) {
            String sessionId = login.getSessionId();
            String settingsText = null;
            String appVersion = AppUtils.getVersionCode(context);
            String languageCode = AppUtils.getSavedLocale(context);
            // Built the same way as the other requests: session id, app version code and saved
            // locale are read fresh on each call.
            String jsonRequest = RequestBuilder.buildSettingsRequest(sessionId, settingsText, appVersion, languageCode);
            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119916419168481936L)), false);
            }
            NotificationSettingsLoadApi.loadNotificationSettings(jsonRequest, this);
        }
    }

    /**
     * The category argument carries the area key the presenter chose, and only the numeric type of
     * updatedType goes into the request.
     */
    @Override
    public void updateSetting(NotificationType updatedType, boolean disabled, int muted, String category, String mutedUntil) {
        ResponseLogin login = getLogin();
        if (login != null) {
            String sessionId = login.getSessionId();
            String appVersion = AppUtils.getVersionCode(context);
            String languageCode = AppUtils.getSavedLocale(context);
            // Builds the request from the session id, category, numeric type, disabled and muted
            // values, mute-until date, version code and locale.
            String jsonRequest = RequestBuilder.buildUpdateSettingRequest(sessionId, category, updatedType.getType(), disabled, muted, mutedUntil, appVersion, languageCode);
            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119916453528220304L)), false);
            }
            NotificationSettingsRequest.fetchNotificationSettings(jsonRequest, this);
        }
    }

    /**
     * Each request method calls this again instead of caching the login, so it uses whatever login
     * is currently stored.
     */
    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException exception) {
        // The error is passed on before loading stops, so the screen reports it and then clears
        // the progress.
        if(view != null){
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onNotificationSettings(ResponseNotificationSettings settings) {
        // Does the same as onNotificationSettingsUpdated and onNotificationSettingsLoaded.
        if (view != null) {
            view.onSettingsLoaded(settings);
            view.finishLoading();
        }
    }

    @Override
    public void onNotificationSettingsLoaded(ResponseNotificationSettings responseNotificationSettings) {
        if (view != null) {
            view.onSettingsLoaded(responseNotificationSettings);
            view.finishLoading();
        }
    }
}
