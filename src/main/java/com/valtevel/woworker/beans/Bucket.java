package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bucket implements Serializable {
    @SerializedName("first_image_contained_path")
    private String firstImageContainedPath;
    @SerializedName("name")
    private String name;

    public String getFirstImageContainedPath() {
        return firstImageContainedPath;
    }

    public String getName() {
        return name;
    }

    /**
     * Takes the name first and then the image path. Both are strings, so swapping them still
     * compiles.
     */
    public Bucket(String name, String firstImageContainedPath) {
        this.name = name;
        this.firstImageContainedPath = firstImageContainedPath;
    }
}
