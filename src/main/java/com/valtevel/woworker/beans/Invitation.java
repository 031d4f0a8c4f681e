package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Invitation implements Serializable {
    @SerializedName("coworker")
    private Coworker coworker;
    @SerializedName("state")
    private String state;
    @SerializedName("state_assistance")
    private boolean stateAssistance;

    public Coworker getCoworker() {
        return coworker;
    }

    public String getState() {
        return state;
    }

    public boolean isStateAssistance() {
        return stateAssistance;
    }

    /**
     * Records the coworker's new answer: its number as the state, and whether it is a confirmation.
     */
    public void changeStateInvitation(EventAssistance.Type type) {
        // Stores the enum's ordinal as text, so reordering EventAssistance.Type changes what a
        // stored state means. For example, the first constant gives "0".
        this.state = String.valueOf(type.ordinal());
        this.stateAssistance = type == EventAssistance.Type.CONFIRMED;
    }
}
