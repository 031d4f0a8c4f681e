/*
 * Drives the login screen. The user's email is used to ask the repository for a client
 * configuration that matches its domain. Credentials are then sent in one of several request
 * shapes chosen by pendingAction, and on success the login data is saved and the screen moves on.
 * Construction reads the launch extras (an auto-navigate flag, a stored client token, an exit
 * reason), may start an automatic client-code request, and may show an exit-reason dialog. The
 * repository and the sign-in helpers call back through the contract methods, which share the
 * fields email, password, client, sessionData, pendingAction and codeSent. Two-factor answers
 * re-enter through onVerificationResult, which repeats the pendingAction dispatch with the
 * received code.
 */
package com.valtevel.woworker.ui.login.login;

import app.base.BaseActivity;

import com.google.android.gms.tasks.Task;

import app.login.LoginClientCodePresenter;

import app.signin.GoogleSignInPresenter;
import app.signin.SignInView;

import app.util.AppLogger;
import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import app.session.ExitReason;

import accounts.AsyncRequest;
import accounts.GoogleSignInCallback;

import model.AuthSession;

import logindata.LoginDataHelper;

import app.login3.LoginContract;
import app.login3.LoginRepository;
import app.login3.LoginRepositoryImpl;
import contract.LoginScreen;

import app.permission.PermissionCallback;

import app.permission.DialogBuilder;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;
import java.util.List;

public class LoginPresenter implements LoginContract, GoogleSignInCallback, SignInView {

    private static final String TAG = StringDecoder.decode(-9119961331641496208L);

    private final LoginScreen view;
    private final LoginRepository repository;
    private final LoginClientCodePresenter authManager;
    /**
     * Language keys loaded from resources; changeLanguage indexes into this array and
     * canSelectEnvironment checks its length.
     */
    private final String[] languageKeys;

    /**
     * Current client configuration; buildActions, openRecovery, openSignUp, checkSession and
     * several login paths dereference it, so it must be set before they run.
     */
    private ResponseClientCode client;
    /**
     * When non-null, sendAuthRequest builds its body from this session instead of from a rebuilt
     * client code; onClientResponse clears it when no alternative action is offered.
     */
    private AuthSession sessionData;
    /**
     * Only openSignUp assigns this field, and onAccountPicked uses it on success.
     */
    private GoogleSignInPresenter googleSignIn;

    /**
     * Set from a launch extra only in the stored-token branch; it blocks checkStoredLogin's
     * auto-login and makes onLoginSuccess clear the previous session.
     */
    private boolean retryEnabled;
    /**
     * When true, a successful login finishes the screen with success instead of opening the main
     * screen, and checkStoredLogin does not auto-login.
     */
    private boolean autoNavigate = false;

    /**
     * Modo de login que decide cómo se envían las credenciales (1, 3, 4 u otro).
     */
    private int pendingAction = 0;

    private String email;
    private String password;
    private String startMessage;
    /**
     * Set to 100 by submitEmail and 101 by autoLogin, and exposed through getRequestCode.
     */
    private int requestCode;
    /**
     * Passed to saveLoginData on success: sendLoginRequest (mode 4) sets it true and
     * loginWithPassword sets it false, so it records which path produced the login.
     */
    private boolean codeSent = false;

    /** Razón de salida de la app (error de autorización, borrado de cuenta...) */
    private ExitReason errorMode;

    /**
     * Order matters here: the repository must exist before readIntentExtras, which reads its
     * stored token, and authManager must exist before checkStoredLogin, which asks it for a saved
     * client code.
     */
    public LoginPresenter(LoginScreen view, Intent launchIntent) {
        this.retryEnabled = false;
        this.pendingAction = 0;
        this.email = StringDecoder.decode(-9119958003041841808L);
        this.password = StringDecoder.decode(-9119958007336809104L);
        this.requestCode = 101;
        this.codeSent = false;
        this.errorMode = null;
        this.startMessage = StringDecoder.decode(-9119958011631776400L);
        this.view = view;
        this.repository = new LoginRepositoryImpl(view.getContext());
        this.repository.setView(this);

        // Extras may set autoNavigate, retryEnabled, client, pendingAction, startMessage and
        // errorMode, all of which are read later in this constructor.
        readIntentExtras(launchIntent);

        ServerExperiments.getInstace(view.getContext());
        view.setToolbarTitle(startMessage);

        authManager = new LoginClientCodePresenter((LoginActivity) view.getActivity());
        // May start autoLogin immediately, which uses the client just rebuilt by authManager.
        checkStoredLogin();

        languageKeys = view.getContext().getResources().getStringArray(com.valtevel.woworker.R.array.language_keys);

        // The dialog appears only when the exit reason yields a non-empty message; any other exit
        // reason leaves the initial decoded value, and the check below decides on it.
        String statusError = StringDecoder.decode(-9119958015926743696L);
        if (errorMode == ExitReason.ERROR_AUTHORIZATION) {
            statusError = LanguageManager.translate(StringDecoder.decode(-9119958020221710992L));
        } else if (errorMode == ExitReason.DELETE_ACCOUNT) {
            statusError = LanguageManager.translate(StringDecoder.decode(-9119958088941187728L));
        }
        if (!TextUtils.isEmpty(statusError)) {
            view.showMessageDialog(
                    LanguageManager.translate(StringDecoder.decode(-9119958213495239312L)), statusError);
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /**
     * Indica si para este código de cliente se ofrece una acción de login
     * alternativa (solo tipos 2, 5 y 8).
     */
    private boolean needsRetry(ResponseClientCode clientCode) {
        // Only login types 2, 5 and 8 can get an alternative action. Traced: type 2 with an email
        // that passes isUrl and an allowed extension gives true; type 2 failing isUrl falls to
        // isBlockedCode, which is false for anything but type 8.
        boolean eligible = clientCode.getTypeLogin() == 2
                || clientCode.getTypeLogin() == 5
                || clientCode.getTypeLogin() == 8;

        if (!eligible)
            return false;

        if (AppUtils.isUrl(email)) {
            // An email outside the client's domains is still eligible when the code is a blocked
            // type 8 one.
            if (!AppUtils.hasAllowedExtension(email, clientCode.getDomains())) {
                return isBlockedCode(clientCode);
            }
            return true;
        }

        return isBlockedCode(clientCode);
    }

    private boolean isBlockedCode(ResponseClientCode cc) {
        // True only for type 8 codes whose user is not registered or logs in externally.
        return cc.getTypeLogin() == 8 && (!cc.isRegistered() || cc.isLoginExternal());
    }

    /**
     * Mode 4 path: sends the password as given (not hashed) and, unlike the other paths, passes
     * email and password on to the repository.
     */
    private void sendLoginRequest(String email, String password,
                                  int clientId, String code2fa) {
        String body = RequestBuilder.buildRequest(
                null, email, password,
                clientId, code2fa,
                DeviceUtils.getVersionCode(view.getContext()),
                DeviceUtils.getSavedLocale(view.getContext()));
        codeSent = true;
        repository.submitLogin(body, email, password);
    }

    private void openRecovery() {
        // Starts an asynchronous request against the client's API for the current email, with a
        // loading indicator shown meanwhile.
        new AsyncRequest(this, null, client.getClientApi(),
                StringDecoder.decode(-9119958857740333712L), email);
        view.showLoading(StringDecoder.decode(-9119958883510137488L));
    }

    /**
     * Rebuilt on every getAction call, so the labels follow the current language and client; entry
     * 8 reads client.getLoginPlatformName, so client must not be null.
     */
    private HashMap buildActions() {
        HashMap actionMap = new HashMap();
        actionMap.put(2,
                new LoginAction(
                        LanguageManager.translate(StringDecoder.decode(-9119959038128960144L)),
                        () -> openRecovery()));
        actionMap.put(5,
                new LoginAction(
                        LanguageManager.translate(StringDecoder.decode(-9119959136913207952L)),
                        this::openSignUp));
        actionMap.put(8,
                new LoginAction(
                        AppUtils.fillPlaceholder(
                                LanguageManager.translate(StringDecoder.decode(-9119959248582357648L)),
                                client.getLoginPlatformName()),
                        this::checkSession));
        return actionMap;
    }

    /**
     * The first two extras are exclusive: the auto-navigate one wins if both are present. The
     * exit-reason extra is read independently of them.
     */
    private void readIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null)
            return;

        if (intent.hasExtra(StringDecoder.decode(-9119958247854977680L))) {
            autoNavigate = intent.getExtras().getBoolean(StringDecoder.decode(-9119958299394585232L), false);
            startMessage = LanguageManager.translate(StringDecoder.decode(-9119958350934192784L));
        }

        else if (intent.hasExtra(StringDecoder.decode(-9119958402473800336L))) {
            try {
                // Rebuilds the client from the repository's stored token; a type 2 client resets
                // pendingAction to 0, so the next attempt goes through sendAuthRequest.
                ResponseClientCode cc = ResponseParser.parseClientCode(repository.getStoredToken());
                setClient(cc);
                if (cc.getTypeLogin() == 2) {
                    setState(0);
                }
                retryEnabled = intent.getExtras()
                        .getBoolean(StringDecoder.decode(-9119958492668113552L), false);
                startMessage = LanguageManager.translate(StringDecoder.decode(-9119958582862426768L));
            } catch (HappyException e) {
                AppLogger.logError(
                        StringDecoder.decode(-9119958642991968912L),
                        StringDecoder.decode(-9119958707416478352L), e);
            }
        }

        // Razón de salida de sesión
        if (intent.hasExtra(StringDecoder.decode(-9119958754661118608L))) {
            errorMode = (ExitReason) intent
                    .getSerializableExtra(StringDecoder.decode(-9119958806200726160L));
        }
    }

    /**
     * Used from Android 13 (TIRAMISU) on, where the dialog requests three permissions instead of
     * two.
     */
    private void askPermissionsApi33() {
        DialogBuilder.create()
                .setCallback(clickCallback)
                .setTitle(LanguageManager.translate(StringDecoder.decode(-9119960056036209296L)))
                .setMessage(LanguageManager.translate(StringDecoder.decode(-9119960120460718736L)))
                .setPositiveButton(LanguageManager.translate(StringDecoder.decode(-9119960146230522512L)))
                .addPermission(
                        StringDecoder.decode(-9119960184885228176L),
                        StringDecoder.decode(-9119960348093985424L),
                        StringDecoder.decode(-9119960507007775376L))
                .show();
    }

    private void askPermissions() {
        DialogBuilder.create()
                .setCallback(clickCallback)
                .setTitle(LanguageManager.translate(StringDecoder.decode(-9119959570704904848L)))
                .setMessage(LanguageManager.translate(StringDecoder.decode(-9119959635129414288L)))
                .setPositiveButton(LanguageManager.translate(StringDecoder.decode(-9119959660899218064L)))
                .addPermission(
                        StringDecoder.decode(-9119959699553923728L),
                        StringDecoder.decode(-9119959875647582864L))
                .show();
    }

    /**
     * Granting the permissions attaches the input watchers; a denial does nothing.
     */
    PermissionCallback clickCallback = new PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            view.bindInputWatchers();
        }

        @Override
        public void onPermissionDenied(List permissions) {
        }
    };

    // ── Acciones ──────────────────────────────────────────────────────────────

    private LoginAction getAction(int typeLogin) {
        // Returns null for any login type other than 2, 5 or 8.
        return (LoginAction) buildActions().get(typeLogin);
    }

    /**
     * Dispatches on pendingAction: 1 sends through authManager, 3 hashes the password before
     * loginWithPassword, 4 sends it unhashed via sendLoginRequest, and any other value goes to
     * sendAuthRequest. onVerificationResult repeats this dispatch with the received code.
     */
    private void retryLastAction() {
        if (pendingAction == 1) {
            authManager.sendCredentials(email, password,
                    StringDecoder.decode(-9119959544935101072L));
        } else if (pendingAction == 3) {
            loginWithPassword(email, AppUtils.hashHex(password),
                    client.getClientId(),
                    StringDecoder.decode(-9119959549230068368L));
        } else if (pendingAction == 4) {
            sendLoginRequest(email, password,
                    client.getClientId(),
                    StringDecoder.decode(-9119959553525035664L));
        } else {
            sendAuthRequest(StringDecoder.decode(-9119959557820002960L));
        }
    }

    /**
     * With a session, its request type takes the client-id slot and the password is sent unhashed.
     * Without one, the client field is replaced by authManager's saved code, the id falls back to
     * 0 when that is null, and the password is hashed.
     */
    private void sendAuthRequest(String authCode) {
        String body;
        if (sessionData != null) {
            body = RequestBuilder.buildRequest(
                    null, email, password,
                    sessionData.getRequestType(),
                    StringDecoder.decode(-9119961073943458448L),
                    DeviceUtils.getVersionCode(view.getContext()),
                    DeviceUtils.getSavedLocale(view.getContext()));
        } else {
            client = authManager.buildClientCodeResponse(null);
            int id = client != null ? client.getClientId() : 0;
            body = RequestBuilder.buildRequest(
                    null, email, AppUtils.hashHex(password),
                    id, authCode,
                    DeviceUtils.getVersionCode(view.getContext()),
                    DeviceUtils.getSavedLocale(view.getContext()));
        }
        repository.submitLogin(body, null, null);
    }

    /**
     * Stores the inputs in the fields and returns the concatenated error messages; an empty result
     * means both inputs were non-empty. Empty inputs are replaced by decoded defaults before
     * returning.
     */
    private String validateCredentials(String emailInput, String passwordInput) {
        email = emailInput;
        password = passwordInput;
        StringBuilder errors = new StringBuilder();

        if (email.length() == 0) {
            email = StringDecoder.decode(-9119961078238425744L);
            errors.append(LanguageManager.translate(StringDecoder.decode(-9119961082533393040L)));
            errors.append(StringDecoder.decode(-9119961177022673552L));
        }

        if (passwordInput.length() == 0) {
            password = StringDecoder.decode(-9119961185612608144L);
            errors.append(LanguageManager.translate(StringDecoder.decode(-9119961189907575440L)));
        }

        return errors.toString();
    }

    public void openSignUp() {
        // The presenter is kept in googleSignIn so that onAccountPicked can finish the login with
        // the chosen account's id token.
        googleSignIn = new GoogleSignInPresenter(this, client.getClientApi(),
                StringDecoder.decode(-9119958887805104784L));
        view.showLoading(StringDecoder.decode(-9119958913574908560L));
    }

    @Override
    public void showError(String errorMessage) {
        view.showMessageDialog(
                LanguageManager.translate(StringDecoder.decode(-9119961301576725136L)),
                errorMessage);
    }

    public void checkSession() {
        sessionData = new AuthSession(client.getClientApi(), client.getClientId(),
                client.getLoginHost(), client.getLoginRedirect(),
                client.getLoginUserInfo(), authManager.getStoredToken());

        // The session is stored even when invalid, but the OpenID screen opens only for a valid
        // one.
        if (sessionData.isValid())
            view.openOpenIdLogin(sessionData);
    }

    public void autoLogin() {
        // Requests the client code for the saved client with request code 101 and the last flag
        // false, unlike submitEmail.
        requestCode = 101;
        repository.requestClientCode(
                String.valueOf(client.getClientId()),
                StringDecoder.decode(-9119959562114970256L),
                StringDecoder.decode(-9119959566409937552L), 101, authManager, false);
    }

    @Override
    public void onUserLoaded(Task<GoogleSignInAccount> account) {
        onAccountPicked(account);
    }

    @Override
    public void stopLoading() {
        view.finishLoading();
    }

    @Override
    public void onAccountPicked(Task<GoogleSignInAccount> userInfo) {
        try {
            // This needs googleSignIn to have been created by openSignUp before the account result
            // arrives.
            GoogleSignInAccount account = userInfo.getResult(ApiException.class);
            email = account.getEmail();
            googleSignIn.login(String.valueOf(client.getClientId()), account.getIdToken());
        } catch (ApiException e) {
            view.finishLoading();
            if (e.getStatusCode() == 4) {
                new GoogleSignInPresenter(this, client.getClientApi(),
                        StringDecoder.decode(-9119960661626598032L));
            } else if (e.getStatusCode() == 12500) {
                view.showMessageDialog(
                        LanguageManager.translate(StringDecoder.decode(-9119960691691369104L)),
                        LanguageManager.translate(StringDecoder.decode(-9119960777590715024L)));
                new GoogleSignInPresenter(this, client.getClientApi(),
                        StringDecoder.decode(-9119960910734701200L));
            } else if (e.getStatusCode() == 12501) {
                new GoogleSignInPresenter(this, client.getClientApi(),
                        StringDecoder.decode(-9119960940799472272L));
            } else if (e.getStatusCode() == 7) {
                view.showMessageDialog(
                        LanguageManager.translate(StringDecoder.decode(-9119960970864243344L)),
                        LanguageManager.translate(StringDecoder.decode(-9119960996634047120L)));
            }
        }
    }

    @Override
    public void markSyncPending() {
        repository.markSyncPending();
    }

    @Override
    public void showSpinner() {
        view.showLoading(StringDecoder.decode(-9119959287237063312L));
    }

    @Override
    public void requestPermissions() {
        // Chooses the permission dialog by platform level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            askPermissionsApi33();
        else
            askPermissions();
    }

    @Override
    public Intent createRegisterIntent(ResponseClientCode clientCode) {
        return authManager.buildRegisterIntent(clientCode);
    }

    @Override
    public void onClientResponse(ResponseClientCode clientCode, int type, boolean autoLogin) {
        // If the activity handles maintenance mode, the response is dropped and client keeps its
        // previous value.
        if (((BaseActivity) view.getActivity()).handleMaintenanceMode(
                clientCode.getMode(), clientCode.getModeMsg(), -1)) {
            return;
        }

        this.client = clientCode;
        view.applyClientCode(clientCode, type);
        if (autoLogin) {
            // An alternative action is offered only for eligible codes when type is 100, the
            // request code submitEmail uses; without one, sessionData is cleared so later auth
            // requests rebuild the client code.
            LoginAction action = (needsRetry(clientCode) && type == 100)
                    ? getAction(clientCode.getTypeLogin())
                    : null;
            if (action == null)
                sessionData = null;
            view.showLoginWithClientCode(clientCode, action);
        }
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public Intent getForgotPasswordIntent(ResponseClientCode clientCode) {
        return authManager.buildForgotPasswordIntent(clientCode);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onActivityResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK)
            view.showMessageDialog(
                    LanguageManager.translate(StringDecoder.decode(-9119959407496147600L)),
                    LanguageManager.translate(StringDecoder.decode(-9119959493395493520L)));
    }

    @Override
    public ResponseClientCode getClient() {
        return client;
    }

    @Override
    public Activity getContext() {
        return view.getActivity();
    }

    @Override
    public void changeLanguage(int languageIndex) {
        // The index must be within languageKeys; the form is redrawn so translated texts refresh.
        LanguageManager.changeLanguage(languageKeys[languageIndex]);
        view.showLoginForm();
    }

    @Override
    public void submitEmail(String emailAddress) {
        email = emailAddress;
        String domain = StringDecoder.decode(-9119959020949090960L);
        requestCode = 100;

        if (AppUtils.isUrl(email)) {
            // String.indexOf returns -1 when the separator is missing, so atIndex becomes 0 and
            // the whole string is used as the domain.
            int atIndex = email.indexOf(StringDecoder.decode(-9119959025244058256L)) + 1;
            domain = email.substring(atIndex);
        }

        // Without a client yet, a decoded default id is sent.
        String clientId = StringDecoder.decode(-9119959033833992848L);
        if (client != null) {
            clientId = String.valueOf(client.getClientId());
        }

        repository.requestClientCode(clientId, domain, emailAddress,
                requestCode, authManager, true);
    }

    @Override
    public void loginWithPassword(String emailAddress, String passwordValue,
                                  int clientId, String code2fa) {
        String body = RequestBuilder.buildRequest(
                null, emailAddress, passwordValue,
                clientId, code2fa,
                DeviceUtils.getVersionCode(view.getContext()),
                DeviceUtils.getSavedLocale(view.getContext()));
        // Marks the login as not coming from the mode 4 path; onLoginSuccess forwards this flag
        // when saving.
        codeSent = false;
        repository.submitLogin(body, null, null);
    }

    @Override
    public void setState(int state) {
        pendingAction = state;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void onVerificationResult(int clientId, String emailAddr, String passwordValue) {
        // The int received as clientId is sent in the code slot of each request, so a two-factor
        // answer resumes the same mode the first attempt used.
        if (pendingAction == 1) {
            authManager.sendCredentials(emailAddr, passwordValue, String.valueOf(clientId));
        } else if (pendingAction == 3) {
            loginWithPassword(emailAddr, AppUtils.hashHex(passwordValue),
                    client.getClientId(), String.valueOf(clientId));
        } else if (pendingAction == 4) {
            sendLoginRequest(emailAddr, passwordValue, client.getClientId(),
                    String.valueOf(clientId));
        } else {
            sendAuthRequest(String.valueOf(clientId));
        }
    }

    @Override
    public void onTokenReceived(String clientId, String accountToken, String emailAddr) {
        email = emailAddr;
        // Reuses the password login with the received token in the password slot and the client's
        // own id.
        loginWithPassword(clientId, accountToken, client.getClientId(),
                StringDecoder.decode(-9119961327346528912L));
    }

    @Override
    public void checkStoredLogin() {
        // The client field is reassigned by this check even when the other conditions stop the
        // auto-login.
        if (!retryEnabled && (client = authManager.buildClientCodeResponse(null)) != null
                && !autoNavigate && !retryEnabled)
            autoLogin();
    }

    @Override
    public boolean isFingerprintEnabled() {
        return authManager.isFingerprintSupported();
    }

    @Override
    public void attemptLogin(String emailInput, String passwordInput) {
        String errors = validateCredentials(emailInput, passwordInput);
        // Only when validation produced no messages is the pending mode's request sent; otherwise
        // the collected messages appear in a dialog.
        if (errors.isEmpty()) {
            retryLastAction();
        } else {
            view.showMessageDialog(
                    LanguageManager.translate(StringDecoder.decode(-9119958917869875856L))
                            + StringDecoder.decode(-9119958982294385296L)
                            + LanguageManager.translate(StringDecoder.decode(-9119958995179287184L)),
                    errors);
        }
    }

    @Override
    public void onLoginSuccess(ResponseLogin loginData, String token) {
        // A two-factor response stops here; the code entered in the dialog comes back through
        // onVerificationResult.
        if (loginData.isTwoFactorAuth()) {
            view.showVerificationDialog(loginData.getEmail());
        } else {
            if (retryEnabled)
                repository.clearSession();

            // If the company does not support the current language, it switches to a default
            // resolved from the current language and the company.
            if (!loginData.getCompany().existInLanguages(LanguageManager.getLanguage())) {
                LanguageManager.changeLanguage(
                        LanguageManager.resolveDefaultLanguage(
                                LanguageManager.getLanguage(),
                                loginData.getCompany()));
            }

            // Saves the data with the email, password, client and codeSent from the attempt that
            // just succeeded.
            repository.saveLoginData(loginData, email, password, token, client, codeSent);
            view.onDataRefreshed();
            if (autoNavigate)
                view.finishWithSuccess();
            else
                view.navigateToMainScreen(loginData.getConfig().getMenuType(), true);
        }
    }

    @Override
    public LoginDataHelper getDataHelper() {
        return authManager;
    }

    @Override
    public void setClient(ResponseClientCode clientCode) {
        client = clientCode;
    }

    @Override
    public void loadCredentialsFromIntent(Intent data) {
        String emailToken = data.getStringExtra(StringDecoder.decode(-9119959321596801680L));
        String passToken = data.getStringExtra(StringDecoder.decode(-9119959364546474640L));

        // Both extras are needed to log in; if either is missing, the result is treated as
        // RESULT_OK, which shows the confirmation dialog.
        if (emailToken != null && passToken != null) {
            email = emailToken;
            password = passToken;
            attemptLogin(emailToken, passToken);
        } else {
            onActivityResult(Activity.RESULT_OK);
        }
    }

    @Override
    public boolean hasSavedAccount() {
        return authManager.hasStoredAccount();
    }

    @Override
    public void applyBrandColors() {
        ResponseLogin cachedLogin = repository.getUserData();
        // Without cached login data the theme colors are left unchanged.
        if (cachedLogin != null) {
            AppUtils.applyThemeColors(
                    cachedLogin.getCompany().getColor(),
                    cachedLogin.getCompany().getSecondColor(),
                    cachedLogin.getCompany().getThirdColor());
        }
    }

    @Override
    public void hideProgress() {
        view.finishLoading();
    }

    /**
     * The selector of the login screen picks one of the languages of the status array (see
     * showMessage), so it is offered only when that array holds a choice.
     */
    @Override
    public boolean canSelectEnvironment() {
        // True only when at least two language keys exist.
        return languageKeys.length > 1;
    }

    @Override
    public void onSessionReady(String clientId, String accountToken) {
        // Like onTokenReceived but keeps the current email field unchanged.
        loginWithPassword(clientId, accountToken, client.getClientId(),
                StringDecoder.decode(-9119961069648491152L));
    }
}
