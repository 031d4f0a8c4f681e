package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Hashtag implements Serializable {
    @SerializedName("event")
    private String event;
    @SerializedName("hashtag")
    private String hashtag;
    /**
     * total stays 0 when the key is absent, so zero and missing read the same.
     */
    @SerializedName("total")
    private int total;

    public String getEvent() {
        return event;
    }

    public String getHashtag() {
        return hashtag;
    }

    public int getTotal() {
        return total;
    }

}
