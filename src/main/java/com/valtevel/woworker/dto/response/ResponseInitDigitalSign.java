package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

/**
 * Carries the link that starts a digital signature.
 */
public class ResponseInitDigitalSign extends BaseDto {

    //region ResponseInitDigitalSign - Private Variables

    @SerializedName("link")
    private String link;


    //endregion

    //region ResponseInitDigitalSign - Getters & Setters

    public String getLink() {
        return link;
    }

    //endregion
}
