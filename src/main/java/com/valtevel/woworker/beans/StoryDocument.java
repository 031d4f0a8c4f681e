package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Read-only title and url from JSON; each stays null when its key is absent.
 */
public class StoryDocument implements Serializable {
    @SerializedName("document_title")
    private String documentTitle;
    @SerializedName("document_url")
    private String documentUrl;

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

}
