package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseData implements Serializable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * The no-argument constructor lets Gson build instances. The two-argument one builds a key and
     * value pair in code.
     */
    public BaseData() {
    }

    public BaseData(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
