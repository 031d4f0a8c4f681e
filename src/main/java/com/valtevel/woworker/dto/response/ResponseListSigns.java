/*
 * Wraps the "signatures" array as a list of Signature entries. getSignatures replaces a null field
 * with a new empty list and keeps it, so repeated calls share one non-null list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Signature;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseListSigns extends BaseDto {

    //region ResponseListSigns - Private Variables

    @SerializedName("signatures")
    private ArrayList<Signature> signatures = new ArrayList<Signature>();

    //endregion

    //region ResponseListSigns - Getters & Setters

    public ArrayList getSignatures() {
        if (signatures == null) {
            signatures = new ArrayList<Signature>();
        }
        return signatures;
    }

    //endregion
}
