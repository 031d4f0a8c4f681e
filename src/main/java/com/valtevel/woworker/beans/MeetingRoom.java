package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingRoom implements Serializable {
    @SerializedName("background")
    private String background;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    /**
     * Kept as an opaque string that nothing here parses.
     */
    @SerializedName("join_data")
    private String joinData;
    @SerializedName("name")
    private String name;
    /**
     * Starts empty, so getUsers is not null when the key is absent.
     */
    @SerializedName("users")
    private ArrayList<Coworker> users = new ArrayList<>();
    /**
     * Stays 0 when absent, so 0 also stands for a missing status.
     */
    @SerializedName("videocall_status")
    private int videocallStatus;
    @SerializedName("allow_close")
    private boolean allowClose;
    @SerializedName("closed")
    private boolean closed;

    public String getBackground() {
        return background;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getJoinData() {
        return joinData;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Coworker> getUsers() {
        return users;
    }

    public int getVideocallStatus() {
        return videocallStatus;
    }

    public boolean isAllowClose() {
        return allowClose;
    }

    public boolean isClosed() {
        return closed;
    }

}
