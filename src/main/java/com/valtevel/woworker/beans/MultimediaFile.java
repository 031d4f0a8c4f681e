package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;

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

    // CTOR ChatFragment.java:565 MultimediaFile multimediaFile = new MultimediaFile(uri.toString(), com.valtevel.woworker.utils.AppUtils.getFileNameWitho  required: no arguments | found:    String,String,boolean | reason: actual and formal argument lists differ in length
    // CTOR ChatFragment.java:767 MultimediaFile multimediaFile = new MultimediaFile(uri.toString(), com.valtevel.woworker.utils.AppUtils.getFileNameWitho  required: no arguments | found:    String,String,boolean | reason: actual and formal argument lists differ in length
    // CTOR ChatFragment.java:963 MultimediaFile MultimediaFile = new MultimediaFile(((Uri) uris.get(0)).toString(), com.valtevel.woworker.utils.AppUtils.  required: no arguments | found:    String,String,boolean | reason: actual and formal argument lists differ in length
    // CTOR ProfilePresenterImpl.java:268 photo.add(new MultimediaFile(avatarUrl, AppUtils.getFileNameWithoutExtension(avatarUrl), true));  required: no arguments | found:    String,String,boolean | reason: actual and formal argument lists differ in length
    // CTOR ProfilePresenterImpl.java:286 files.add(new MultimediaFile(profile.getImage(), AppUtils.getFileNameWithoutExtension(profile.getImage()), true));  required: no arguments | found:    String,String,boolean | reason: actual and formal argument lists differ in length
}
