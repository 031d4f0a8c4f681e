package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Card of the working-hours screen: an image URL and its text, both read-only.
 */
public class WorkingHourCard implements Serializable {
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("text")
    private String text;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

}
