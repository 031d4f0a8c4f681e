/*
 * Wraps the "costcenters" array as a list of CostCenter entries, exposed through getCenterCost. A
 * null field is replaced by a fresh empty list that is kept for later calls, so the getter never
 * returns null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.CostCenter;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseExpenseCostcenter extends BaseDto {
    //region ResponseExpenseCostcenter - Private Variables

    @SerializedName("costcenters")
    private ArrayList<CostCenter> centerCost = new ArrayList<CostCenter>();

    //endregion

    //region ResponseExpenseCostcenter - Getters & Setters

    public ArrayList getCenterCost() {
        if (centerCost == null) {
            centerCost = new ArrayList<CostCenter>();
        }
        return centerCost;
    }

    //endregion
}
