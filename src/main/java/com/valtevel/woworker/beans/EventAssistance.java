package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EventAssistance implements Serializable {
    @SerializedName("msg")
    private String msg;
    @SerializedName("type")
    private int type;

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    // STATIC variable Type  :: DialogUtils.java:3348 if (eventAssistance.getType() != EventAssistance.Type.NONE && !eventAssistance.getMsg().isBlank()) { || DialogUtils.java:3350 int imageResource = eventAssistance.getType() != EventAssistance.Type.CONFIRMED || DialogUtils.java:3351 && eventAssistance.getType() != EventAssistance.Type.UNCONFIRMED ? 2131231180 : 2131231519;
}
