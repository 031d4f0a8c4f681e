package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * latitude and longitude are kept as strings. Nothing here parses or range-checks them, so null or
 * non-numeric text passes through. temporalLocation reads false when absent.
 */
public class LocationEvent implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("temporal_location")
    private boolean temporalLocation;
    @SerializedName("title")
    private String title;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public void setId(String id) {
        this.id = id;
    }

    public void setTemporalLocation(boolean temporalLocation) {
        this.temporalLocation = temporalLocation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
