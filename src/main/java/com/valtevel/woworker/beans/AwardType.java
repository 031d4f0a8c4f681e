package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwardType implements Serializable {
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    /**
     * type is kept as a raw int. Nothing in this class gives its values a meaning.
     */
    @SerializedName("type")
    private int type;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

}
