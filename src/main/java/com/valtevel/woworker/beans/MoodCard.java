package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The card of a mood entry in the feed: its mood id, the two images and the html text shown
 * above the choices.
 */
public class MoodCard implements Serializable {
    /**
     * An int that stays 0 when the key is absent.
     */
    @SerializedName("id_mood")
    private int idMood;
    @SerializedName("image_big")
    private String imageBig;
    @SerializedName("image_small")
    private String imageSmall;
    /**
     * Holds html as plain text. Nothing here escapes or parses it.
     */
    @SerializedName("text")
    private String text;

    public int getIdMood() {
        return idMood;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getText() {
        return text;
    }
}
