/*
 * Performs the login network calls and persists the resulting session. submitLogin and
 * requestClientCode show the spinner on the attached LoginContract and send a request with this
 * object as the callback, and the callbacks end loading and report success or errors back to that
 * view. saveLoginData writes the session token, username, stored password, credential hash and the
 * known user id list into CacheDatabase and SecurePrefs. setView must come first, because the
 * request methods call the view directly.
 */
package app.login3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.api2.LoginRequest;
import app.network.NetworkRequest;
import app.api2.SessionApi;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.dispatch.Combiner;
import app.prefs.SecurePrefs;
import app.remote.fetch.FlagFetcher;
import app.util.AsyncHelper;
import app.util.DeviceUtils;
import app.util.DynamicFieldLoader;
import app.util.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import logindata.LoginDataHelper;

import kotlin.coroutines.Continuation;

import strings.StringDecoder;

import app.di.ServiceLocator;

import background.BackgroundTask;

public class LoginRepositoryImpl implements LoginRepository, SessionApi.LoginCallback, LoginRequest.LoginCallback, NetworkRequest.RequestCallback {

    /**
     * A key-value cache holding session tokens, login ids, the current user and the known id list,
     * under keys built by DiagnosticMessages.
     */
    private final CacheDatabase preferences;
    private final Context context;
    private LoginContract view;
    /**
     * Only markSyncPending sets this and nothing here resets it, so once it is set every later
     * onLogin runs the sync tasks.
     */
    private Boolean syncPending = Boolean.FALSE;

    public LoginRepositoryImpl(Context context) {
        this.context = context;
        this.preferences = CacheDatabase.getInstance(context);
    }

    /**
     * Both collaborators are resolved from the ServiceLocator before the task runs, and the
     * background task then only enqueues the two launches.
     */
    private void runSyncTasks() {
        BackgroundTask bgTask = new BackgroundTask();
        FlagFetcher fetcher = ServiceLocator.get(FlagFetcher.class);
        Combiner dispatcher = ServiceLocator.get(Combiner.class);
        bgTask.execute(() -> LoginRepositoryImpl.enqueueSyncTasks(fetcher, dispatcher));
    }

    /**
     * Passes true and the coroutine continuation to FlagFetcher.fetch and returns its Object
     * result, the shape Java needs to call a suspend function.
     */
    private static Object fetchUserData(FlagFetcher fetcher, Continuation continuation) {
        return fetcher.fetch(true, continuation);
    }

    private static Object fetchLoginData(Combiner dispatcher, Continuation continuation) {
        // Hands the device id, device model and OS version from DynamicFieldLoader to the
        // Combiner.
        return dispatcher.combine(DynamicFieldLoader.getDeviceId(), DynamicFieldLoader.getDeviceModel(), DynamicFieldLoader.getOsVersion(), continuation);
    }

    private static void enqueueSyncTasks(FlagFetcher fetcher, Combiner dispatcher) {
        // Two separate launches are made, one for the flag fetch and one for the device data, and
        // neither is chained to the other.
        AsyncHelper.launch(continuation -> LoginRepositoryImpl.fetchUserData(fetcher, (Continuation) continuation));
        AsyncHelper.launch(continuation -> LoginRepositoryImpl.fetchLoginData(dispatcher, (Continuation) continuation));
    }

    @Override
    public void setView(LoginContract view) {
        this.view = view;
    }

    @Override
    public void markSyncPending() {
        syncPending = Boolean.TRUE;
    }

    /**
     * With no client code the password is stored hashed and the token key is deleted. Type 4 with
     * saveCredentials stores the raw password plus a login flag. Any other non-zero type, or type
     * 0 with an empty password, stores the hash. Type 0 with a password stores the hash and
     * deletes the token again.
     */
    @Override
    public void saveLoginData(ResponseLogin data, String username, String password, String id, ResponseClientCode clientCode, boolean saveCredentials) {
        // Only login type 4 with saved credentials keeps the password unhashed
        boolean hashedPassword;
        String savePassword = AppUtils.hashHex(password);
        if (clientCode != null) {
            // The token is written for any client, so the type-0 branch below has to delete it
            // after this write.
            preferences.storeValue(DiagnosticMessages.sessionTokenKey(data.getId()), clientCode.getSessionToken());
            if (clientCode.getTypeLogin() == 4 && saveCredentials) {
                preferences.storeValue(DiagnosticMessages.loginFlagKey(data.getId()), StringDecoder.decode(-9119964196384682640L));
                hashedPassword = false;
            } else if (clientCode.getTypeLogin() != 0 || TextUtils.isEmpty(password)) {
                hashedPassword = true;
                // Type 8 copies the login and SAML URLs saved under a fixed constant key to keys
                // for this user id, then deletes the entries under the constant key.
                if (clientCode.getTypeLogin() == 8) {
                    String url = preferences.readValue(DiagnosticMessages.loginUrlKey(StringDecoder.decode(-9119964217859519120L)));
                    String urlsaml = preferences.readValue(DiagnosticMessages.samlUrlKey(StringDecoder.decode(-9119964239334355600L)));
                    preferences.storeValue(DiagnosticMessages.loginUrlKey(data.getId()), url);
                    preferences.storeValue(DiagnosticMessages.samlUrlKey(data.getId()), urlsaml);
                    preferences.deleteValue(DiagnosticMessages.loginUrlKey(StringDecoder.decode(-9119964260809192080L)));
                    preferences.deleteValue(DiagnosticMessages.samlUrlKey(StringDecoder.decode(-9119964282284028560L)));
                }
            } else {
                preferences.deleteValue(DiagnosticMessages.sessionTokenKey(data.getId()));
                hashedPassword = true;
            }
        } else {
            preferences.deleteValue(DiagnosticMessages.sessionTokenKey(data.getId()));
            hashedPassword = true;
        }
        // A constant prefix followed by the user id forms the key, so each user keeps their own
        // username and password pair.
        SecurePrefs.putString(this.context, StringDecoder.decode(-9119964303758865040L) + data.getId(), username);
        SecurePrefs.putString(this.context, StringDecoder.decode(-9119964346708538000L) + data.getId(), hashedPassword ? savePassword : password);
        // The hash input is the lower-cased username followed by the raw password, so "UserA" and
        // "pw1" hash "userapw1". Nothing is stored when either value is empty.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            String signature = username.toLowerCase() + password;
            preferences.storeValue(DiagnosticMessages.credentialsHashKey(data.getId()), AppUtils.hashHex(signature));
        }
        // The login id, the login state and the current user are written on every call, whatever
        // the client type.
        preferences.storeValue(DiagnosticMessages.loginIdKey(data.getId()), id);
        preferences.storeValue(DiagnosticMessages.loginStateKey(), StringDecoder.decode(-9119964389658210960L));
        preferences.storeValue(DiagnosticMessages.currentUserKey(), data.getId());
        String currentIds = preferences.readValue(DiagnosticMessages.userIdsKey());
        // A null list becomes just this id. Otherwise the id is appended after a constant
        // separator only when isIdMissing does not find it. An empty list also becomes just the
        // id.
        if (currentIds == null || this.isIdMissing(currentIds, data.getId())) {
            currentIds = TextUtils.isEmpty(currentIds) ? data.getId() : currentIds + StringDecoder.decode(-9119964415428014736L) + data.getId();
        }
        preferences.storeValue(DiagnosticMessages.userIdsKey(), currentIds);
    }

    @Override
    public ResponseLogin getUserData() {
        ResponseLogin userData = null;
        if (!TextUtils.isEmpty(preferences.readValue(DiagnosticMessages.currentUserKey()))) {
            userData = ResponseLogin.getInstance(this.context);
        }
        return userData;
    }

    @Override
    public String getStoredToken() {
        // Starts from a constant string and replaces it with the stored token only when
        // getUserData finds a current user.
        String token = StringDecoder.decode(-9119964651651216016L);
        ResponseLogin userData = this.getUserData();
        if (userData != null) {
            token = preferences.readValue(DiagnosticMessages.sessionTokenKey(userData.getId()));
        }
        return token;
    }

    @Override
    public void submitLogin(String url, String username, String password) {
        // Arguments are attached only when both username and password are non-empty. With a
        // bundle, an error is retried through onError and loginWithPassword; with a null bundle,
        // it goes to failureCall.
        this.view.showSpinner();
        Bundle args = null;
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            args = new Bundle();
            args.putString(StringDecoder.decode(-9119964432607883920L), username);
            args.putString(StringDecoder.decode(-9119964458377687696L), password);
        }
        SessionApi.requestLogin(url, args, this);
    }

    @Override
    public void clearSession() {
        // Clears the id list, the current user, the cached ResponseLogin and three constant keys,
        // but leaves the per-user tokens and SecurePrefs entries.
        preferences.deleteValue(DiagnosticMessages.userIdsKey());
        preferences.deleteValue(DiagnosticMessages.currentUserKey());
        ResponseLogin.clearInstance();
        preferences.deleteValue(StringDecoder.decode(-9119964497032393360L));
        preferences.deleteValue(StringDecoder.decode(-9119964548572000912L));
        preferences.deleteValue(StringDecoder.decode(-9119964600111608464L));
    }

    @Override
    public void requestClientCode(String url, String username, String password, int position, LoginDataHelper helper, boolean saveCredentials) {
        view.showSpinner();
        // The request includes the app version code and saved locale, and position, helper and
        // saveCredentials are handed to NetworkRequest.send with this callback.
        NetworkRequest.send(RequestBuilder.buildClientCodeRequest(url, username, password, DeviceUtils.getVersionCode(this.context), DeviceUtils.getSavedLocale(this.context)), saveCredentials, position, helper, this);
    }

    @Override
    public void onLogin(ResponseLogin response, String password) {
        if (this.syncPending) {
            this.runSyncTasks();
        }
        this.view.finishLoading();
        if (response != null) {
            this.view.onLoginSuccess(response, password);
        }
    }

    @Override
    public void onError(HappyException exception, Bundle args) {
        if (args != null) {
            String username = args.getString(StringDecoder.decode(-9119964655946183312L));
            String password = args.getString(StringDecoder.decode(-9119964681715987088L));
            view.loginWithPassword(username, AppUtils.hashHex(password), 0, StringDecoder.decode(-9119964720370692752L));
        } else {
            this.failureCall(exception);
        }
    }

    @Override
    public void onResponse(ResponseClientCode response, int position, LoginDataHelper dataHelper, String url, boolean saveCredentials) {
        // Loading ends on every response. Only status 1 goes on, after the url argument is saved
        // through setSessionToken, which is what saveLoginData later reads back with
        // getSessionToken.
        this.view.finishLoading();
        if (response != null && response.getStatus() == 1) {
            response.setSessionToken(url);
            this.view.onClientResponse(response, position, saveCredentials);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        this.view.finishLoading();
        if (view != null)
            this.view.errorService(exception);
    }

    // True when the id is not in the separated list
    private boolean isIdMissing(String fullId, String id) {
        int i = 0;
        String[] splitId = fullId.split(StringDecoder.decode(-9119964424017949328L));
        boolean notContained = true;
        int n = splitId.length;
        while (i < n) {
            String idItem = splitId[i];
            // Matching uses exact, case-sensitive equals on whole pieces, so "12" is not matched
            // by "1" or "123".
            if (idItem.equals(id)) {
                notContained = false;
                break;
            }
            ++i;
        }
        return notContained;
    }

    @Override
    public void onRequestFailure(HappyException exception) {
        this.view.finishLoading();
        if (this.view != null) {
            this.view.errorService(exception);
        }
    }

    @Override
    public void onLoginError(HappyException exception) {
        this.failureCall(exception);
    }

    @Override
    public void onSessionRestored(ResponseLogin response, String password) {
        this.view.finishLoading();
        if (response == null || response.getStatus() != 1) {
            HappyException exception = new UnknownException();
            this.view.errorService(exception);
        } else {
            response.resetToGuest();
            this.view.onLoginSuccess(response, password);
        }
    }

}
