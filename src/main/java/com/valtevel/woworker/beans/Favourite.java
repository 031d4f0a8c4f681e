package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A favourite as mapped from JSON. type stays 0 when the key is absent, so a missing type and a
 * type of 0 read the same.
 */
public class Favourite implements Serializable {
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("destination_id")
    private String destinationId;
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("type")
    private int type;

    public String getCategoryId() {
        return categoryId;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getParentId() {
        return parentId;
    }

    public int getType() {
        return type;
    }

}
