package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped file entry. Keys missing from the JSON leave the strings and document null, type 0,
 * and canEmail and downloadable false.
 */
public class MultimediaFile implements Serializable {
    @SerializedName("caption")
    private String caption;
    @SerializedName("document")
    private Document document;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;
    @SerializedName("can_email")
    private boolean canEmail;
    @SerializedName("downloadable")
    private boolean downloadable;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public Document getDocument() {
        return document;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCanEmail() {
        return canEmail;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    @SerializedName("name")
    private String name;
    @SerializedName("mime_type")
    private String mimeType;
    @SerializedName("preview_url")
    private String previewUrl;

    /**
     * Used when parsing; every field keeps its default until Gson fills it.
     */
    public MultimediaFile() {
    }

    /**
     * Built by hand: caption, type, mimeType, previewUrl and document stay unset, and canEmail
     * stays false.
     */
    public MultimediaFile(String url, String name, boolean downloadable) {
        this.url = url;
        this.name = name;
        this.downloadable = downloadable;
    }

    /**
     * Same as the three-argument form, then adds the document.
     */
    public MultimediaFile(String url, String name, Document document, boolean downloadable) {
        this(url, name, downloadable);
        this.document = document;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
