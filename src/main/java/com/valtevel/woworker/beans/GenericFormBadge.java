package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A colour and message pair. color stays the string read from JSON.
 */
public class GenericFormBadge implements Serializable {
    @SerializedName("color")
    private String color;
    @SerializedName("message")
    private String message;

    public String getColor() {
        return color;
    }

    public String getMessage() {
        return message;
    }

}
