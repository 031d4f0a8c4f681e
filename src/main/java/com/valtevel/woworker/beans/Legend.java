package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A named colour for a legend entry. The colour is kept as the string read.
 */
public class Legend implements Serializable {
    @SerializedName("color")
    private String color;
    @SerializedName("name")
    private String name;

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

}
