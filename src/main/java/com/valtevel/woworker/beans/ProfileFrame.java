package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped frame. emptyFrame is false unless it is set or sent as true; url has no setter and
 * comes only from JSON.
 */
public class ProfileFrame implements Serializable {
    @SerializedName("empty_frame")
    private boolean emptyFrame;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public void setEmptyFrame(boolean emptyFrame) {
        this.emptyFrame = emptyFrame;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEmptyFrame() {
        return emptyFrame;
    }

}
