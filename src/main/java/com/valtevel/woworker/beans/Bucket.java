package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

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

    // CTOR GalleryFragment.java:75 buckets.add(new Bucket(name, path));  required: no arguments | found:    String,String | reason: actual and formal argument lists differ in length
    // CTOR GalleryFragment.java:117 buckets.add(new Bucket(name, path));  required: no arguments | found:    String,String | reason: actual and formal argument lists differ in length
}
