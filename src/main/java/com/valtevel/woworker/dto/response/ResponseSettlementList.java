/*
 * Holds the settlement list from the "settlements" key.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseSettlementList extends BaseDto {

    @SerializedName("settlements")
    private ArrayList<Settlement> settlements;

    /**
     * The empty constructor leaves settlements null unless the response sets it; getSettlements
     * then substitutes an empty list and keeps it.
     */
    public ResponseSettlementList() {
    }

    public ArrayList getSettlements() {

        if (settlements == null) {
            settlements = new ArrayList<>();
        }

        return settlements;

    }

}
