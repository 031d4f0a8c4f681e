package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Availability of a user as Gson maps it; only its numeric type is read.
 */
public class UserAvailability implements Serializable {
    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

}
