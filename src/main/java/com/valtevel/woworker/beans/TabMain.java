package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields sit between methods but are still mapped by Gson.
 */
public class TabMain implements Serializable {
    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    @SerializedName("menu_visibility")
    private int menuVisibility;

    public TabMain() {
    }

    public TabMain(int type, int menuVisibility) {
        this.type = type;
        this.menuVisibility = menuVisibility;
    }

    /**
     * Only exactly 1 counts as visible; 0, an absent key or any other value gives false.
     */
    public boolean hasMenuVisibility() {
        return menuVisibility == 1;
    }
}
