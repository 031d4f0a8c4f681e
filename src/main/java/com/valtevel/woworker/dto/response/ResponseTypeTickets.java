package com.valtevel.woworker.dto.response;

import com.valtevel.woworker.beans.TypeTicket;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The list of ticket types.
 */
public class ResponseTypeTickets extends ProfileResponse implements Serializable {

    public void setTypes(ArrayList<TypeTicket> types) {
        setTicketTypes(types);
    }

    public ArrayList<TypeTicket> getTypes() {
        return getTicketTypes();
    }
}
