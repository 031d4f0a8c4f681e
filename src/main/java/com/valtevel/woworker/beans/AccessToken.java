package com.valtevel.woworker.beans;

import K4.c_2;

import strings.StringDecoder;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

/**
 * Serializable token bean whose fields are filled from the "id" and "access_token" keys.
 */
public class AccessToken extends BaseDto implements Serializable {

    @c_2("id")
    private String id;
    @c_2("access_token")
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
