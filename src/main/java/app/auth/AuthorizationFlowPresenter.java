/*
 * Runs an OpenID Connect sign-in for an AuthorizationView, leaving storage and network work to an
 * AuthorizationInteractor that reports back to this class as its listener. restore loads the step,
 * session and login hint from a Bundle, and resume starts the flow that step selects. Each start
 * method sets flowStep, which later decides how onAuthSuccess and onOpenId turn tokens into a user
 * id and then return credentials or end the view with a numeric result. authConfig is the AppAuth
 * state that token responses update and that is saved under the login hint.
 */
package app.auth;

import app.util.AppLogger;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseOpenID;
import com.valtevel.woworker.utils.AppUtils;
import model.AuthSession;
import model.ClientConfig;

import java.util.Objects;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import strings.StringDecoder;

public class AuthorizationFlowPresenter implements AuthorizationListener {

    /**
     * Step values: 2 makes resume load the stored profile, and 3 marks the flow that returns
     * credentials even without a user id; 3 is also the result flow 1 ends with when no user id is
     * found.
     */
    private final int stepLogin = 2;
    private final int stepRegister = 3;

    private AuthorizationView view;
    private AuthState authConfig;
    private AuthorizationActions interactor;

    private AuthSession authState;
    /**
     * Set only by the three start methods; the user id handling in onAuthSuccess and onOpenId acts
     * only on 1 and 3.
     */
    private int flowStep;
    /**
     * Stays -1 until restore reads it; -1 or any value other than 1 and 2 makes resume run the
     * tertiary flow.
     */
    private int currentStep = -1;
    /**
     * Also the storage key for saved auth state; restore replaces it with the saved value or a
     * fixed default.
     */
    private String loginHint = StringDecoder.decode(-9119954111801471632L);

    /**
     * The interactor is bound to this instance at once, so every callback it fires lands here; the
     * view must already supply a Context.
     */
    public AuthorizationFlowPresenter(AuthorizationView view) {
        this.view = view;

        this.interactor = new AuthorizationInteractor(this.view.getContext());
        this.interactor.setListener(this);
    }

    @Override
    public void resume() {
        if (this.currentStep == 1) {
            this.startPrimaryFlow();
        } else if (this.currentStep == this.stepLogin) {
            this.startSecondaryFlow(this.loginHint);
        } else {
            this.startTertiaryFlow(this.loginHint);
        }
    }

    /**
     * The token exchange result returns through onAuthSuccess, or through onCancel on any error.
     */
    @Override
    public void performAuthorization(AuthorizationResponse request, AuthorizationService service) {
        this.interactor.requestAuth(request, service);
    }

    /**
     * Receives tokens from both the code exchange and a refresh. applyAuthResponse runs first, so
     * the updated state is saved before any branch returns credentials.
     */
    @Override
    public void onAuthSuccess(TokenResponse authorizationResponse) {

        AppLogger.logWarning(StringDecoder.decode(-9119954244945457808L),
                StringDecoder.decode(-9119954279305196176L));

        // A response with no id token shows step 4.
        if (authorizationResponse.idToken != null) {
            this.applyAuthResponse(authorizationResponse);
            // An empty user info URL means the user id is read from the token; otherwise it is
            // fetched from the OpenID endpoint and handled in onOpenId.
            String userInfoUrl = this.authState.getUserInfoUrl();
            if (userInfoUrl.isEmpty()) {
                // Flow 1 stores the user data only when an id is found; with no id it ends with
                // result 3, while flow 3 returns credentials even with a null id.
                if (this.flowStep == 1) {
                    this.authState.setTokenResponse(authorizationResponse);

                    ResponseOpenID openID = AppUtils.parseOpenIdToken(authorizationResponse.idToken);
                    String userId = this.extractUserId(openID);

                    if (userId != null) {
                        this.interactor.saveStateValue(this.authState.getUserData().toJson());
                        this.view.returnCredentials(userId, authorizationResponse.idToken);
                    } else {
                        this.view.finishWithResult(this.stepRegister);
                    }
                } else if (this.flowStep == this.stepRegister) {
                    ResponseOpenID openID = AppUtils.parseOpenIdToken(authorizationResponse.idToken);
                    String userId = this.extractUserId(openID);
                    this.view.returnCredentials(userId, authorizationResponse.idToken);
                }
            } else {
                this.authState.setTokenResponse(authorizationResponse);
                this.interactor.fetchOpenIdInfo(this.authState.getUserInfoUrl(), authorizationResponse.idToken);
            }
        } else {
            this.view.finishWithResult(4);
        }
    }

    @Override
    public void onProfile(ClientConfig config) {
        this.view.showProfile(config);
    }

    /**
     * Receives stored state from fetchAuthConfigFor; keeping it as authConfig lets a refreshed
     * token update and resave the same state.
     */
    @Override
    public void onResponse(AuthState authResponse) {
        this.authConfig = authResponse;
        // When a refresh is needed a token request is built from the stored state; otherwise the stored id
        // token is used directly.
        if (authResponse.getNeedsTokenRefresh()) {

            AuthorizationService service = new AuthorizationService(this.view.getContext());

            TokenRequest request = null;
            ClientAuthentication clientAuthentication = null;

            // Either call may throw; onFailed then ends the view, and the null checks below keep
            // the request from being sent.
            try {
                clientAuthentication = authResponse.getClientAuthentication();
                request = authResponse.createTokenRefreshRequest();
            } catch (Exception e) {
                this.onFailed();
            }

            if (clientAuthentication != null && request != null) {
                this.interactor.doTokenRequest(request, clientAuthentication, service);
            }
        } else {
            if (this.authState.getUserInfoUrl().isEmpty()) {
                String idToken = authResponse.getIdToken();
                Objects.requireNonNull(idToken);
                ResponseOpenID userInfo = AppUtils.parseOpenIdToken(idToken);
                String userId = this.extractUserId(userInfo);
                this.view.returnCredentials(userId, authResponse.getIdToken());
            } else {
                this.authState.setTokenResponse(authResponse.getLastTokenResponse());
                this.interactor.fetchOpenIdInfo(this.authState.getUserInfoUrl(), authResponse.getIdToken());
            }
        }
    }

    /**
     * Records the failed authorization as AppAuth state and saves it under the login hint without
     * telling the view.
     */
    @Override
    public void onError(AuthorizationResponse request, AuthorizationException ex) {
        this.authConfig = new AuthState(request, ex);
        this.interactor.saveAuthResponse(this.authConfig, this.loginHint);
    }

    @Override
    public void onErrorCode(int errorCode) {
        this.view.finishWithErrorCode(errorCode);
    }

    @Override
    public void onOpenId(ResponseOpenID response) {

        if (this.flowStep == 1) {
            String userId = this.extractUserId(response);

            if (userId != null) {
                this.interactor.saveStateValue(this.authState.getUserData().toJson());
                this.view.returnCredentials(userId, this.authState.getTokenResponse().idToken);
            } else {
                this.view.finishWithResult(this.stepRegister);
            }
        } else if (this.flowStep == this.stepRegister) {
            String userId = this.extractUserId(response);
            this.view.returnCredentials(userId, this.authState.getTokenResponse().idToken);
        }
    }

    /**
     * Must run before resume for its values to apply; a missing step reads as -1 and a missing
     * session as null.
     */
    @Override
    public void restore(Bundle savedInstanceState) {
        this.currentStep = savedInstanceState.getInt(StringDecoder.decode(-9119954116096438928L), -1);
        this.authState = (AuthSession) savedInstanceState.getSerializable(StringDecoder.decode(-9119954137571275408L));
        this.loginHint = savedInstanceState.getString(StringDecoder.decode(-9119954206290752144L),
                StringDecoder.decode(-9119954240650490512L));
    }

    @Override
    public void onFailed() {
        this.view.finishWithResult(2);
    }

    /**
     * Needs a restored session: its configuration URI is fetched as an issuer discovery document
     * and the result arrives in onConfigurationFetched. Without a session the view ends with
     * result 1.
     */
    public void startPrimaryFlow() {
        this.flowStep = 1;
        if (!Objects.isNull(this.authState)) {
            Uri uri = this.authState.getConfigurationUri();
            this.interactor.handleUri(uri);
        } else {
            this.view.finishWithResult(1);
        }
    }

    public void startSecondaryFlow(String hint) {
        this.flowStep = 2;
        this.interactor.fetchUserInfo(hint);
    }

    public void startTertiaryFlow(String hint) {
        this.flowStep = 3;
        this.interactor.fetchAuthConfigFor(hint);
    }

    /**
     * Without a session the fetched configuration is dropped and nothing is shown.
     */
    @Override
    public void onConfigurationFetched(AuthorizationServiceConfiguration configuration) {

        if (this.authState != null) {
            this.authState.setConfiguration(configuration);
            this.view.showAuthState(this.authState);
        }
    }

    @Override
    public void onCancel() {
        this.view.showCancelled();
    }

    /**
     * Before onResponse or onError has set authConfig, this does nothing.
     */
    public void applyAuthResponse(TokenResponse authorizationResponse) {
        if (this.authConfig != null) {
            this.authConfig.update(authorizationResponse, null);
            this.interactor.saveAuthResponse(this.authConfig, this.loginHint);
        }
    }

    /**
     * Prefers the employee number, falls back to the subject claim, and returns null when both are
     * null or empty. Example: employee number "" and sub "abc" give "abc".
     */
    private String extractUserId(ResponseOpenID openID) {

        String userId = null;

        if (!TextUtils.isEmpty(openID.getEmployeeNumber())) {
            userId = openID.getEmployeeNumber();
        } else if (!TextUtils.isEmpty(openID.getSub())) {
            userId = openID.getSub();
        }

        return userId;
    }
}
