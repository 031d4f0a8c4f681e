/*
 * Calendar entry read from JSON with start, end and single date strings, status, type, request and
 * approval fields, plus an Object slot that is set through setObject. Every string field starts
 * from a decoded default and the flags from false or 0, so keys missing from the JSON keep these
 * values instead of null. compareTo orders entries by their date strings as plain text.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import strings.StringDecoder;

import android.text.TextUtils;

import java.io.Serializable;

public class CalendarDay implements Serializable, Comparable<CalendarDay> {
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    /**
     * halfDay and isRequest are JSON booleans, unlike the integer flags that the other beans
     * convert through AppUtils.isTypeOne.
     */
    @SerializedName("half_day")
    private boolean halfDay;
    @SerializedName("status")
    private int status;
    @SerializedName("status_desc")
    private String statusDesc;
    @SerializedName("color")
    private String color;
    @SerializedName("title")
    private String title;
    @SerializedName("name")
    private String name;
    @SerializedName("comment")
    private String comment;
    @SerializedName("is_request")
    private boolean isRequest;
    @SerializedName("date")
    private String date;
    @SerializedName("info")
    private String info;
    @SerializedName("type")
    private int type;
    @SerializedName("approval_date")
    private String approvalDate;
    @SerializedName("reviser_name")
    private String reviserName;
    @SerializedName("guid")
    private String guid;
    @SerializedName("id_ticketcategory")
    private String idTicketCategory;

    private Object object;

    public CalendarDay() {
        super();
        startDate = StringDecoder.decode(-9120297481551884944L);
        endDate = StringDecoder.decode(-9120297485846852240L);
        halfDay = false;
        status = 0;
        statusDesc = StringDecoder.decode(-9120297490141819536L);
        color = StringDecoder.decode(-9120297494436786832L);
        title = StringDecoder.decode(-9120297498731754128L);
        name = StringDecoder.decode(-9120297503026721424L);
        comment = StringDecoder.decode(-9120297507321688720L);
        isRequest = false;
        date = StringDecoder.decode(-9120297511616656016L);
        info = StringDecoder.decode(-9120297515911623312L);
        type = 0;
        approvalDate = StringDecoder.decode(-9120297520206590608L);
        reviserName = StringDecoder.decode(-9120297524501557904L);
        guid = StringDecoder.decode(-9120297528796525200L);
        idTicketCategory = StringDecoder.decode(-9120297533091492496L);
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public String getColor() {
        return color;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getGuid() {
        return guid;
    }

    public String getIdTicketCategory() {
        return idTicketCategory;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public Object getObject() {
        return object;
    }

    public String getReviserName() {
        return reviserName;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isHalfDay() {
        return halfDay;
    }

    public boolean isRequest() {
        return isRequest;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * If either date is null or empty, the result is 0 and neither entry is ordered before the
     * other. Otherwise String.compareTo compares characters left to right, so year-month-day
     * strings sort in time order, but day-first strings compare the day before the month. For
     * example, a day of 09 against 10 is negative because the character 0 comes before 1.
     */
    @Override
    public int compareTo(CalendarDay o) {
        if (!TextUtils.isEmpty(this.getDate()) && !TextUtils.isEmpty(o.getDate()))
            return this.getDate().compareTo(o.getDate());
        else
            return 0;
    }
}
