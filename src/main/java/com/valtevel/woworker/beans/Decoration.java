package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The app's background and menu colours. Config.changesDecoration compares exactly these two
 * values.
 */
public class Decoration implements Serializable {
    @SerializedName("background_app")
    private String backgroundApp;
    @SerializedName("menu_app")
    private String menuApp;

    public String getBackgroundApp() {
        return backgroundApp;
    }

    public String getMenuApp() {
        return menuApp;
    }

}
