/*
 * Carries the result of a registration check: a verification value, the user's first and last
 * name, client branding (logo, color and background image URL), a terms URL, a description, and
 * the custom registration and password level settings. The constructor sets the ints to zero and
 * each string to a StringDecoder constant, so missing keys keep those values. imageBackUrl is
 * declared after the getters and is not set by the constructor, so it stays null when its key is
 * absent.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;
import strings.StringDecoder;

import java.io.Serializable;

public class ResponseRegisterVerification extends BaseDto implements Serializable {

    @SerializedName("verification")
    private int verification;

    @SerializedName("name")
    private String name;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("client_logo")
    private String clientLogo;

    @SerializedName("terms_url")
    private String termsUrl;

    @SerializedName("client_color")
    private String clientColor;

    @SerializedName("description")
    private String description;

    @SerializedName("custom_registration")
    private int customRegistration;

    @SerializedName("password_level")
    private int passwordLevel;

    public ResponseRegisterVerification() {
        super();
        this.verification = 0;
        this.name = StringDecoder.decode(-9120292941771453072L);
        this.lastName = StringDecoder.decode(-9120292946066420368L);
        this.clientLogo = StringDecoder.decode(-9120292950361387664L);
        // termsUrl is stored, but this class has no getter for it.
        this.termsUrl = StringDecoder.decode(-9120292954656354960L);
        this.clientColor = StringDecoder.decode(-9120292958951322256L);
        this.description = StringDecoder.decode(-9120292963246289552L);
        this.customRegistration = 0;
        this.passwordLevel = 0;
    }

    public String getClientColor() {
        return clientColor;
    }

    public String getClientLogo() {
        return clientLogo;
    }

    public int getCustomRegistration() {
        return customRegistration;
    }

    public String getDescription() {
        return description;
    }

    public String getLastName() {
        return lastName;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    /**
     * Returned as the raw integer; this class gives no meaning to its values.
     */
    public int getVerification() {
        return verification;
    }

    public String getName() {
        return name;
    }

    @SerializedName("image_back_url")
    private String imageBackUrl;

    public String getImageBackUrl() {
        return imageBackUrl;
    }
}
