/*
 * Implements the main screen's data side over CacheDatabase (prefs), SecurePrefs and default
 * SharedPreferences, and serves as callback for the login, alerts, push and whatsup requests. Most
 * request methods read the current user from ResponseLogin.getInstance, do nothing when there is
 * none, build a body with RequestBuilder and send it. The matching callback stores hashes, tokens
 * or times under user-keyed entries and forwards the result to the presenter set by attachView.
 * When no presenter is attached, a callback skips the presenter call. The context must be a
 * BaseActivity, because the constructor casts it.
 */
package app.main;

import app.base.BaseActivity;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.api2.LoginRequest;
import app.api2.PushRequest;
import app.api2.SessionApi;
import app.api2.WhatsupRequest;
import app.api2.ListNotificationsRequest;

import model.StringPair;

import app.prefs.SecurePrefs;

import app.session.LoginPresenter;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.util.ServiceModule;

import com.google.android.gms.tasks.Task;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class MainSchedulerInteractor implements MainInteractor, SessionApi.LoginCallback, LoginRequest.LoginCallback, ListNotificationsRequest.NotificationsCallback, PushRequest.PushCallback, WhatsupRequest.WhatsupCallback {
    private Context context;
    /**
     * LoginPresenter handles session removal, the logout dialog and the biometric check.
     */
    private final LoginPresenter pushService;
    private MainPresenterContract view;
    /**
     * Kept only in memory and set by successCall, so a new instance starts at false and
     * LOGIN_REFRESHED resends the push settings.
     */
    private boolean pushTokenSent = false;
    private CacheDatabase prefs;

    public MainSchedulerInteractor(Context context) {
        this.context = context;
        prefs = CacheDatabase.getInstance(context);
        pushService = new LoginPresenter((BaseActivity) context);
    }

    /**
     * Saved tags are one dash-separated string: "a-b-c" gives [a, b, c], and "a--b" gives [a, b]
     * because StringTokenizer skips empty tokens. An empty or null value gives an empty list.
     */
    private ArrayList loadNotificationTags() {
        ArrayList tags = new ArrayList();
        String saved = prefs.readValue(DiagnosticMessages.notificationTagsKey());
        if (!TextUtils.isEmpty(saved)) {
            StringTokenizer tokens = new StringTokenizer(saved, "-");
            while (tokens.hasMoreTokens()) {
                tags.add(tokens.nextToken());
            }
        }
        return tags;
    }

    private void sendPushSettings(ResponseLogin user, Task<String> task) {
        // A failed token fetch only logs, so pushTokenSent stays false.
        if (!task.isSuccessful()) {
            Log.w("MainSchedulerInteractor", "Fetching FCM registration token failed", task.getException());
            return;
        }

        String token = task.getResult();
        String savedToken = prefs.readValue(DiagnosticMessages.pushTokenKey(user.getId()));
        String oldToken = prefs.readValue(DiagnosticMessages.oldPushTokenKey(user.getId()));
        if (oldToken == null) {
            oldToken = "";
        }

        // Example: with A stored and B fetched, A goes as the previous token and B as the current
        // one. With nothing stored, the previous token falls back to the stored old token, or ""
        // if there is none.
        if (!token.equals(savedToken)) {
            if (savedToken == null) {
                savedToken = oldToken;
            }
        } else {
            // Token unchanged: the stored old token is reported as the previous one
            token = savedToken;
            savedToken = oldToken;
        }

        // Push counts as enabled whenever the key holds a value other than "false".
        String pushEnabled = prefs.readValue("PUSH_ENABLED");
        boolean isEnabled = pushEnabled != null && !"false".equals(pushEnabled);
        String requestBody = RequestBuilder.buildPushSettings(user.getBaseUrl(), savedToken, token, isEnabled, loadNotificationTags(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
        Bundle meta = new Bundle();
        // The tokens ride along in the bundle so successCall stores exactly the pair
        // that was sent.
        meta.putString("current_token", token);
        meta.putString("old_token", savedToken);
        ServiceModule.initSession("MainSchedulerInteractor", "Call pushSettingsService");
        PushRequest.send(requestBody, meta, this);
    }
    @Override
    public void onLogin(ResponseLogin user, String fingerprint) {
        ServiceModule.initSession("MainSchedulerInteractor", "loginSuccess");
        // finishLoading runs even when no local user exists. The login is forwarded only with a
        // local user, whose stored hash goes third.
        if (view != null) {
            view.finishLoading();
            ResponseLogin localUser = getUserData();
            if (localUser != null) {
                String savedFingerprint = prefs.readValue(DiagnosticMessages.loginHashKey(localUser.getId()));
                view.onUserLogin(user, fingerprint, savedFingerprint);
            }
        }
    }


    @Override
    public void onSessionRestored(ResponseLogin user, String fingerprint) {
        ServiceModule.initSession("MainSchedulerInteractor", "Init publicLoginSuccess");
        if (view != null) {
            view.finishLoading();
            // Unlike onLogin, this first marks a login as pending in do_login, and only when a
            // presenter is attached.
            SecurePrefs.putBoolean(context, "do_login", true);
            ResponseLogin localUser = getUserData();
            if (localUser != null) {
                String savedFingerprint = prefs.readValue(DiagnosticMessages.loginHashKey(localUser.getId()));
                view.onUserLogin(user, fingerprint, savedFingerprint);
            }
        }
    }
    @Override
    public void onRequestError(HappyException exception) {
        ServiceModule.initSession("MainSchedulerInteractor", "alertsFailure");
        if (view != null) {
            // A failure reaches the presenter as a null alerts result, so alertsLoaded is still
            // set.
            view.onAlertsLoaded(null, false, "");
        }
    }

    @Override
    public void successCall(Bundle extras) {
        ServiceModule.initSession("MainSchedulerInteractor", "pushSettingsSuccess");
        // Set even with no current user, while storing the token pair and the SENT_TOKEN flag
        // needs one.
        pushTokenSent = true;
        ResponseLogin user = getUserData();
        if (user != null) {
            prefs.storeValue(DiagnosticMessages.pushTokenKey(user.getId()), extras.getString("current_token"));
            prefs.storeValue(DiagnosticMessages.oldPushTokenKey(user.getId()), extras.getString("old_token"));
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SENT_TOKEN", true).apply();
        }
    }
    @Override
    public void onNotificationsLoaded(ResponseNotifications response, String fingerprint, Bundle extras) {
        ServiceModule.initSession("MainSchedulerInteractor", "alertsSuccess");
        if (view != null) {
            boolean isRefresh = false;
            if (extras != null) {
                isRefresh = extras.getBoolean("update_cache", false);
            }

            String cachedFingerprint = "";
            ResponseLogin user = null;
            // The presenter gets the previously stored alerts hash, or "" with a null response or
            // no user. The new hash replaces it only when the status is 1.
            if (response != null && (user = getUserData()) != null) {
                cachedFingerprint = prefs.readValue(DiagnosticMessages.alertsHashKey(user.getId(), 1));
                if (response.getStatus() == 1) {
                    prefs.storeValue(DiagnosticMessages.alertsHashKey(user.getId(), 1), fingerprint);
                }
            }


            view.onAlertsLoaded(response, isRefresh, cachedFingerprint);
        }

    }

    @Override
    public void onError(HappyException exception, Bundle extras) {
        ServiceModule.initSession("MainSchedulerInteractor", "loginFailure");
        if (view != null) {
            // A connection failure still sends the stored user through onUserLogin with two empty
            // hashes, so nothing new is applied but LOGIN_REFRESHED still fires. Other failures
            // are reported as an AuthorizationException.
            if (exception instanceof ConnectionServiceException) {
                view.onUserLogin(ResponseLogin.getInstance(context), "", "");
                view.errorService(exception);
            } else {
                view.errorService(new AuthorizationException());
            }
            view.finishLoading();
        }
    }
    @Override
    public ResponseLogin updateLoginData(ResponseLogin remoteLogin, String newFingerprint) {
        // The id of the returned user is the key under which the new hash is stored.
        ResponseLogin user = ResponseLogin.restoreFrom(prefs, remoteLogin);
        prefs.storeValue(DiagnosticMessages.loginHashKey(user.getId()), newFingerprint);
        return user;
    }

    @Override
    public ResponseNotifications getAlerts() {
        ResponseLogin user = getUserData();
        if (user != null) {
            // Cached alerts of type 1 for the current user; the method returns null when there is
            // no user.
            return prefs.getNotifications(user.getId(), 1);
        }
        return null;
    }

    @Override
    public boolean isFingerprintEnabled() {
        boolean enabled = false;
        ResponseLogin user = getUserData();
        if (user != null) {
            enabled = SecurePrefs.getBoolean(context,"USE_FINGERPRINT_" + user.getId());
        }

        return enabled;
    }

    @Override
    public void clearEntries() {
        prefs.migrateLegacyData();
        SecurePrefs.putInt(context,"entries", 0);
    }

    @Override
    public void requestBasicLogin() {
        ServiceModule.initSession("MainSchedulerInteractor", "Init requestBasicLogin");
        ResponseLogin user = getUserData();
        if (user != null) {
            // Resends the stored mail and password with 0 and null in the slots that
            // requestClientLogin fills from its int and timestamp.
            String email = SecurePrefs.getString(context, "user_mail" + user.getId());
            String pass = SecurePrefs.getString(context, "user_pass" + user.getId());
            String requestBody = RequestBuilder.buildLogin(user.getBaseUrl(), email, pass, 0, null, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            ServiceModule.initSession("MainSchedulerInteractor", "Call requestBasicLogin");
            this.sendLogin(requestBody, false);
        }
    }

    @Override
    public void dropCurrentSession() {
        String savedUser = prefs.readValue(DiagnosticMessages.settingsKey());
        // Hands the raw stored settings value to LoginPresenter.removeSession.
        pushService.removeSession(savedUser);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public boolean shouldCleanCache() {
        return ServerExperiments.getInstace(context).getCleanCache(prefs.readValue(DiagnosticMessages.settingsKey()));
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onLoginError(HappyException finificaHappyException) {
        // Shares the onError handling, with no extras.
        this.onError(finificaHappyException, null);
    }

    @Override
    public boolean isLoginPending() {
        // SecurePrefs' do_login is the one store for the pending state; requestPushSettings and
        // onSessionRestored also use it directly.
        return SecurePrefs.getBoolean(context, "do_login");
    }

    @Override
    public void saveSelectedAreaId(String areaId) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // The area id is stored under the user's notification token key.
            prefs.storeValue(DiagnosticMessages.notificationTokenKey(user.getId()), areaId);
        }
    }

    @Override
    public void setLoginPending(boolean pending) {
        SecurePrefs.putBoolean(context, "do_login", pending);
    }

    @Override
    public boolean isIntentConsumed() {
        return SecurePrefs.getBoolean(context, "intent_consumed");
    }

    @Override
    public void requestClientLogin(StringPair credentials, int useBiometric) {
        ServiceModule.initSession("MainSchedulerInteractor", "Init requestClientLogin");
        ResponseLogin user = getUserData();
        if (user != null) {
            String timeStamp = "";
            // The pair's first and second values go in as mail and password, with an empty
            // timestamp, on the SessionApi path.
            String loginBody = RequestBuilder.buildLogin(user.getBaseUrl(), credentials.getFirst(), credentials.getSecond(), useBiometric, timeStamp, AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
            ServiceModule.initSession("MainSchedulerInteractor", "Call requestClientLogin");
            this.sendLogin(loginBody, false);
        }
    }

    @Override
    public void requestWhatsup(boolean refresh) {
        ServiceModule.initSession("MainSchedulerInteractor", "Init requestWhatsUp");
        ResponseLogin user = getUserData();
        if (user != null) {
            // The request time is stored before sending; onWhatsupError later overwrites it.
            prefs.storeValue(DiagnosticMessages.whatsupRequestTimeKey(user.getId()), String.valueOf(System.currentTimeMillis()));
            // The value read under the user id goes to the server as the last update.
            String lastUpdate = prefs.getValueByKey(user.getId());
            String requestBody = RequestBuilder.buildWhatsup(user.getBaseUrl(), lastUpdate, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            Bundle meta = new Bundle();
            // The refresh flag travels as "biometric" and returns in onWhatsupLoaded.
            meta.putBoolean("biometric", refresh);
            ServiceModule.initSession("MainSchedulerInteractor", "Call requestWhatsUp");
            WhatsupRequest.fetchWhatsup(requestBody, meta, this);
        }
    }

    @Override
    public void attachView(MainPresenterContract view) {
        this.view = view;
    }

    @Override
    public void requestPushSettings() {
        ResponseLogin user = getUserData();
        ServiceModule.initSession("MainSchedulerInteractor", "Init pushSettingsService");
        // Needs both a user and a pending login. The token arrives asynchronously from Firebase
        // Messaging, and the user captured here is the one used in the listener.
        if (user != null && SecurePrefs.getBoolean(context, "do_login")) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> sendPushSettings(user, task));
        }
    }

    @Override
    public void logoutClient() {
        // Wipes the cache and blanks the client credentials and the user's stored ones; "entries"
        // goes back to 0.
        ResponseLogin user = getUserData();
        prefs.clearAll();
        SecurePrefs.putString(context, "mail_client", "");
        SecurePrefs.putString(context, "pass_client", "");
        if (user != null) {
            SecurePrefs.putString(context, "user_mail" + user.getId(), "");
            SecurePrefs.putString(context, "user_pass" + user.getId(), "");
        }
        SecurePrefs.putInt(context, "entries",0);
    }

    @Override
    public void requestAlerts(boolean refresh) {
        ServiceModule.initSession("MainSchedulerInteractor", "Init requestAlerts");
        ResponseLogin user = getUserData();
        // Sends only while a login is pending; the refresh flag returns in the extras as
        // update_cache.
        if (user != null && isLoginPending()) {
            String requestBody = RequestBuilder.buildAlerts(user.getBaseUrl(), 1, AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
            Bundle meta = new Bundle();
            meta.putBoolean("update_cache", refresh);
            ServiceModule.initSession("MainSchedulerInteractor", "Call requestAlerts");
            ListNotificationsRequest.execute(requestBody, meta, this);
        }
    }

    @Override
    public void onWhatsupLoaded(ResponseWhatsup response, Bundle extras, String timestamp) {
        ServiceModule.initSession("MainSchedulerInteractor", "whatsupSuccess");
        if (view != null) {
            // The extras must be non-null because they are read without a check. The timestamp is
            // saved as the whatsup hash only when a presenter is attached.
            boolean isFromBiometric = extras.getBoolean("biometric");
            view.onWhatsupLoaded(response, isFromBiometric);
            ResponseLogin user = getUserData();
            if (user != null) {
                this.prefs.storeValue(DiagnosticMessages.whatsupHashKey(user.getId()), timestamp);
            }
        }
    }

    @Override
    public boolean isPushSent() {
        return this.pushTokenSent;
    }

    @Override
    public void showLogoutDialog() {
        this.pushService.showLogoutDialog();
    }

    @Override
    public String getPasswordExpiration() {
        String date = "";
        ResponseLogin user = this.getUserData();
        if (user != null) {
            date = SecurePrefs.getString(context, "password_expiration" + user.getId());
        }

        return date;
    }

    @Override
    public void onWhatsupError(HappyException exception) {
        ServiceModule.initSession("MainSchedulerInteractor", "whatsupFailure");
        // Stores the request time as one hour (3600000 ms) before now: a failure at time t stores
        // t - 3600000.
        String backoffTime = String.valueOf(System.currentTimeMillis() - 3600000L);
        ResponseLogin user = getUserData();
        if (user != null) {
            this.prefs.storeValue(DiagnosticMessages.whatsupRequestTimeKey(user.getId()), backoffTime);
        }

        if (this.view != null) {
            // Sending a null result still sets whatsupLoaded in the presenter.
            this.view.onWhatsupLoaded(null, false);
        }
    }

    @Override
    public void checkBiometric(boolean authenticated) {
        pushService.checkBiometric(authenticated);
    }

    @Override
    public void requestPublicLogin() {
        ServiceModule.initSession("MainSchedulerInteractor", "Init requestPublicLogin");
        ResponseLogin user = getUserData();
        if (user != null) {
            String clients = prefs.readValue(DiagnosticMessages.clientsKey(user.getId()));

            try {
                // A client id is parsed from the stored clients value. If parsing fails, the error
                // is logged and no login is sent.
                String firstClientId = String.valueOf(ResponseParser.parseClientCode(clients).getClientId());
                String requestBody = RequestBuilder.buildPublicLogin(firstClientId, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
                ServiceModule.initSession("MainSchedulerInteractor", "Call requestPublicLogin");
                sendLogin(requestBody, true);
            } catch (HappyException e) {
                AppLogger.logError("MainSchedulerInteractor", "json parse", e);
            }
        }

    }
    @Override
    public void setPasswordExpiration(String date) {
        ResponseLogin user = this.getUserData();
        if (user != null) {
            SecurePrefs.putString(context, "password_expiration" + user.getId(), date);
        }

    }

    @Override
    public String getLastSync() {
        ResponseLogin user = this.getUserData();
        // With no user the result is "0". Otherwise it is whatever was stored, which is null if
        // nothing was written.
        return user != null ? this.prefs.readValue(DiagnosticMessages.lastSyncKey(user.getId())) : "0";
    }

    public void sendLogin(String loginBody, boolean useNewAuth) {
        // true goes through LoginRequest, which only requestPublicLogin uses here; false goes
        // through SessionApi with null extras.
        if (useNewAuth) {
            LoginRequest.login(loginBody, this);
        } else {
            SessionApi.requestLogin(loginBody, null, this);
        }
    }
}
