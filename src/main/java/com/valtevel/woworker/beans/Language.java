package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds only a key, which is null when the JSON lacks it.
 */
public class Language implements Serializable {
    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }

}
