package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Invitation implements Serializable {
    @SerializedName("coworker")
    private String coworker;
    @SerializedName("state")
    private String state;
    @SerializedName("state_assistance")
    private boolean stateAssistance;

    public String getCoworker() {
        return coworker;
    }

    public String getState() {
        return state;
    }

    public boolean isStateAssistance() {
        return stateAssistance;
    }

}
