package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A dated log entry. date stays the string read from JSON.
 */
public class JourneyLog implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("title")
    private String title;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

}
