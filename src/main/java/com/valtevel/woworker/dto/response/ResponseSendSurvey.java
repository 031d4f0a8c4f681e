/*
 * Holds the single "response" string returned after sending a survey, defaulting to a
 * StringDecoder constant when the key is missing.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;
import strings.StringDecoder;

public class ResponseSendSurvey extends BaseDto {

    @SerializedName("response")
    private String response;

    public ResponseSendSurvey() {
        this.response = StringDecoder.decode(-9120292615353938576L);
    }

    public String getResponse() {
        return response;
    }
}
