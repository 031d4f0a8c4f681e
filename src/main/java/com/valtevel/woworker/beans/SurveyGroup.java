package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * levels starts empty, so it is non-null when absent from JSON. getLevels returns the live list.
 */
public class SurveyGroup implements Serializable {
    @SerializedName("color")
    private String color;
    @SerializedName("levels")
    private ArrayList<SurveyLevel> levels = new ArrayList<>();
    @SerializedName("title")
    private String title;

    public String getColor() {
        return color;
    }

    public ArrayList<SurveyLevel> getLevels() {
        return levels;
    }

    public String getTitle() {
        return title;
    }

}
