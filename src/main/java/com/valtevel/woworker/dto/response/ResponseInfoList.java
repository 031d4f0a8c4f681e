/*
 * Maps the "areas" array to a list of CompanyArea entries stored as groups. getGroups swaps a null
 * field for a kept empty list, so callers always receive the same non-null list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseInfoList extends BaseDto {
    //region ResponseInfoList - Private Variables

    @SerializedName("areas")
    ArrayList<CompanyArea> groups = new ArrayList<CompanyArea>();

    //endregion

    //region ResponseInfoList - Getters & Setters

    public ArrayList getGroups() {
        if (groups == null) {
            groups = new ArrayList<CompanyArea>();
        }
        return groups;
    }

    //endregion
}
