package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Icon and title for each of the three moods: happy, normal and sad. Any of them stays null when
 * its key is absent.
 */
public class MoodSettings implements Serializable {
    @SerializedName("happy_icon")
    private String happyIcon;
    @SerializedName("happy_title")
    private String happyTitle;
    @SerializedName("normal_icon")
    private String normalIcon;
    @SerializedName("normal_title")
    private String normalTitle;
    @SerializedName("sad_icon")
    private String sadIcon;
    @SerializedName("sad_title")
    private String sadTitle;

    public String getHappyIcon() {
        return happyIcon;
    }

    public String getHappyTitle() {
        return happyTitle;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public String getNormalTitle() {
        return normalTitle;
    }

    public String getSadIcon() {
        return sadIcon;
    }

    public String getSadTitle() {
        return sadTitle;
    }

}
