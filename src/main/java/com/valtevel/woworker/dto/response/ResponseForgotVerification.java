/*
 * Holds a client logo string and an integer password level from a response. Both are returned
 * exactly as read. When a key is absent its default remains: 0 for the level and the StringDecoder
 * value for the logo.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

public class ResponseForgotVerification extends BaseDto implements Serializable
{
    //region ResponseForgotVerification - Private Variables

    @SerializedName("client_logo")
    private String clientLogo = strings.StringDecoder.decode(-9120292795742565008L);

    @SerializedName("password_level")
    private int passwordLevel = 0;

    //endregion

    //region ResponseForgotVerification - Getters & Setters

    public String getClientLogo()
    {
        return clientLogo;
    }

    public int getPasswordLevel()
    {
        return passwordLevel;
    }

    //endregion
}
