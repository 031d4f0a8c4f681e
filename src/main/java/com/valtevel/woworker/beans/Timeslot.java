package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.io.Serializable;
import java.util.Date;

/**
 * duration and weekday are raw ints, 0 when absent.
 */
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

    /** Start time of the slot, "HH:mm". */
    @SerializedName("hour_in")
    private String hourIn;
    /** End time of the slot, "HH:mm". */
    @SerializedName("hour_out")
    private String hourOut;

    public Date hourInToCurrentDate() {
        return toCurrentDate(hourIn);
    }

    public Date hourOutToCurrentDate() {
        return toCurrentDate(hourOut);
    }

    /**
     * Today's date at the given "HH:mm" (seconds, if present, are read too); null when unreadable.
     */
    private static Date toCurrentDate(String hour) {
        if (hour == null) {
            return null;
        }
        // Only the whole string is trimmed, so " 08 : 30" fails on "08 " and gives null. An empty
        // string splits to [""] and also fails. Parts after the seconds are ignored.
        String[] parts = hour.trim().split(":");
        try {
            // The date is today in the default time zone. Calendar is lenient, so "25:10" rolls
            // over to 01:10 tomorrow.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            calendar.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
            calendar.set(Calendar.SECOND, parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
            // Clearing milliseconds makes "08:30" exactly 08:30:00.000 today.
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
