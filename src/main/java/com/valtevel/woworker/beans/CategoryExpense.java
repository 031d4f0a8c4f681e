package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryExpense implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Declared after the getters, but Gson maps it from the icon key all the same.
     */
    @SerializedName("icon")
    private String icon;

    public String getIcon() {
        return icon;
    }
}
