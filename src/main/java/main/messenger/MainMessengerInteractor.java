/*
 * Implements the main-screen interactor over a CacheDatabase session store and SecurePrefs flags,
 * and is itself the callback for every request it starts. Presenter calls such as requestWhatsup,
 * requestNotifications, registerFcmToken and the login methods send requests. The results come
 * back through onWhatsupLoaded, onNotificationsLoaded, successCall, onLogin and the error
 * callbacks, which cache raw responses by user id and forward to the attached
 * MainPresenterContract. Each request carries a Bundle whose values the matching callback reads
 * back. Callbacks that forward to the view do nothing while mainView is null, except for the
 * storage done by successCall and onWhatsupError.
 */
package main.messenger;

import app.base.BaseActivity;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.api2.PushRequest;
import app.api2.SessionApi;
import app.api2.WhatsupRequest;
import app.api2.ListNotificationsRequest;
import app.session.LoginPresenter;
import app.prefs.SecurePrefs;
import app.util.DeviceUtils;
import app.util.RequestBuilder;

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

import model.StringPair;

/**
 * MVP Interactor for the messenger-mode main screen. Handles the FCM token,
 * cached responses, stored credentials and the requests made through the
 * {@link SessionApi}, {@link ListNotificationsRequest}, {@link WhatsupRequest} and
 * {@link PushRequest} APIs.
 */
public class MainMessengerInteractor implements MainInteractor,
        WhatsupRequest.WhatsupCallback,
        ListNotificationsRequest.NotificationsCallback,
        PushRequest.PushCallback,
        SessionApi.LoginCallback {

    /**
     * Also cast to BaseActivity in the constructor, so only an activity context works here.
     */
    private final Context context;
    private final CacheDatabase sessionStore;
    private final LoginPresenter loader;

    /**
     * Set only by successCall and never reset, so it is in-memory only and starts false for each
     * new interactor even when SENT_TOKEN was saved earlier.
     */
    private boolean tokenSent = false;
    /**
     * Null until attachView; the view-forwarding callbacks check it first.
     */
    private MainPresenterContract mainView;

    /**
     * The cast to BaseActivity throws ClassCastException for any other Context.
     */
    public MainMessengerInteractor(final Context context) {
        this.context = context;
        sessionStore = CacheDatabase.getInstance(context);
        loader = new LoginPresenter((BaseActivity) context);
    }

    /**
     * Splits the stored account-tokens value on "-"; a null or empty value gives an empty list,
     * and StringTokenizer drops empty pieces, so "a--b" gives [a, b].
     */
    private ArrayList getStoredTokens() {
        ArrayList tokens =  new ArrayList();

        String accountsToken = sessionStore.readValue(DiagnosticMessages.accountTokensKey());

        if (!TextUtils.isEmpty(accountsToken)) {
            StringTokenizer st = new StringTokenizer(accountsToken, "-");
            while (st.hasMoreTokens()) {
                tokens.add(st.nextToken());
            }
        }

        return tokens;
    }

    /**
     * Send the fetched FCM registration token to the push request API together
     * with the stored tokens.
     */
    private void onTokenFetched(final ResponseLogin user, final Task task) {
        if (task.isSuccessful()) {
            final String newToken = (String) task.getResult();
            // Both values are read for the user captured when registration started, not the one
            // cached when the task completes.
            String old = sessionStore.readValue(DiagnosticMessages.currentTokenKey(user.getId()));
            String last = sessionStore.readValue(DiagnosticMessages.oldTokenKey(user.getId()));
            if (last == null) {
                last = "";
            }
            // The token sent as old is the stored current one when it is non-null and differs from
            // the new token; otherwise it is the stored old token, or "" when none. Example:
            // stored current "A", stored old "Z", new "B" sends old "A"; new "A" sends old "Z". It
            // is therefore never null.
            if (!newToken.equals(old)) {
                if (old == null) {
                    old = last;
                }
            } else {
                old = last;
            }
            // Push counts as enabled when the key holds a value other than "false".
            String pushEnabled = sessionStore.readValue("PUSH_ENABLED");
            boolean push = pushEnabled != null && !"false".equals(pushEnabled);
            final String request = RequestBuilder.pushTokenRequest(
                    user.getSessionId(), old, newToken, push, getStoredTokens(),
                    DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
            // Carried through the request so successCall can persist exactly the pair that was
            // sent.
            Bundle prefs = new Bundle();
            prefs.putString("current_token", newToken);
            prefs.putString("old_token", old);
            PushRequest.send(request, prefs, this);
        } else {
            // Nothing is sent or stored here, so tokenSent stays false and the presenter's
            // LOGIN_REFRESHED handling will ask for registration again.
            Log.w("MainMessengerInteractor", "Fetching FCM registration token failed", task.getException());
        }
    }

    @Override
    public void onLogin(ResponseLogin user, String fcmToken) {
        // The offline token is read for the currently cached user, not the user passed in;
        // onLoginSuccess replaces the user only when it differs from fcmToken. Nothing is
        // forwarded when no user is cached.
        if (mainView != null) {
            mainView.finishLoading();

            ResponseLogin loginData = getUserData();
            if (loginData != null) {
                String offlineResponse = sessionStore.readValue(DiagnosticMessages.loginResponseKey(loginData.getId()));
                mainView.onLoginSuccess(user, fcmToken, offlineResponse);
            }
        }
    }

    @Override
    public void onRequestError(HappyException e) {
        if (mainView != null) {
            // A null response still makes the presenter mark notifications as loaded, so
            // LOGIN_REFRESHED will not request them again.
            mainView.showNotifications(null, false, "");
        }
    }

    @Override
    public void successCall(Bundle extras) {
        // Set before the user check, so it becomes true even when no user is cached and nothing is
        // stored.
        tokenSent = true;

        ResponseLogin user = getUserData();
        if (user != null) {
            // Saves the exact pair carried in the request bundle, so the next onTokenFetched
            // treats this token as current and the sent old token as old.
            sessionStore.storeValue(DiagnosticMessages.currentTokenKey(user.getId()), extras.getString("current_token"));
            sessionStore.storeValue(DiagnosticMessages.oldTokenKey(user.getId()), extras.getString("old_token"));

            // Written to the default shared preferences, separate from both SecurePrefs and the
            // session store.
            PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .edit()
                    .putBoolean("SENT_TOKEN", true)
                    .apply();
        }
    }

    @Override
    public void onNotificationsLoaded(ResponseNotifications response, String rawResponse, Bundle preferences) {
        if (mainView != null) {
            // Reads the update_cache flag that requestNotifications put in the bundle; it is false
            // when no bundle arrives.
            boolean animate = false;
            if (preferences != null) {
                animate = preferences.getBoolean("update_cache", false);
            }

            // The previously cached body is read before any overwrite, so the view gets the old
            // raw response alongside the new parsed one; it stays "" for a null response or when
            // no user is cached.
            String response_saved = "";
            if (response != null) {
                ResponseLogin user = getUserData();

                if (user != null) {
                    response_saved = sessionStore.readValue(DiagnosticMessages.notificationsKey(user.getId(), 1));

                    // Only a status of 1 replaces the cache; any other status leaves the previous
                    // body in place.
                    if (response.getStatus() == 1) {
                        sessionStore.storeValue(DiagnosticMessages.notificationsKey(user.getId(), 1), rawResponse);
                    }
                }
            }

            mainView.showNotifications(response, animate, response_saved);
        }
    }

    @Override
    public void onWhatsupLoaded(ResponseWhatsup response, Bundle preferences, String rawResponse) {
        if (mainView != null) {
            // Assumes the bundle is non-null; requestWhatsup always supplies one with this
            // key.
            boolean biometric = preferences.getBoolean("biometric");
            // The flag is the argument the presenter gave to requestWhatsup.
            mainView.showWhatsupData(response, biometric);

            ResponseLogin user = getUserData();
            if (user != null) {
                // The raw body is cached after the view is updated, and whatever the response's
                // content.
                sessionStore.storeValue(DiagnosticMessages.whatsupKey(user.getId()), rawResponse);
            }
        }
    }

    @Override
    public void onWhatsupError(HappyException e) {
        Long time = System.currentTimeMillis() - 3600000; // Request time stored one hour back.

        // Overwrites the send time stored by requestWhatsup, and does so even when no view is
        // attached.
        ResponseLogin user = getUserData();
        if (user != null) {
            sessionStore.storeValue(DiagnosticMessages.whatsupTimeKey(user.getId()), time.toString());
        }

        if (mainView != null) {
            // A null response only marks whatsup as loaded in the presenter; no panel is shown.
            mainView.showWhatsupData(null, false);
        }
    }

    @Override
    public void onError(HappyException e, Bundle preferences) {
        if (mainView != null) {
            // A connection failure still calls onLoginSuccess with the cached user and two empty
            // tokens, so the presenter sets login pending and dispatches LOGIN_REFRESHED, but the
            // tokens are equal and the user data is not replaced. Every other failure is reported
            // as a new AuthorizationException instead of the original.
            if (e instanceof ConnectionServiceException) {
                mainView.onLoginSuccess(ResponseLogin.getInstance(context), "", "");
                mainView.errorService(e);
            } else {
                mainView.errorService(new AuthorizationException());
            }
            mainView.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (mainView != null) {
            // Only reports and stops loading; tokenSent stays false, so registration can be
            // attempted again later.
            mainView.errorService(e);
            mainView.finishLoading();
        }
    }

    @Override
    public ResponseLogin updateUserData(ResponseLogin newUser, String fcmToken) {
        // The id of the restored object, not newUser's, keys the stored token below.
        ResponseLogin responseLogin = ResponseLogin.restoreFrom(sessionStore, newUser);

        // The value stored under the login-response key is the FCM token, which onLogin
        // later reads back as the offline token.
        sessionStore.storeValue(DiagnosticMessages.loginResponseKey(responseLogin.getId()), fcmToken);
        return responseLogin;
    }

    @Override
    public boolean isFingerprintEnabled() {
        ResponseLogin user = getUserData();
        // The key combines the prefix with the user id, e.g. id 42 reads "USE_FINGERPRINT_42";
        // with no cached user the result is false.
        return user != null && SecurePrefs.getBoolean(context, "USE_FINGERPRINT_" + user.getId());
    }

    @Override
    public void clearEntries() {
        sessionStore.migrateLegacyData();
        // The same counter is reset to 0 by logout.
        SecurePrefs.putInt(context, "entries", 0);
    }

    @Override
    public void loginWithStoredCredentials() {
        ResponseLogin user = getUserData();
        if (user != null) {
            // These are the per-user keys that logout overwrites with empty strings.
            String mail = SecurePrefs.getString(this.context, "user_mail" + user.getId());
            String pass = SecurePrefs.getString(this.context, "user_pass" + user.getId());
            // Sends client position 0 and null where loginWithAccountData sends the given position
            // and "".
            String request = RequestBuilder.loginRequest(user.getSessionId(), mail, pass, 0, null, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));
            sendLoginRequest(request);
        }
    }

    @Override
    public void dropCurrentSession() {
        // The presenter calls this during initialize when no user is cached.
        loader.removeSession(sessionStore.readValue(DiagnosticMessages.sessionDataKey()));
    }

    @Override
    public boolean shouldCleanCache() {
        String loginResponse = sessionStore.readValue(DiagnosticMessages.sessionDataKey());

        // Uses the same session-data value that dropCurrentSession passes to the LoginPresenter.
        return ServerExperiments.getInstace(context).getCleanCache(loginResponse);
    }

    @Override
    public ResponseLogin getUserData() {
        // Each call asks ResponseLogin.getInstance afresh, so every callback works with the user
        // cached when it runs, not the one the request was sent for.
        return ResponseLogin.getInstance(context);
    }

    @Override
    public boolean isLoginPending() {
        // registerFcmToken and requestNotifications do nothing unless this flag is true;
        // setLoginPending writes it.
        return SecurePrefs.getBoolean(this.context, "do_login");
    }

    @Override
    public void saveSelectedAreaId(String areaId) {
        ResponseLogin user = getUserData();

        if (user != null) {
            // With no cached user the id is not stored.
            sessionStore.storeValue(DiagnosticMessages.currentUrlKey(user.getId()), areaId);
        }
    }

    @Override
    public void setLoginPending(boolean doLogin) {
        SecurePrefs.putBoolean(this.context, "do_login", doLogin);
    }

    @Override
    public boolean isIntentConsumed() {
        // The presenter reads it to decide between opening the share screen and the notification
        // target for a send intent.
        return SecurePrefs.getBoolean(this.context, "intent_consumed");
    }

    @Override
    public void loginWithAccountData(StringPair stringPair, int clientPosition) {
        ResponseLogin user = getUserData();
        if (user != null) {
            // The pair's first value goes as the mail and its second as the password.
            String request = RequestBuilder.loginRequest(user.getSessionId(), stringPair.getFirst(), stringPair.getSecond(), clientPosition, "",
                    DeviceUtils.getVersionCode(this.context), DeviceUtils.getSavedLocale(this.context));
            sendLoginRequest(request);
        }
    }

    @Override
    public void requestWhatsup(boolean preferences) {
        ResponseLogin user = getUserData();

        if (user != null) {
            // The send time is stored before the request; onWhatsupError replaces it with a time
            // one hour earlier.
            sessionStore.storeValue(DiagnosticMessages.whatsupTimeKey(user.getId()), String.valueOf(System.currentTimeMillis()));

            // Unlike the other reads, this one uses the raw user id as its key.
            String wupData = sessionStore.getValueByKey(user.getId());

            String request = RequestBuilder.whatsupRequest(user.getSessionId(), wupData,
                    DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));

            Bundle prefs = new Bundle();
            // The key must match what onWhatsupLoaded reads with getBoolean.
            prefs.putBoolean("biometric", preferences);

            WhatsupRequest.fetchWhatsup(request, prefs, this);
        }
    }

    /**
     * Send the given login request to the services.
     *
     * @param prefs The request with the email and password.
     */
    public void sendLoginRequest(String prefs) {
        // Passes no bundle, unlike the whatsup, notification and push requests.
        SessionApi.requestLogin(prefs, null, this);
    }

    @Override
    public void registerFcmToken() {
        final ResponseLogin user = getUserData();

        // Runs only with a cached user and the do_login flag set; otherwise it returns without a
        // request and tokenSent stays false.
        if (user != null && SecurePrefs.getBoolean(this.context, "do_login")) {
            FirebaseMessaging.getInstance()
                    .getToken().addOnCompleteListener(task -> onTokenFetched(user, task));
        }
    }

    @Override
    public void logout() {
        ResponseLogin user = getUserData();
        // The user is read before clearAll so its id is still available to blank the per-user
        // credentials.
        sessionStore.clearAll();

        SecurePrefs.putString(this.context, "mail_client", "");
        SecurePrefs.putString(this.context, "pass_client", "");
        if (user != null) {
            SecurePrefs.putString(this.context, "user_mail" + user.getId(), "");
            SecurePrefs.putString(this.context, "user_pass" + user.getId(), "");
        }
        SecurePrefs.putInt(this.context, "entries", 0);
    }

    @Override
    public void requestNotifications(boolean updateCache) {
        ResponseLogin user = getUserData();

        // Needs both a cached user and the do_login flag; the update_cache value is read back by
        // onNotificationsLoaded.
        if (user != null && isLoginPending()) {
            String request = RequestBuilder.notificationsRequest(user.getSessionId(), 1,
                    DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));

            Bundle extras = new Bundle();
            extras.putBoolean("update_cache", updateCache);
            ListNotificationsRequest.execute(request, extras, this);
        }
    }

    @Override
    public boolean isTokenSent() {
        // Reflects only successCall in this instance, not the persisted SENT_TOKEN value.
        return tokenSent;
    }

    @Override
    public void showLogoutDialog() {
        loader.showLogoutDialog();
    }

    @Override
    public void attachView(MainPresenterContract mainView) {
        // Replacing the reference redirects every later callback to the new contract.
        this.mainView = mainView;
    }
}
