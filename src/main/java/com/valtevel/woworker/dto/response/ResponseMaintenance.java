package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

/**
 * Maintenance status. This class does not extend BaseDto, unlike the other responses.
 */
public class ResponseMaintenance {

    //region ResponseMaintenance - Private Variables

    @SerializedName("mode")
    private int mode = 0;

    @SerializedName("mode_msg")
    private String msg = strings.StringDecoder.decode(-9120292800037532304L);

    //endregion

    //region ResponseMaintenance - Getters & Setters

    public int getMode() {
        return mode;
    }

    public String getMsg() {
        return msg;
    }

    //endregion
}
