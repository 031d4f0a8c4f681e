package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An exclusion rule with an action, an area id and a destination id, all read as strings.
 */
public class ExcludeType implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("destination_id")
    private String destinationId;

    public String getAction() {
        return action;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getDestinationId() {
        return destinationId;
    }

}
