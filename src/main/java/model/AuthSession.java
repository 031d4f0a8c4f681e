package model;

import com.google.gson.annotations.SerializedName;
import android.net.Uri;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

import java.io.Serializable;

public class AuthSession implements Serializable {
    @SerializedName("configuration")
    private AuthorizationServiceConfiguration configuration;
    @SerializedName("token_response")
    private TokenResponse tokenResponse;
    @SerializedName("configuration_uri")
    private Uri configurationUri;
    @SerializedName("user_data")
    private Object userData;
    @SerializedName("user_info_url")
    private String userInfoUrl;

    public void setConfiguration(AuthorizationServiceConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setTokenResponse(TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    public Uri getConfigurationUri() {
        return configurationUri;
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    public Object getUserData() {
        return userData;
    }

    public String getUserInfoUrl() {
        return userInfoUrl;
    }

}
