package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped notification with no setters, so it is filled only from JSON. Missing flags read as
 * false, so an absent "read" key counts as unread.
 */
public class Notification implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("area_image")
    private String areaImage;
    @SerializedName("area_name")
    private String areaName;
    @SerializedName("destination_id")
    private String destinationId;
    @SerializedName("id")
    private String id;
    @SerializedName("featured_content")
    private boolean featuredContent;
    @SerializedName("read")
    private boolean read;

    public String getAction() {
        return action;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaImage() {
        return areaImage;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getId() {
        return id;
    }

    public boolean isFeaturedContent() {
        return featuredContent;
    }

    public boolean isRead() {
        return read;
    }

}
