package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Reaction implements Serializable {
    @SerializedName("count")
    private int count;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    // OTHER TicketDetailPresenter.java:63 TicketDetailPresenter is not abstract and does not override abstract method onSend(Reaction,String) in CommentViewCallback | class TicketDetailPresenter implements TicketPresenter, CommentView.CommentViewCallback, TextSubmitListener, TicketLevel
}
