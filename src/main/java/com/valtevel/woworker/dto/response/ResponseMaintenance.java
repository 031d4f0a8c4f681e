package com.valtevel.woworker.dto.response;

import K4.c_2;

/**
 * Maintenance status. This class does not extend BaseDto, unlike the other responses.
 */
public class ResponseMaintenance {

    //region ResponseMaintenance - Private Variables

    @c_2("mode")
    private int mode = 0;

    @c_2("mode_msg")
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
