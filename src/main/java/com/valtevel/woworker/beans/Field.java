package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Pairs a field id with a key, both read from JSON by name.
 */
public class Field implements Serializable {
    @SerializedName("field_id")
    private String fieldId;
    @SerializedName("key")
    private String key;

    public String getFieldId() {
        return fieldId;
    }

    public String getKey() {
        return key;
    }

}
