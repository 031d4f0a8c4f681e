package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.dto.BaseDto;

/**
 * Class used to represent the Object received for a vacation request.
 */
public class ResponseVacationRequest extends BaseDto {

    /**
     * Mapped from "requested" and holds fractional days; no getter reads it here.
     */
    @c_2("requested")
    private double days;

    /**
     * Constructor.
     */
    public ResponseVacationRequest() {

    }
}
