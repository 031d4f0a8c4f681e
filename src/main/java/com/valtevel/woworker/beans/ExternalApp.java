package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An external app reference mapped from JSON by Gson; either field stays null when its key is
 * absent.
 */
public class ExternalApp implements Serializable {
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("url_store")
    private String urlStore;

    public String getIdentifier() {
        return identifier;
    }

    public String getUrlStore() {
        return urlStore;
    }

}
