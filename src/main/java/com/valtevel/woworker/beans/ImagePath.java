package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImagePath implements Serializable {
    @SerializedName("checked")
    private boolean checked;
    @SerializedName("path")
    private String path;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    // TODO method toggleChecked()  :: GallerySelectorActivity.java:224 path.toggleChecked();
    // CTOR GallerySelectorActivity.java:302 if (!containsPath(result, path)) result.add(new ImagePath(path)); // skip duplicates  required: no arguments | found:    String | reason: actual and formal argument lists differ in length
    // CTOR GallerySelectorActivity.java:329 if (!containsPath(result, path)) result.add(new ImagePath(path)); // skip duplicates  required: no arguments | found:    String | reason: actual and formal argument lists differ in length
}
