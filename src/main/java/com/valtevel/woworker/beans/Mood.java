package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Pairs a mood card with its settings. Either is null when absent.
 */
public class Mood implements Serializable {
    @SerializedName("card")
    private MoodCard card;
    @SerializedName("settings")
    private MoodSettings settings;

    public MoodCard getCard() {
        return card;
    }

    public MoodSettings getSettings() {
        return settings;
    }

}
