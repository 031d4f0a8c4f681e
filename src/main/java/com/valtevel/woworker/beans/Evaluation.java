package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An evaluation with its title, help document link and periods. Periods starts empty, so a missing
 * key gives no periods.
 */
public class Evaluation implements Serializable {
    @SerializedName("help_document_url")
    private String helpDocumentUrl;
    @SerializedName("periods")
    private ArrayList<Period> periods = new ArrayList<>();
    @SerializedName("title")
    private String title;

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public ArrayList<Period> getPeriods() {
        return periods;
    }

    public String getTitle() {
        return title;
    }

}
