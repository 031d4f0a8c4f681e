package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.TypeTicket;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileResponse implements Serializable {
    @SerializedName("ticket_types")
    private ArrayList<TypeTicket> ticketTypes = new ArrayList<>();
    @SerializedName("type_tickets")
    private ArrayList<TypeTicket> typeTickets = new ArrayList<>();

    public ArrayList<TypeTicket> getTicketTypes() {
        return ticketTypes;
    }

    public ArrayList<TypeTicket> getTypeTickets() {
        return typeTickets;
    }

    // OTHER VacationCalendarPresenterImpl.java:79 incompatible types: ResponseTypeTickets cannot be converted to ProfileResponse | ProfileResponse sessionData = interactor.fetchProfile();
    // OTHER VacationsInteractorImpl.java:33 VacationsInteractorImpl is not abstract and does not override abstract method onTicketSummaryLoaded(ProfileResponse,Bundle,String) in TicketSummaryListener | class VacationsInteractorImpl implements VacationCalendarInteractor, VacationCalendarContract.VacationCalendarListener, 
}
