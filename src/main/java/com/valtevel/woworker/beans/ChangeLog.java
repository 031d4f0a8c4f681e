package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * date is kept as the raw string from the JSON. No parsing or time zone is applied here.
 */
public class ChangeLog implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("description")
    private String description;
    @SerializedName("user_name")
    private String userName;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getUserName() {
        return userName;
    }

}
