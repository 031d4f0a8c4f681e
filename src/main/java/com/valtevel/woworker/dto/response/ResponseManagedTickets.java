/*
 * Holds one page of tickets with paging data and a QR display flag. getPage, getTotalTickets and
 * getTickets return their fields as stored; perPage is read from JSON but not exposed. showQr
 * becomes a boolean by passing it to AppUtils.isTypeOne. getTickets has no null guard, unlike most
 * list getters in this package.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class ResponseManagedTickets extends BaseDto{
    //region ResponseManagedTickets - Private Variables

    @SerializedName("total_tickets")
    private int totalTickets = 0;

    @SerializedName("page")
    private int page = 0;

    @SerializedName("per_page")
    private int perPage = 0;

    @SerializedName("show_qr")
    private int showQr = 0;

    @SerializedName("tickets")
    private ArrayList<Ticket> tickets = new ArrayList<Ticket>();

    //endregion


    //region ResponseManagedTickets - Getters & Setters

    public int getPage() {
        return page;
    }

    public ArrayList getTickets() {
        return tickets;
    }

    public int getTotalTickets() {
        return totalTickets;
    }

    public boolean isShowQr() {
        return AppUtils.isTypeOne(showQr);
    }

    //endregion
}
