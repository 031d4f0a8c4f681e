/*
 * Tracks one file attachment. Gson fills the name and URL from the server, while the local path,
 * Uri and enabled flag are set on the device through setters. isEmpty is true only when both the
 * name and the URL are null or empty. isUploading and isFailed both return true whenever the URL
 * is empty.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.dto.BaseDto;

public class ResponseUploadFile extends BaseDto {

    @SerializedName("file_name")
    String fileName = strings.StringDecoder.decode(-9120292967541256848L);

    @SerializedName("file_url")
    String fileUrl = strings.StringDecoder.decode(-9120292971836224144L);

    String localPath = strings.StringDecoder.decode(-9120292976131191440L);
    /**
     * Each new instance starts enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;

    Uri fileUri;

    public String getLocalPath() {
        return localPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public boolean isEmpty() {
        // Example: a name of "a.pdf" with an empty URL gives false, and the result is true only
        // when both values are empty.
        return TextUtils.isEmpty(fileName) && TextUtils.isEmpty(fileUrl);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    /**
     * A file picked on the device stays uploading until the server's answer, which carries its
     * URL, takes its place.
     */
    public boolean isUploading() {
        return TextUtils.isEmpty(fileUrl);
    }

    /**
     * An upload result the server gave no URL for.
     */
    public boolean isFailed() {
        return TextUtils.isEmpty(fileUrl);
    }
}
