package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a comparison. It is either a header row or a user's row with their days and requested
 * periods.
 */
public class ComparativeItem implements Serializable {
    @SerializedName("comparative_days")
    private ArrayList<ComparativeDay> comparativeDays = new ArrayList<>();
    @SerializedName("header")
    private boolean header;
    @SerializedName("requested_periods")
    private ArrayList<ComparativeRequest> requestedPeriods = new ArrayList<>();
    /**
     * Admin, enabled and user availability are kept as the raw numbers from the server. No
     * accessor here turns them into booleans.
     */
    @SerializedName("admin")
    private int admin;
    @SerializedName("email")
    private String email;
    @SerializedName("enabled")
    private int enabled;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("user_availability")
    private int userAvailability;

    /**
     * This stores the given list itself, so later changes the caller makes to that list show up in
     * this row.
     */
    public void setComparativeDays(ArrayList<ComparativeDay> comparativeDays) {
        this.comparativeDays = comparativeDays;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setRequestedPeriods(ArrayList<ComparativeRequest> requestedPeriods) {
        this.requestedPeriods = requestedPeriods;
    }

    public int getAdmin() {
        return admin;
    }

    public ArrayList<ComparativeDay> getComparativeDays() {
        return comparativeDays;
    }

    public String getEmail() {
        return email;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ComparativeRequest> getRequestedPeriods() {
        return requestedPeriods;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public boolean isHeader() {
        return header;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserAvailability(int userAvailability) {
        this.userAvailability = userAvailability;
    }
}
