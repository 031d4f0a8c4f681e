package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserChat implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    // CTOR ChatPresenter2.java:323 UserChat recipient = new UserChat(login.getId(), login.getDisplayName(), login.getImage());  required: no arguments | found:    String,String,String | reason: actual and formal argument lists differ in length
    // CTOR ChatPresenter2.java:635 UserChat recipient = new UserChat(login.getId(), login.getDisplayName(), login.getImage());  required: no arguments | found:    String,String,String | reason: actual and formal argument lists differ in length
    // CTOR ChatPresenter2.java:1100 UserChat recipient = new UserChat(login.getId(), login.getDisplayName(), login.getImage());  required: no arguments | found:    String,String,String | reason: actual and formal argument lists differ in length
    // CTOR ChatPresenter2.java:1112 UserChat recipient = new UserChat(login.getId(), login.getDisplayName(), login.getImage());  required: no arguments | found:    String,String,String | reason: actual and formal argument lists differ in length
}
