package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vote implements Serializable {
    @SerializedName("value")
    private String value;
    /**
     * The key must stay "annonymous" as written to match the JSON; the Java field name can change
     * freely.
     */
    @SerializedName("annonymous")
    private boolean annonymous;

    public Vote() {
    }

    public Vote(boolean annonymous, String value) {
        this.annonymous = annonymous;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isAnnonymous() {
        return annonymous;
    }

}
