/*
 * Holds the tickets Gson reads from the "response" key. getTickets replaces a null list with a
 * stored empty one, so callers always receive a list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserTickets extends BaseDto {

    @SerializedName("response")
    private ArrayList<Ticket> tickets = new ArrayList<>();

    /**
     * Constructor.
     */
    public ResponseUserTickets() {

    }

    public ArrayList getTickets() {
        // This check catches an explicit JSON null, which overwrites the initialized empty list.
        if(tickets == null) {
            tickets = new ArrayList<>();
        }
        return tickets;
    }
}
