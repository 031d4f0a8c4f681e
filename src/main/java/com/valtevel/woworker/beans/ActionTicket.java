package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ActionTicket implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("label")
    private String label;
    @SerializedName("link")
    private String link;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    // OTHER TicketListPresenter.java:563 name clash: showDays(ArrayList<ActionTicket>) in TicketListPresenter and showDays(ArrayList) in TicketsView have the same erasure, yet neither overrides the oth | public void showDays(ArrayList<ActionTicket> availableActions) {
}
