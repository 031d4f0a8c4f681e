/*
 * Holds a list of GenericField entries and two permission values, can_ask and can_validate, which
 * are returned as raw ints rather than booleans. GENERIC_FIELDS_TAG is a public constant built by
 * StringDecoder that this class itself never reads. The list getter has no null guard, so
 * setGenericFields(null) makes getGenericFields return null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseGenericFields extends BaseDto implements Serializable {
    //region ResponseGenericFields - Constants
    public static final String GENERIC_FIELDS_TAG = strings.StringDecoder.decode(-9120292430670344848L);
    //endregion

    //region ResponseGenericFields - Private Variables

    @SerializedName("fields")
    private ArrayList<GenericField> genericFields = new ArrayList<GenericField>();

    @SerializedName("can_ask")
    private int canAsk = 0;

    @SerializedName("can_validate")
    private int canValidate = 0;

    //endregion

    //region ResponseGenericFields - Getters & Setters

    public int getCanAsk() {
        return canAsk;
    }

    public int getCanValidate() {
        return canValidate;
    }

    public ArrayList getGenericFields() {
        return genericFields;
    }

    public void setGenericFields(ArrayList genericFields) {
        this.genericFields = genericFields;
    }

    //endregion
}
