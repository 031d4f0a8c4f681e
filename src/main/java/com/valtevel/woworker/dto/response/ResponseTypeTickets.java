package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.TypeTicket;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseTypeTickets implements Serializable {
    @SerializedName("types")
    private ArrayList<TypeTicket> types = new ArrayList<>();

    public void setTypes(ArrayList<TypeTicket> types) {
        this.types = types;
    }

    public ArrayList<TypeTicket> getTypes() {
        return types;
    }

    // OTHER ResponseParser.java:2545 incompatible types: ResponseTypeTickets cannot be converted to BaseDto | fillStatusAndMsg(jsonObj, response);
}
