/*
 * Carries out the storage and network steps of the sign-in for one AuthorizationListener: it reads
 * and writes profile and AppAuth state JSON in CacheDatabase, fetches issuer configuration and
 * token responses through AppAuth, and loads OpenID user info through OpenIdRequests. Because it
 * implements the three callback interfaces itself, each asynchronous result comes back here and is
 * forwarded to the listener. Callbacks that arrive while no listener is set are dropped.
 */
package app.auth;

import app.util.AppLogger;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.dto.response.ResponseOpenID;
import com.valtevel.woworker.utils.exceptions.HappyException;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import app.cache.CacheDatabase;
import app.cache.SecurityValues;
import model.ClientConfig;
import app.network.OpenIdRequests;
import strings.StringDecoder;

public class AuthorizationInteractor implements AuthorizationActions, AuthorizationService.TokenResponseCallback,
        AuthorizationServiceConfiguration.RetrieveConfigurationCallback, OpenIdRequests.Listener {

    private CacheDatabase storage;
    private AuthorizationListener listener;

    public AuthorizationInteractor(Context context) {
        this.storage = CacheDatabase.getInstance(context);
    }

    @Override
    public void setListener(AuthorizationListener listener) {
        this.listener = listener;
    }

    private boolean hasListener() {
        boolean listenerIsNotNull = this.listener != null;

        return listenerIsNotNull;
    }

    @Override
    public void fetchUserInfo(String state) {

        if (this.hasListener()) {
            String jsonResponse = this.storage.readValue(SecurityValues.profileKey(state));
            ClientConfig profile = new Gson().fromJson(jsonResponse, ClientConfig.class);
            this.listener.onProfile(profile);
        }
    }

    /**
     * AppAuth fetches the issuer's discovery document from this URI and reports to
     * onFetchConfigurationCompleted.
     */
    @Override
    public void handleUri(Uri uri) {
        AuthorizationServiceConfiguration.RetrieveConfigurationCallback callback = this;
        AuthorizationServiceConfiguration.fetchFromIssuer(uri, callback);
    }

    /**
     * A null configuration becomes error code 1; the exception itself is not passed on.
     */
    @Override
    public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration configuration,
                                              AuthorizationException ex) {
        if (this.hasListener()) {
            if (configuration != null) {
                this.listener.onConfigurationFetched(configuration);
            } else {
                this.listener.onErrorCode(1);
            }
        }
    }

    /**
     * The token is sent after a fixed prefix, and passing ResponseOpenID as the target class lets
     * onOpenIdLoaded cast the parsed reply.
     */
    @Override
    public void fetchOpenIdInfo(String domain, String token) {
        String empId = StringDecoder.decode(-9119954807586173584L) + token;
        Class classToReturn = ResponseOpenID.class;
        OpenIdRequests.Listener listener = this;
        OpenIdRequests.fetch(domain, empId, classToReturn, listener);
    }

    @Override
    public void onOpenIdLoaded(Object response) {
        if (this.listener != null) {
            ResponseOpenID openID = (ResponseOpenID) response;
            this.listener.onOpenId(openID);
        }
    }

    /**
     * Any user info failure reaches the listener as onFailed, which the presenter turns into
     * result 2.
     */
    @Override
    public void failureCall(HappyException e) {
        if (this.listener != null) {
            this.listener.onFailed();
        }
    }

    /**
     * When the read under a fixed key returns data, that data is used and an entry under a fixed
     * key is deleted; only an empty read falls back to the entry for the given state.
     */
    @Override
    public void fetchAuthConfigFor(String state) {

        if (this.hasListener()) {

            String jsonResponse;

            jsonResponse = this.storage.readValue(SecurityValues.authStateKey(StringDecoder.decode(-9119954562773037712L)));

            if (TextUtils.isEmpty(jsonResponse)) {
                jsonResponse = this.storage.readValue(SecurityValues.authStateKey(state));
            } else {
                this.storage.deleteValue(SecurityValues.authStateKey(StringDecoder.decode(-9119954584247874192L)));
            }

            AuthState authorizationResponse = null;


            // Any parse failure, such as an empty or malformed value, is logged and ends the flow
            // through onFailed instead of reaching onResponse.
            try {
                authorizationResponse = AuthState.jsonDeserialize(jsonResponse);
            } catch (Exception e) {
                AppLogger.logError(StringDecoder.decode(-9119954605722710672L),
                        StringDecoder.decode(-9119954635787481744L),
                        e);
                this.listener.onFailed();
                return;
            }

            this.listener.onResponse(authorizationResponse);
        }
    }

    /**
     * Builds the authorization-code exchange request from the authorization response.
     */
    @Override
    public void requestAuth(AuthorizationResponse request, AuthorizationService service) {
        AuthorizationService.TokenResponseCallback callback = this;
        service.performTokenRequest(request.createTokenExchangeRequest(), callback);
    }

    /**
     * Serves both the code exchange and the refresh: any exception is reported as a cancel,
     * otherwise the response goes to onAuthSuccess.
     */
    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        if (this.hasListener()) {
            if (ex != null) {
                this.listener.onCancel();
            } else {
                this.listener.onAuthSuccess(response);
            }
        }
    }

    @Override
    public void doTokenRequest(TokenRequest request, ClientAuthentication clientAuthentication,
                               AuthorizationService service) {
        AuthorizationService.TokenResponseCallback callback = this;
        service.performTokenRequest(request, callback);
    }

    /**
     * A null or empty state falls back to a fixed default key, so state saved before a login hint
     * is known still gets stored.
     */
    @Override
    public void saveAuthResponse(AuthState authResponse, String state) {

        String defaultState = StringDecoder.decode(-9119954519823364752L);
        String authState = TextUtils.isEmpty(state) ? defaultState : state;

        this.storage.storeValue(SecurityValues.authStateKey(authState), authResponse.jsonSerializeString());
    }

    /**
     * The key uses a fixed name, unlike fetchUserInfo, whose key depends on its state argument.
     */
    @Override
    public void saveStateValue(String value) {
        this.storage.storeValue(SecurityValues.profileKey(StringDecoder.decode(-9119954541298201232L)),
                value);
    }
}
