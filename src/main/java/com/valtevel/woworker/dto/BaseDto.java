/*
 * Common base of the response objects, holding the numeric status and message that subclasses
 * inherit. Both are Serializable and mapped by Gson.
 */
package com.valtevel.woworker.dto;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import java.io.Serializable;

public class BaseDto implements Serializable{

    @SerializedName("status")
    private int status = 0;

    @SerializedName("msg")
    private String msg = StringDecoder.decode(-9120296382040257168L);

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only status 1 counts as success, so the default 0, which stays when "status" is missing,
     * reads as a failure.
     */
    public boolean isStatusOk(){
        return status == 1;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
