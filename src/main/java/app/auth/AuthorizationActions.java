/*
 * Operations AuthorizationInteractor performs for the sign-in presenter: reading stored profile
 * and auth state, fetching issuer configuration and user info, sending token requests and saving
 * state. Results come back asynchronously to the listener given to setListener, so that must be
 * set first.
 */
package app.auth;

import android.net.Uri;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.TokenRequest;

public interface AuthorizationActions {

    void setListener(AuthorizationListener listener);

    void handleUri(Uri uri);

    void fetchUserInfo(String loginHint);

    void fetchAuthConfigFor(String loginHint);

    void requestAuth(AuthorizationResponse request, AuthorizationService service);

    void doTokenRequest(TokenRequest request,
                        ClientAuthentication clientAuthentication,
                        AuthorizationService service);

    void fetchOpenIdInfo(String domain, String authToken);

    void saveAuthResponse(AuthState authResponse, String state);

    void saveStateValue(String value);
}
