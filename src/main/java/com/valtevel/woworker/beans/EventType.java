package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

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

    // STATIC variable LOGIN_REFRESHED  :: MainPresenter.java:177 if (eventType == EventType.LOGIN_REFRESHED) { || MainPresenter.java:282 ActionBus.post(EventType.LOGIN_REFRESHED, null);
    // STATIC variable NOTIFICATIONS_PENDING  :: MainPresenter.java:71 boolean pending_notifications = ActionBus.post(EventType.NOTIFICATIONS_PENDING, null);
    // STATIC variable PERMISSION_PENDING  :: MainPresenter.java:72 boolean pending_permission = ActionBus.post(EventType.PERMISSION_PENDING, null);
    // STATIC variable RELOAD  :: WhatsupActivity.java:153 if (eventType == EventType.RELOAD) {
}
