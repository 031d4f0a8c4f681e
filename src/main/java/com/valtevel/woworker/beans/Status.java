package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Read-only Gson-mapped pair; each value is null when its key is absent.
 */
public class Status implements Serializable {
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

}
