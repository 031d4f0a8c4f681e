package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Read-only counts from JSON; each is 0 when its key is absent.
 */
public class Summary implements Serializable {
    @SerializedName("published")
    private int published;
    @SerializedName("reviewed")
    private int reviewed;
    @SerializedName("sent")
    private int sent;

    public int getPublished() {
        return published;
    }

    public int getReviewed() {
        return reviewed;
    }

    public int getSent() {
        return sent;
    }

}
