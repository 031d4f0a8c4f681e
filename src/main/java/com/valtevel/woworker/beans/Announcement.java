/*
 * Parsed announcement with an integer type and two chat users; type defaults to 0, and either user
 * is null when the JSON omits it, so callers check before using them.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Announcement implements Serializable {
    @SerializedName("second_user")
    private UserChat secondUser;
    @SerializedName("type")
    private int type;
    @SerializedName("user")
    private UserChat user;

    public Announcement() {
        super();
        this.type = 0;
    }

    public UserChat getSecondUser() {
        return secondUser;
    }

    public int getType() {
        return type;
    }

    public UserChat getUser() {
        return user;
    }
}
