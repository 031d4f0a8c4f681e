package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LegalResponse implements Serializable {
    @SerializedName("accepted")
    private int accepted;
    @SerializedName("date")
    private String date;

    /**
     * Returned as the raw number. Unlike Legal, there is no boolean view here.
     */
    public int getAccepted() {
        return accepted;
    }

    public String getDate() {
        return date;
    }

}
