package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A cost centre with its expense categories. The list starts empty, so a response without
 * "categories" gives an empty list rather than null.
 */
public class CostCenter implements Serializable {
    @SerializedName("categories")
    private ArrayList<CategoryExpense> categories = new ArrayList<>();
    @SerializedName("code")
    private String code;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public ArrayList<CategoryExpense> getCategories() {
        return categories;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
