package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import model.ItemHeader;

/**
 * The size and address of an image or video (url, width, height, from ItemHeader) with its
 * caption. A chat message's video is one, and is the video header of its row in the chat list.
 */
public class ImageSize extends ItemHeader implements Serializable {
    @SerializedName("caption")
    private String caption;

    public String getCaption() {
        return caption;
    }

    /**
     * Lets Gson build the object. caption stays null until the JSON sets it.
     */
    public ImageSize() {
    }

    /**
     * caption stays null on this path.
     */
    public ImageSize(String url, int width, int height) {
        super(url, width, height);
    }

}
