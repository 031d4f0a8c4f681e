package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A content entry mapped by Gson. It nests itself through sections, so one entry can hold a whole
 * tree of entries.
 */
public class ExternalContent implements Serializable {
    @SerializedName("external_app")
    private ExternalApp externalApp;
    @SerializedName("fullscreen_position")
    private int fullscreenPosition;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("priority")
    private int priority;
    @SerializedName("scroll")
    private int scroll;
    /**
     * Starts empty, so getSections is not null when the key is absent. An explicit JSON null would
     * still replace it.
     */
    @SerializedName("sections")
    private ArrayList<ExternalContent> sections = new ArrayList<>();
    @SerializedName("url")
    private String url;
    @SerializedName("allow_rotation")
    private boolean allowRotation;
    @SerializedName("open_in_browser")
    private boolean openInBrowser;

    public ExternalApp getExternalApp() {
        return externalApp;
    }

    public int getFullscreenPosition() {
        return fullscreenPosition;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public int getScroll() {
        return scroll;
    }

    public ArrayList<ExternalContent> getSections() {
        return sections;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowRotation() {
        return allowRotation;
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }

}
