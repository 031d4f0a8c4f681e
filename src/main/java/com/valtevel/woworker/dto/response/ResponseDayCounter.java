/*
 * Wraps the "list" array of DaysCounter entries from a response. The getter never returns null:
 * when Gson or setList left the field null, it swaps in a fresh empty list and keeps it.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseDayCounter extends BaseDto implements Serializable {

    //region ResponseDayCounter - Private Variables

    @SerializedName("list")
    private ArrayList<DaysCounter> list = new ArrayList<DaysCounter>();

    //endregion

    //region ResponseDayCounter - Getters & Setters

    public ArrayList getList() {
        if (list == null) {
            list = new ArrayList<DaysCounter>();
        }
        return list;
    }

    /**
     * Stores the raw list as given, including null; a null is only replaced on the next getList
     * call.
     */
    public void setList(ArrayList list) {
        this.list = list;
    }

    //endregion
}
