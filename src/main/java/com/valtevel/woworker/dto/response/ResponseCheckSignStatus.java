package com.valtevel.woworker.dto.response;

import K4.c_2;

/**
 * Has no constructor defaults, so signStatus is 0 when the JSON leaves it out.
 */
public class ResponseCheckSignStatus {

    @c_2("sign_status")
    private int signStatus;

    public int getSignStatus() {
        return signStatus;
    }

}
