package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageSize implements Serializable {
    @SerializedName("caption")
    private String caption;
    @SerializedName("height")
    private int height;
    @SerializedName("url")
    private int url;
    @SerializedName("width")
    private int width;

    public String getCaption() {
        return caption;
    }

    public int getHeight() {
        return height;
    }

    public int getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

}
