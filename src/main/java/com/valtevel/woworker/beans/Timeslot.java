package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Timeslot implements Serializable {
    @SerializedName("duration")
    private int duration;
    @SerializedName("weekday")
    private int weekday;

    public int getDuration() {
        return duration;
    }

    public int getWeekday() {
        return weekday;
    }

    // TODO method hourInToCurrentDate()  :: WhatsupPresenterImpl.java:144 Date dateIn = time.hourInToCurrentDate(); || WorkingHoursChecker.java:102 Date hourIn = timeslot.hourInToCurrentDate();
    // TODO method hourOutToCurrentDate()  :: WhatsupPresenterImpl.java:107 Date dateOut = time.hourOutToCurrentDate(); || WorkingHoursChecker.java:92 Date hourOut = timeslot.hourOutToCurrentDate();
}
