package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventAssistance implements Serializable {
    @SerializedName("msg")
    private String msg;
    /**
     * The type defaults to NONE when the key is missing. A number not listed in the enum leaves it
     * null.
     */
    @SerializedName("type")
    private Type type = Type.NONE;

    public String getMsg() {
        return msg;
    }

    public Type getType() {
        return type;
    }

    /**
     * The user's answer to an event; the server sends it as a number.
     */
    public enum Type {
        @SerializedName("0") NONE,
        @SerializedName("1") CONFIRMED,
        @SerializedName("2") UNCONFIRMED,
        @SerializedName("3") DECLINED
    }
}
