/*
 * Holds the single integer "sign_status" from a response, without the base status or message.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

public class ResponseCheckSignStatus {

    @SerializedName("sign_status")
    private int signStatus;

    public int getSignStatus() {
        return signStatus;
    }

}
