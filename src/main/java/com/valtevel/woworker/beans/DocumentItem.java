package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import android.net.Uri;

import java.io.Serializable;

/**
 * Holds a local Uri alongside the remote url. Only the file name and the Uri have getters here.
 */
public class DocumentItem implements Serializable {
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("title")
    private String title;
    @SerializedName("uri")
    private Uri uri;
    @SerializedName("url")
    private String url;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public Uri getUri() {
        return uri;
    }

}
