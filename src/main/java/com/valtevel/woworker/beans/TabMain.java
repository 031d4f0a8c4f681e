package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.io.Serializable;
import java.util.ArrayList;

public class TabMain implements Serializable {
    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    // TODO method hasMenuVisibility()  :: ResponseLogin.java:157 if (!tab.hasMenuVisibility()) { || ResponseLogin.java:185 if (!tab.hasMenuVisibility()) {
    // CTOR TabBar.java:133 list.add(0, new TabMain(4, 1));  required: no arguments | found:    int,int | reason: actual and formal argument lists differ in length
    // CTOR TabBar.java:135 list.add(0, new TabMain(1, 1));  required: no arguments | found:    int,int | reason: actual and formal argument lists differ in length
    // CTOR TabBar.java:137 list.add(0, new TabMain(-7, 1));  required: no arguments | found:    int,int | reason: actual and formal argument lists differ in length
}
