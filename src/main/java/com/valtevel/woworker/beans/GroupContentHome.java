package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupContentHome implements Serializable {
    /**
     * enabled is a number as read from JSON, not a boolean. It stays 0 when the key is absent.
     */
    @SerializedName("enabled")
    private int enabled;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public int getEnabled() {
        return enabled;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
