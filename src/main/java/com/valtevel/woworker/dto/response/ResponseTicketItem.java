/*
 * Wraps the single Ticket that Gson reads from the "response" key. The class is Serializable and
 * exposes a shared string constant, ticketKey, for callers.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

public class ResponseTicketItem extends BaseDto implements Serializable {

    public static final String ticketKey = strings.StringDecoder.decode(-9120293014785897104L);

    @SerializedName("response")
    private Ticket ticket;

    public Ticket getTicket() {
        return ticket;
    }
}
