package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Event dates arrive as strings. Only the formatted date has a setter, so it alone can be replaced
 * after loading.
 */
public class ConcurrentDate implements Serializable {
    @SerializedName("date_formatted")
    private String dateFormatted;
    @SerializedName("event_date_finish")
    private String eventDateFinish;
    @SerializedName("event_date_start")
    private String eventDateStart;
    @SerializedName("id")
    private String id;

    public void setDateFormatted(String dateFormatted) {
        this.dateFormatted = dateFormatted;
    }

    public String getDateFormatted() {
        return dateFormatted;
    }

    public String getEventDateFinish() {
        return eventDateFinish;
    }

    public String getEventDateStart() {
        return eventDateStart;
    }

    public String getId() {
        return id;
    }

}
