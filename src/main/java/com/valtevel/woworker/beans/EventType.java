package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventType implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("color")
    private String color;
    @SerializedName("icon_url")
    private String iconUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** Events posted on the app's action bus; compared by identity. */
    public static final EventType LOGIN_REFRESHED = new EventType("LOGIN_REFRESHED");
    public static final EventType NOTIFICATIONS_PENDING = new EventType("NOTIFICATIONS_PENDING");
    public static final EventType PERMISSION_PENDING = new EventType("PERMISSION_PENDING");
    public static final EventType RELOAD = new EventType("RELOAD");

    public EventType() {
    }

    private EventType(String id) {
        this.id = id;
    }
}
