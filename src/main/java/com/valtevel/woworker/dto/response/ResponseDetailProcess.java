package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

/**
 * Process detail taken from the "response" field.
 */
public class ResponseDetailProcess extends BaseDto {

    //region ResponseDetailProcess - Private Variables

    @SerializedName("response")
    com.valtevel.woworker.beans.Process process;

    //endregion

    //region ResponseDetailProcess - Getters & Setters

    public com.valtevel.woworker.beans.Process getProcess() {
        // Null when the payload had no "response" field.
        return process;
    }

    //endregion
}
