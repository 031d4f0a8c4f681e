package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of journeys with its colours and tooltip. sections starts empty, so it is not null when
 * the key is absent.
 */
public class Journeys implements Serializable {
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("code")
    private String code;
    @SerializedName("color")
    private String color;
    @SerializedName("day")
    private String day;
    @SerializedName("sections")
    private ArrayList<JourneySection> sections = new ArrayList<>();
    @SerializedName("tool_tip")
    private String toolTip;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }

    public String getDay() {
        return day;
    }

    public ArrayList<JourneySection> getSections() {
        return sections;
    }

    public String getToolTip() {
        return toolTip;
    }

}
