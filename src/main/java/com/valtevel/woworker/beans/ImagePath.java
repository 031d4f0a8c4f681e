package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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

    public ImagePath(String path) {
        this.path = path;
    }

    /**
     * Flips checked. A new ImagePath starts unchecked.
     */
    public void toggleChecked() {
        checked = !checked;
    }
}
