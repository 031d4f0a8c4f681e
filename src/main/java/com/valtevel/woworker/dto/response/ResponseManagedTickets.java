package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

/**
 * One page of managed tickets, with a QR display flag.
 */
public class ResponseManagedTickets extends BaseDto{
    //region ResponseManagedTickets - Private Variables

    @c_2("total_tickets")
    private int totalTickets = 0;

    @c_2("page")
    private int page = 0;

    @c_2("per_page")
    private int perPage = 0;

    @c_2("show_qr")
    private int showQr = 0;

    @c_2("tickets")
    private ArrayList<Ticket> tickets = new ArrayList<Ticket>();

    //endregion


    //region ResponseManagedTickets - Getters & Setters

    public int getPage() {
        return page;
    }

    /**
     * No null guard.
     */
    public ArrayList getTickets() {
        return tickets;
    }

    /**
     * Total across all pages, not this page's size.
     */
    public int getTotalTickets() {
        return totalTickets;
    }

    /**
     * The int flag is read as a boolean through isCodeOne.
     */
    public boolean isShowQr() {
        return AppUtils.isCodeOne(showQr);
    }

    //endregion
}
