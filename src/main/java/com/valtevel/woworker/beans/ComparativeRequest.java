package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One requested period in a comparison. Its start and end dates are kept as the strings the server
 * sends, and nothing here parses or orders them.
 */
public class ComparativeRequest implements Serializable {
    @SerializedName("color")
    private String color;
    @SerializedName("end_request_date")
    private String endRequestDate;
    @SerializedName("start_request_date")
    private String startRequestDate;
    @SerializedName("info")
    private String info;

    public void setColor(String color) {
        this.color = color;
    }

    public void setEndRequestDate(String endRequestDate) {
        this.endRequestDate = endRequestDate;
    }

    public void setStartRequestDate(String startRequestDate) {
        this.startRequestDate = startRequestDate;
    }

    public String getColor() {
        return color;
    }

    public String getEndRequestDate() {
        return endRequestDate;
    }

    public String getInfo() {
        return info;
    }

    public String getStartRequestDate() {
        return startRequestDate;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
