package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.dto.BaseDto;

/**
 * Carries the link that starts a digital signature.
 */
public class ResponseInitDigitalSign extends BaseDto {

    //region ResponseInitDigitalSign - Private Variables

    @c_2("link")
    private String link;


    //endregion

    //region ResponseInitDigitalSign - Getters & Setters

    public String getLink() {
        return link;
    }

    //endregion
}
