package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LevelTicket implements Serializable {
    /**
     * canCreate and canEditObservations are numbers, not booleans. They stay 0 when absent and are
     * returned as read, with no boolean view.
     */
    @SerializedName("can_create")
    private int canCreate;
    @SerializedName("can_edit_observations")
    private int canEditObservations;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("observations")
    private String observations;

    public int getCanCreate() {
        return canCreate;
    }

    public int getCanEditObservations() {
        return canEditObservations;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getObservations() {
        return observations;
    }

}
