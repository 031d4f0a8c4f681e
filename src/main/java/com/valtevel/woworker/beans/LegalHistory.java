package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LegalHistory implements Serializable {
    /**
     * Starts empty, so getVersions is not null when versions is absent.
     */
    @SerializedName("versions")
    private ArrayList<LegalVersion> versions = new ArrayList<>();

    public ArrayList<LegalVersion> getVersions() {
        return versions;
    }

}
