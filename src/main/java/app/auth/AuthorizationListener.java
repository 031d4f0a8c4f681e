/*
 * Callbacks through which AuthorizationInteractor reports stored state, fetched configuration,
 * tokens, user info and failures to the sign-in presenter, plus the entry points restore, resume
 * and performAuthorization.
 */
package app.auth;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseOpenID;

import model.ClientConfig;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

public interface AuthorizationListener {

    void restore(Bundle savedInstanceState);

    void resume();

    void onFailed();

    void onProfile(ClientConfig config);

    void onResponse(AuthState authorizationResponse);

    void onConfigurationFetched(AuthorizationServiceConfiguration configuration);

    void onCancel();

    void onAuthSuccess(TokenResponse token);

    void onError(AuthorizationResponse auth, AuthorizationException e);

    void onErrorCode(int err);

    /**
     * Starts the code exchange; its result returns through onAuthSuccess or onCancel.
     */
    void performAuthorization(AuthorizationResponse request, AuthorizationService service);

    void onOpenId(ResponseOpenID openId);
}
