package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The title and help link of an evaluation, without its periods. The two-argument constructor
 * takes the title first.
 */
public class EvaluationHeader implements Serializable {
    @SerializedName("help_document_url")
    private String helpDocumentUrl;
    @SerializedName("title")
    private String title;

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public String getTitle() {
        return title;
    }

    public EvaluationHeader() {
    }

    public EvaluationHeader(String title, String helpDocumentUrl) {
        this.title = title;
        this.helpDocumentUrl = helpDocumentUrl;
    }
}
