package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An incidence of a working-hours record. Only comment, id, name and status have setters, so
 * marking, type and typeDeferredDate keep their deserialized values.
 */
public class WorkingHourIncidence implements Serializable {
    @SerializedName("comment")
    private String comment;
    /**
     * Primitive, so a missing id reads as 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private String status;
    @SerializedName("marking")
    private String marking;
    @SerializedName("type")
    private int type;
    @SerializedName("type_deferred_date")
    private boolean typeDeferredDate;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public int getId() {
        return id;
    }

    public String getMarking() {
        return marking;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isTypeDeferredDate() {
        return typeDeferredDate;
    }

}
