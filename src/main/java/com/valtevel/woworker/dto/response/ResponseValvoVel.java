/*
 * Holds a response made of three lists of Process beans, which Gson fills from the JSON keys
 * completed, pending and other. Each getter returns the live list, first putting an empty list in
 * place of a null field, so callers get a list even when the JSON sends null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseValvoVel extends BaseDto {

    @SerializedName("completed")
    ArrayList<com.valtevel.woworker.beans.Process> completed ;
    @SerializedName("pending")
    ArrayList<com.valtevel.woworker.beans.Process> pending ;
    @SerializedName("other")
    ArrayList<com.valtevel.woworker.beans.Process> other ;

    /**
     * These empty lists remain whenever the JSON leaves out a key.
     */
    public ResponseValvoVel() {
        completed=new ArrayList<>();
        pending=new ArrayList<>();
        other=new ArrayList<>();
    }

    public ArrayList getCompleted() {
        if (completed==null){
            completed=new ArrayList<>();
        }
        return completed;

    }

    public ArrayList getOther() {
        if (other==null){
            other=new ArrayList<>();
        }
        return other;

    }

    public ArrayList getPending() {
        if (pending==null){
            pending=new ArrayList<>();
        }
        return pending;
    }
}
