/*
 * Configuration for one client, read from a response: identity, branding colors and logos, the API
 * address, login, password-reset and registration options, custom texts, and mode messages. Gson
 * builds it through the no-argument constructor, whose defaults survive for any key the JSON
 * omits. The seven-argument constructor builds a configuration from a few known values instead.
 * sessionToken is the only field this class lets callers change. Most getters return fields as
 * they are; the API address and mode message have fallbacks, and prefix checks guard the password
 * and registration URLs.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import java.io.Serializable;

/**
 * Every field type here is a String, an int or the Serializable CustomText, so the whole object,
 * including the inherited base fields, can be written with Java serialization.
 */
public class ResponseClientCode extends BaseDto implements Serializable{

    @SerializedName("client_id")
    private int clientId;
    @SerializedName("name")
    private String name;
    @SerializedName("type_login")
    private int typeLogin;
    /**
     * Mapped from the camel-case key "logoResource", unlike the snake_case keys around it.
     */
    @SerializedName("logoResource")
    private int logoResource;
    @SerializedName("logo")
    private String logo;
    @SerializedName("logo_bn")
    private String logoBn;
    @SerializedName("color")
    private String color;
    @SerializedName("second_color")
    private String secondColor;
    @SerializedName("third_color")
    private String thirdColor;
    @SerializedName("client_api")
    private String clientApi;
    @SerializedName("remember_password")
    private int rememberPassword;
    @SerializedName("password_url")
    private String passwordUrl;
    @SerializedName("registration_enabled")
    private int registrationEnable;
    @SerializedName("registration_url")
    private String registrationUrl;
    @SerializedName("public_user")
    private int publicUser;
    @SerializedName("custom_text")
    private CustomText customText;
    @SerializedName("mode")
    private int mode;
    @SerializedName("mode_msg")
    private String modeMsg;
    private String sessionToken;
    @SerializedName("login_userinfo")
    private String loginUserInfo;
    @SerializedName("registered")
    private int registered;
    @SerializedName("login_external")
    private int loginExternal;
    /**
     * domains, loginHost, loginRedirect and loginPlatformName get no default in either
     * constructor, so they stay null when the JSON lacks them.
     */
    @SerializedName("login_host")
    private String loginHost;
    @SerializedName("login_redirect")
    private String loginRedirect;
    @SerializedName("login_platform_name")
    private String loginPlatformName;
    @SerializedName("domains")
    private String domains;
    @SerializedName("profile_image")
    private String profileImage;
    @SerializedName("identifier_placeholder")
    private String identifierPlaceholder;

    /**
     * Static, so Gson skips it.
     */
    public static final String fallbackText = StringDecoder.decode(-9120293689095762576L);

    /**
     * Every string and flag gets a default first, and then the seven arguments overwrite clientId,
     * logo, logoResource, rememberPassword, registrationEnable, typeLogin and color. For example,
     * logo is first set to its default and then replaced by the logo argument, so that default
     * never survives here.
     */
    public ResponseClientCode(int clientId, String logo, int logoResource, int rememberPassword,
            int registrationEnable, int typeLogin, String color) {

        this.name = StringDecoder.decode(-9120293577426612880L);
        this.logo = StringDecoder.decode(-9120293581721580176L);
        this.logoBn = StringDecoder.decode(-9120293586016547472L);
        this.color = StringDecoder.decode(-9120293590311514768L);
        this.secondColor = StringDecoder.decode(-9120293594606482064L);
        this.thirdColor = StringDecoder.decode(-9120293598901449360L);
        this.clientApi = StringDecoder.decode(-9120293603196416656L);
        this.passwordUrl = StringDecoder.decode(-9120293607491383952L);
        this.registrationUrl = StringDecoder.decode(-9120293611786351248L);
        this.modeMsg = StringDecoder.decode(-9120293616081318544L);
        this.sessionToken = StringDecoder.decode(-9120293620376285840L);
        this.loginUserInfo = StringDecoder.decode(-9120293624671253136L);
        this.profileImage = StringDecoder.decode(-9120293628966220432L);
        this.identifierPlaceholder = StringDecoder.decode(-9120293633261187728L);

        this.typeLogin = 0;
        this.logoResource = 0;
        this.rememberPassword = 0;
        this.registrationEnable = 0;
        this.publicUser = 0;
        this.mode = 0;
        this.registered = 0;
        this.loginExternal = 0;

        // customText is never null after either constructor, so callers still get default texts
        // when the JSON omits "custom_text".
        this.customText = new CustomText();

        this.clientId = clientId;
        this.logo = logo;
        this.logoResource = logoResource;
        this.rememberPassword = rememberPassword;
        this.registrationEnable = registrationEnable;
        this.typeLogin = typeLogin;
        this.color = color;
    }

    /**
     * Gson uses this constructor when it creates the object, so each default here stays in place
     * for every key the response leaves out, while clientId starts at 0.
     */
    public ResponseClientCode(){
        this.name = StringDecoder.decode(-9120293517297070736L);
        this.typeLogin = 0;
        this.logoResource = 0;
        this.logo = StringDecoder.decode(-9120293521592038032L);
        this.logoBn = StringDecoder.decode(-9120293525887005328L);
        this.color = StringDecoder.decode(-9120293530181972624L);
        this.secondColor = StringDecoder.decode(-9120293534476939920L);
        this.thirdColor = StringDecoder.decode(-9120293538771907216L);
        this.clientApi = StringDecoder.decode(-9120293543066874512L);
        this.rememberPassword = 0;
        this.passwordUrl = StringDecoder.decode(-9120293547361841808L);
        this.registrationEnable = 0;
        this.registrationUrl = StringDecoder.decode(-9120293551656809104L);
        this.publicUser = 0;
        this.customText = new CustomText();
        this.mode = 0;
        this.modeMsg = StringDecoder.decode(-9120293555951776400L);
        this.sessionToken = StringDecoder.decode(-9120293560246743696L);
        this.loginUserInfo = StringDecoder.decode(-9120293564541710992L);
        this.registered = 0;
        this.loginExternal = 0;
        this.profileImage = StringDecoder.decode(-9120293568836678288L);
        this.identifierPlaceholder = StringDecoder.decode(-9120293573131645584L);
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getClientApi() {

        // Returns a fixed fallback when the stored value is null or "". The field itself is not
        // changed, so the check repeats on every call.
        if(TextUtils.isEmpty(clientApi))
            return StringDecoder.decode(-9120293637556155024L);

        return clientApi;
    }

    public int getClientId() {
        return clientId;
    }

    public String getColor() {
        return color;
    }

    public CustomText getCustomText() {
        return customText;
    }

    public String getDomains() {
        return domains;
    }

    public String getIdentifierPlaceholder() {
        return identifierPlaceholder;
    }

    public String getLoginHost() {
        return loginHost;
    }

    public String getLoginPlatformName() {
        return loginPlatformName;
    }

    public String getLoginRedirect() {
        return loginRedirect;
    }

    public String getLoginUserInfo() {
        return loginUserInfo;
    }

    public String getLogo() {
        return logo;
    }

    public int getLogoResource() {
        return logoResource;
    }

    public int getMode() {
        return mode;
    }

    public String getModeMsg() {

        // Only null is replaced, and the replacement is stored; an empty string from the JSON is
        // returned as it is.
        if(modeMsg == null)
            modeMsg = StringDecoder.decode(-9120293684800795280L);

        return modeMsg;
    }

    public String getPasswordUrl() {
        return passwordUrl;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getPublicUser() {
        return publicUser;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public int getRememberPassword() {
        return rememberPassword;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public int getTypeLogin() {
        return typeLogin;
    }

    /**
     * loginExternal and registered arrive as ints, and AppUtils.isTypeOne turns each into a
     * boolean.
     */
    public boolean isLoginExternal(){
        return AppUtils.isTypeOne(this.loginExternal);
    }

    public boolean isRegistered(){
        return AppUtils.isTypeOne(this.registered);
    }

    public int getRegistrationEnable() {
        return registrationEnable;
    }

    /**
     * Four optional texts read from "custom_text". Being Serializable lets it travel with the
     * enclosing object under Java serialization, and its constructor gives each text a default for
     * keys the JSON omits.
     */
    public static class CustomText implements Serializable{

        @SerializedName("forgot_1")
        private String forgot1;

        @SerializedName("forgot_2")
        private String forgot2;

        @SerializedName("register_1")
        private String register1;

        @SerializedName("register_2")
        private String register2;

        public CustomText(){
            this.forgot1 = StringDecoder.decode(-9120292980426158736L);
            this.forgot2 = StringDecoder.decode(-9120292984721126032L);
            this.register1 = StringDecoder.decode(-9120292989016093328L);
            this.register2 = StringDecoder.decode(-9120292993311060624L);
        }

        public String getForgot1() {
            return forgot1;
        }

        public String getForgot2() {
            return forgot2;
        }

        public String getRegister1() {
            return register1;
        }

        public String getRegister2() {
            return register2;
        }
    }

    public boolean hasValidPasswordUrl(){
        // True only for a non-empty URL that begins with a fixed prefix. startsWith is
        // case-sensitive, so the same prefix in different letter case fails.
        return !TextUtils.isEmpty(this.passwordUrl) && this.passwordUrl.startsWith(StringDecoder.decode(-9120293641851122320L));
    }

    public boolean hasValidRegistrationUrl(){
        // Same rule as hasValidPasswordUrl but with its own fixed prefix; a null or empty
        // registration URL gives false.
        return !TextUtils.isEmpty(this.registrationUrl) && this.registrationUrl.startsWith(StringDecoder.decode(-9120293663325958800L));
    }
}
