/*
 * Backs the Whatsup presenter with the stored login, a cache database and SecurePrefs flags.
 * refreshWhatsup sends a request at most once an hour, and its callback stores the raw response
 * and the refresh time, then forwards the parsed response to the presenter. Almost every read
 * depends on the stored user and falls back to null, "" or false when none exists.
 */
package app.whatsup;

import app.api2.WhatsupRequest;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.prefs.SecurePrefs;
import app.util.AppUtils;
import app.util.RequestBuilder;
import app.whatsup.ui.NotificationCounter;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WhatsupStoreImpl implements WhatsupStore, WhatsupRequest.WhatsupCallback {

    private final Context context;
    private WhatsupPresenter presenter;
    private final CacheDatabase database;

    public WhatsupStoreImpl(Context context) {
        this.context = context;
        // Uses the shared database instance for this context.
        this.database = CacheDatabase.getInstance(context);
    }

    @Override
    public boolean isIntentConsumed() {
        return SecurePrefs.getBoolean(context, "intent_consumed");
    }

    @Override
    public ResponseNotifications loadNotifications() {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            // Returns null when no user is stored.
            return database.getNotifications(responseLogin.getId(), 1);
        }
        return null;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public boolean shouldShowNotifications() {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            ResponseNotifications notifications = database.getNotifications(responseLogin.getId(), 1);
            String sessionKey = database.readValue(DiagnosticMessages.sessionKey(responseLogin.getId()));
            NotificationCounter counter = new NotificationCounter();
            // The counter decides from the cached notifications and the user's stored session key.
            return counter.updateFromNotifications(notifications, sessionKey);
        }
        return false;
    }

    @Override
    public String readSessionKey() {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            // The stored session key of this user is returned
            return database.readValue(DiagnosticMessages.sessionKey(responseLogin.getId()));
        }
        // Returns an empty key when no user is logged in.
        return "";
    }

    @Override
    public void refreshWhatsup() {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            String lastRefreshStr =
                    database.readValue(DiagnosticMessages.lastRefreshKey(responseLogin.getId()));
            long lastRefresh = 0L;
            // A missing or malformed timestamp leaves lastRefresh at 0, so the elapsed time always
            // exceeds an hour and a refresh is attempted.
            try {
                lastRefresh = Long.parseLong(lastRefreshStr);
            } catch (Exception ignored) {
            }
            // Refresh at most once per hour
            if ((System.currentTimeMillis() - lastRefresh) > 3600000L
                    && SecurePrefs.getBoolean(context, "do_login")) {
                // This line is reached only when the do_login flag is set and more than 3,600,000
                // ms have passed. For example, a refresh 30 minutes ago (1,800,000 ms) skips the
                // request.
                String loginValue = database.getValueByKey(responseLogin.getId());
                // This store is passed as callback, so the result arrives in onWhatsupLoaded or
                // one of the error methods.
                WhatsupRequest.fetchWhatsup(RequestBuilder.buildWhatsupParams(
                        responseLogin.getSessionId(), loginValue,
                        AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context)
                ), null, this);
            }
        }
    }

    @Override
    public void setPresenter(WhatsupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onWhatsupLoaded(ResponseWhatsup response, Bundle bundle, String raw) {
        // If no presenter is set, the response is discarded and nothing is cached.
        if (presenter != null) {
            ResponseLogin responseLogin = getUserData();
            if (responseLogin != null) {
                // The raw response and timestamp are stored only for a known user. The timestamp
                // written here is what the hourly check in refreshWhatsup reads.
                database.storeValue(
                        DiagnosticMessages.whatsupResponseKey(responseLogin.getId()),
                        raw
                );
                database.storeValue(
                        DiagnosticMessages.lastRefreshKey(responseLogin.getId()),
                        String.valueOf(System.currentTimeMillis())
                );
            }
            // The presenter receives the response even when no user is stored.
            presenter.onWhatsupReceived(response);
        }
    }

    /**
     * Errors write no timestamp, so the next refreshWhatsup call tries again.
     */
    @Override
    public void onWhatsupError(HappyException happyException) {
    }

    @Override
    public void failureCall(HappyException happyException) {
    }

    @Override
    public void saveWorkingHoursIntro(boolean show, WorkingHoursConfig workingHoursConfig) {
        // The enabled flag is stored in prefs for everyone, while the config JSON is stored only
        // per known user.
        SecurePrefs.putBoolean(context, "working_hours_intro_enabled", show);
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            database.storeValue(
                    DiagnosticMessages.workingHoursConfigKey(responseLogin.getId()),
                    new Gson().toJson(workingHoursConfig)
            );
        }
    }

    @Override
    public boolean isWorkingHoursIntroViewed() {
        return SecurePrefs.getBoolean(context, "working_hours_intro_viewed");
    }

    @Override
    public boolean shouldShowWorkingHoursIntro() {
        ResponseLogin responseLogin = getUserData();
        // Returns false only for a stored user at access level 1.
        if (responseLogin != null && responseLogin.getAccessLevel() == 1)
            return false;
        else
            return true;
    }
}
