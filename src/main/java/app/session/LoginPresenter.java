/*
 * Handles signing out and switching between the sessions stored on the device for the hosting
 * activity. A logout goes through performLogout. Access level 1 clears only the current account
 * and opens the login screen. Any other level runs an optional handler for the login type, then
 * sends a session request through refreshSession; an OK response clears shortcuts and calls
 * removeSession. removeSession drops the user, then either wipes all storage and opens login, or
 * makes the first remaining session current and passes it to the activity or opens the main
 * screen. The shared exitReason field travels with whichever screen is opened.
 */
package app.session;

import static strings.StringDecoder.decode;
import static app.util.LanguageManager.translate;

import app.base.BaseActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import accounts.GoogleSignInCallback;

import app.api2.DtoApi;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.prefs.SecurePrefs;

import app.session2.SessionHandler;
import app.session2.SessionHandlerRegistry;

import app.signin.SignInView;

import app.util.AppLifecycleObserver;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.util.ShortcutHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.biometric.BiometricActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import geofence.GeofenceHelper;

import model.StringPair;

import androidx.activity.result.ActivityResult;

/**
 * Handles session validation and logout logic.
 */
public class LoginPresenter implements
        GoogleSignInCallback,
        SignInView,
        DtoApi.DtoCallback {

    private static final String sessionTag = decode(-9119968031790477968L);
    private final Activity activity;
    private final CacheDatabase storage;
    /**
     * Set through setListener and called only when the biometric screen returns result code 136;
     * it may stay null, which handleSessionEvent checks.
     */
    private ExpiryListener listener;

    /**
     * Written by refreshSession and reset by removeSession before it recurses; it picks the branch
     * after a session switch and is passed as an extra by goToLogin and goToMain.
     */
    private ExitReason exitReason = ExitReason.NORMAL;

    /**
     * Takes the current login from the ResponseLogin instance; the two-argument constructor uses
     * the given model instead.
     */
    public LoginPresenter(Activity target) {
        this.activity = target;
        this.storage = CacheDatabase.getInstance(target);

        this.login = ResponseLogin.getInstance(target);
    }

    public LoginPresenter(Activity target, ResponseLogin model) {
        this.activity = target;
        this.storage = CacheDatabase.getInstance(target);

        this.login = model;
    }

    /**
     * Replaced by reload, setLogin, removeSession and goToMain; most methods dereference it
     * without a null check.
     */
    private ResponseLogin login;

    public void checkBiometric(boolean authenticated) {
        // Prompts only when the per-user flag in SecurePrefs is set, the caller is not yet
        // authenticated and no biometric prompt is already running, so a second prompt is not
        // stacked.
        if (SecurePrefs.getBoolean(activity, decode(-9119967958776033936L) + login.getId())  && !authenticated && !BiometricActivity.authInProgress) {
            startBiometricAuth();
        }
    }

    public void removeSession(String userId) {
        // The remaining sessions come back as one delimited string; TextUtils.isEmpty treats both
        // null and empty as no sessions left.
        String storedSessions = storage.removeFromList(userId);
        if (TextUtils.isEmpty(storedSessions)) {
            storage.clearAll();
            LanguageManager.reset(activity.getApplicationContext());
            SecurePrefs.putString(activity, decode(-9119967683898126992L), decode(-9119967735437734544L));
            SecurePrefs.putString(activity, decode(-9119967739732701840L), decode(-9119967791272309392L));
            goToLogin();
        } else {
            // The first remaining entry becomes the current user, and ResponseLogin.reload then
            // reads the login for that user.
            storage.deleteByKey(userId);
            String[] sessionArray = storedSessions.split(decode(-9119967795567276688L));
            storage.storeValue(DiagnosticMessages.currentUserKey(), sessionArray[0]);

            ResponseLogin refreshed = ResponseLogin.reload(activity);
            this.login = refreshed;

            if (login != null) {
                // DELETE_ACCOUNT skips the SessionCallback and opens the main screen even when the
                // activity implements it.
                if (activity instanceof SessionCallback && exitReason != ExitReason.DELETE_ACCOUNT) {
                    ((SessionCallback) activity).onSessionRestored(login, exitReason);

                } else {
                    goToMain();
                }

            } else {
                // A session that cannot be reloaded is removed in turn. Example: B and C remain, B
                // fails to load, removeSession(B) leaves C as current; if C also fails, the list
                // is empty and the login screen opens.
                exitReason = ExitReason.NORMAL;
                removeSession(sessionArray[0]);
            }
        }
    }

    public void refreshSession(boolean showLoading, ExitReason reason) {
        // Stored before the request so removeSession and the navigation extras see the reason for
        // this exit.
        this.exitReason = reason;
        // With no login or activity nothing is sent, but the reason is already stored.
        if (login != null && activity != null) {
            // The request uses the session id, the stored credential for this user, the app
            // version code and the saved locale; showLoading is passed on so the callbacks know
            // whether to touch the UI.
            DtoApi.fetchDto(
                    RequestBuilder.buildSessionRequest(
                            login.getSessionId(),
                            storage.readValue(DiagnosticMessages.credentialKey(login.getId())),
                            AppUtils.getVersionCode(activity),
                            AppUtils.getSavedLocale(activity)
                    ), showLoading, this);

            // With a spinner, cleanup waits for onSuccess; without one it happens at once, and the
            // callbacks then skip their work because show is false.
            if (showLoading) {
                ((BaseActivity) activity).setProgressMessage(translate(decode(-9119967464854794896L)));
                ((BaseActivity) activity).showProgress();
            } else {
                clearLocalData();
                removeSession(login.getId());
            }
        }
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onSessionReady(
            String accessToken,
            String email
    ) {

    }

    @Override
    public void onTokenReceived(String accessToken, String refreshToken, String createdAt) {

    }

    @Override
    public void onAccountPicked(Task<GoogleSignInAccount> action) {

    }

    @Override
    public void onError(HappyException exception, boolean show) {
        // Errors are shown only for visible requests and only while the activity is alive.
        if (show && !activity.isFinishing() && !activity.isDestroyed()) {
            ((BaseActivity) activity).dismissProgress();
            handleError(exception);
        }
    }

    @Override
    public void onSuccess(BaseDto model, boolean show) {
        if (show && !activity.isFinishing() && !activity.isDestroyed()) {
            ((BaseActivity) activity).dismissProgress();

            // A response without OK status only dismisses the progress, so the session is kept.
            if (model.isStatusOk()) {
                clearLocalData();
                removeSession(login.getId());
            }

        }
    }

    private void clearLocalData() {
        // Local cleanup here covers only app shortcuts.
        new ShortcutHelper(activity).removeAllShortcuts();
    }

    @Override
    public void failureCall(HappyException exception) {
        handleError(exception);
    }

    public void handleError(HappyException exception) {
        ((BaseActivity) activity).showError(exception);
    }

    public void onAuthorizationError() {
        // Drops the session at once, with no spinner, under the authorization-error reason, then
        // sets the application's instanceCount to 1.
        refreshSession(false, ExitReason.ERROR_AUTHORIZATION);
        AndroidApplication.instanceCount = 1;
    }

    public void setListener(ExpiryListener callback) {
        this.listener = callback;
    }


    public void goToLogin() {
        // The two flags clear the task so Back cannot return to the signed-out screens; after
        // starting login it finishes this activity, notifies a SessionCallback and unregisters all
        // geofences.
        AppLifecycleObserver.reset();

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decode(-9119967804157211280L), exitReason);
        activity.startActivity(intent);
        activity.finish();
        if (activity instanceof SessionCallback) {
            ((SessionCallback) activity).onSessionCleared();
        }

        new GeofenceHelper(activity).unregisterAll();
    }

    public void goToMain() {
        // Reloads the login so this presenter matches the session that just became current; a true
        // flag and the exit reason are added as extras.
        login = ResponseLogin.reload(activity);
        Intent intent = new Intent(activity, MainLeftActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decode(-9119967855696818832L), true);
        intent.putExtra(decode(-9119967907236426384L), exitReason);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Reads the current login again, after another stored session has taken over.
     */
    public void reload() {
        this.login = ResponseLogin.getInstance(activity);
    }

    public void setLogin(ResponseLogin loginResponse) {
        this.login = loginResponse;
    }

    private void onConfirmDialog(DialogInterface dialogInterface, int which) {
        // Both dialog arguments are ignored; confirming always logs out.
        performLogout();
    }

    private void handleSessionEvent(ActivityResult result) {
        // Any result code other than 136 is ignored.
        if (result.getResultCode() == 136) {
            ExpiryListener current = listener;
            if (current != null) {
                current.onExpired();
            }
        }
    }

    private void startBiometricAuth() {
        // Requires the activity to be a BaseActivity, like the other casts in this class.
        Intent intent = new Intent(activity, BiometricActivity.class);
        ((BaseActivity) activity).launchActivity(intent,
                result -> handleSessionEvent(result));

    }

    @Override
    public void onUserLoaded(Task<GoogleSignInAccount> action) {
    }

    @Override
    public void showError(String message) {

    }

    /**
     * Removes only the current account's keys, unlike removeSession which clears the whole store
     * when no sessions remain.
     */
    private void resetAccount() {
        // Removes only the current account's keys; clearing the ResponseLogin instance stops a
        // later getInstance from returning the signed-out login.
        storage.deleteValue(DiagnosticMessages.loginKey());
        storage.deleteValue(DiagnosticMessages.currentUserKey());

        ResponseLogin.clearInstance();
        storage.deleteValue(decode(-9119967507804467856L));

        SecurePrefs.putString(activity, decode(-9119967572228977296L), decode(-9119967623768584848L));
        SecurePrefs.putString(activity, decode(-9119967628063552144L), decode(-9119967679603159696L));
        goToLogin();
    }

    public void performLogout() {
        // If the stored client code is missing or cannot be parsed, authUser stays null and the
        // handler step is skipped, but the logout still continues.
        String loginData = storage.readValue(
                DiagnosticMessages.clientCodeKey(login.getId()));

        ResponseClientCode authUser = null;

        try {
            authUser = ResponseParser.parseClientCode(loginData);

        } catch (HappyException ignored) {

        }

        // Access level 1 logs out locally with no server request.
        if (login.getAccessLevel() == 1) {
            resetAccount();

        } else {
            if (authUser != null) {
                SessionHandlerRegistry registry = new SessionHandlerRegistry();
                // The handler is chosen by login type and gets the user name and password saved in
                // SecurePrefs under this user's id; an unknown type yields no handler.
                SessionHandler handler = registry.getHandler(authUser.getTypeLogin());
                if (handler != null) {
                    String user = SecurePrefs.getString(activity, decode(-9119967378955448976L) + login.getId());
                    String pass = SecurePrefs.getString(activity, decode(-9119967421905121936L) + login.getId());
                    StringPair creds = new StringPair(user, pass);
                    handler.handle(this, authUser, login, creds);
                }
            }

            // Every other path sends the request with a spinner and the NORMAL reason.
            refreshSession(true, ExitReason.NORMAL);
        }
    }

    public void showLogoutDialog() {
        LoginPresenter self = this;
        // The four texts are translated before display; the confirm button goes through
        // onConfirmDialog to performLogout.
        DialogUtils.showTwoButtonsDialog((BaseActivity) activity, translate(decode(-9119967241516495504L)),
                translate(decode(-9119967271581266576L)), translate(decode(-9119967318825906832L)),
                translate(decode(-9119967348890677904L)), (dialog, which) -> self.onConfirmDialog(dialog, which));
    }

    @Override
    public Activity getContext() {
        // Returns the activity this presenter was created with.
        return activity;
    }

    @Override
    public void hideProgress() {

    }
}
