package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

/**
 * Single string value from "func_value".
 */
public class ResponseFunc extends BaseDto {
    //region ResponseFunc - Private Variables

    @SerializedName("func_value")
    private String funcValue = strings.StringDecoder.decode(-9120292696958317200L);

    //endregion

    //region ResponseFunc - Getters & Setters

    public String getFuncValue() {
        // Returns the preset default when the field is absent.
        return funcValue;
    }

    //endregion
}
