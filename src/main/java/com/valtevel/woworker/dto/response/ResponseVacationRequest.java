package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

/**
 * Class used to represent the Object received for a vacation request.
 */
public class ResponseVacationRequest extends BaseDto {

    /**
     * Mapped from "requested" and holds fractional days; no getter reads it here.
     */
    @SerializedName("requested")
    private double days;

    /**
     * Constructor.
     */
    public ResponseVacationRequest() {

    }
}
