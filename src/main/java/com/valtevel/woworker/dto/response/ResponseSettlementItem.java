/*
 * Wraps one Settlement read from the "response" key; it stays null when that key is absent.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Settlement;

public class ResponseSettlementItem {

    @SerializedName("response")
    private Settlement settlement;

    public ResponseSettlementItem() {
    }

    public Settlement getSettlement() {
        return settlement;
    }

}
