package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Profile data a ticket screen needs: the ticket types the user may open.
 */
public class ProfileResponse extends BaseDto implements Serializable {
    /**
     * Read from the JSON key "types". When the key is absent, the field keeps this empty list.
     */
    @SerializedName("types")
    private ArrayList<TypeTicket> ticketTypes = new ArrayList<>();

    public ArrayList<TypeTicket> getTicketTypes() {
        return ticketTypes;
    }

    public void setTicketTypes(ArrayList<TypeTicket> ticketTypes) {
        this.ticketTypes = ticketTypes;
    }
}
