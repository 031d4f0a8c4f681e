package model;

import com.google.gson.annotations.SerializedName;
import android.net.Uri;
import android.text.TextUtils;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

import java.io.Serializable;

/**
 * Kept through Gson and passed on as Serializable. Fields without a serialized name are written
 * under their Java names.
 */
public class AuthSession implements Serializable {
    @SerializedName("configuration")
    private AuthorizationServiceConfiguration configuration;
    @SerializedName("token_response")
    private TokenResponse tokenResponse;
    @SerializedName("configuration_uri")
    private Uri configurationUri;
    /**
     * There is no setter or constructor argument for this, so it is filled only when the object is
     * read back by reflection.
     */
    @SerializedName("user_data")
    private ClientConfig userData;
    @SerializedName("user_info_url")
    private String userInfoUrl;
    private String clientApi;
    private int clientId;
    private String redirectUri;
    private String storedToken;

    public AuthSession() {
    }

    /**
     * An OpenID session for a client: its OAuth client (clientApi), the app's client id, the
     * identity provider's address (whose discovery document configures the flow), the redirect
     * address, the user-info address and the token stored from an earlier sign-in.
     */
    public AuthSession(String clientApi, int clientId, String loginHost, String loginRedirect,
                       String loginUserInfo, String storedToken) {
        this.clientApi = clientApi;
        this.clientId = clientId;
        // A null or empty host leaves this null, which makes isValid false.
        this.configurationUri = TextUtils.isEmpty(loginHost) ? null : Uri.parse(loginHost);
        this.redirectUri = loginRedirect;
        this.userInfoUrl = loginUserInfo;
        this.storedToken = storedToken;
    }

    public void setConfiguration(AuthorizationServiceConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setTokenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    public AuthorizationServiceConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * The OAuth client the provider knows the app as.
     */
    public String getClientApi() {
        return clientApi;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public Uri getConfigurationUri() {
        return configurationUri;
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    public ClientConfig getUserData() {
        return userData;
    }

    public String getUserInfoUrl() {
        return userInfoUrl;
    }

    /**
     * The login request made with this session is typed by the client id.
     */
    public int getRequestType() {
        return clientId;
    }

    /**
     * A session can start the flow once it names its OAuth client and its identity provider.
     */
    public boolean isValid() {
        // configuration and tokenResponse are not checked, since the setters fill them later in
        // the flow.
        return !TextUtils.isEmpty(clientApi) && configurationUri != null;
    }

}
