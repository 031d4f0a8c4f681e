/*
 * Gson-mapped token holder extending BaseDto. The no-arg constructor gives id and accessToken
 * decoded defaults, Gson overwrites them for any key present in the JSON, and only getters are
 * exposed.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

public class AccessToken extends BaseDto implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("access_token")
    private String accessToken;

    public AccessToken(){
        super();
        id = StringDecoder.decode(-9120305805198504592L);
        accessToken = StringDecoder.decode(-9120305809493471888L);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getId() {
        return id;
    }
}
