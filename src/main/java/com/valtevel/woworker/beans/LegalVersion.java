package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LegalVersion implements Serializable {
    /**
     * Starts empty, so getResponses is not null when the key is absent. title and id stay null.
     */
    @SerializedName("responses")
    private ArrayList<LegalResponse> responses = new ArrayList<>();

    public ArrayList<LegalResponse> getResponses() {
        return responses;
    }

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
