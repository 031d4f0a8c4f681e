/*
 * Holds two lists from one response: Journeys under "journeys", and JourneyLog entries under the
 * "log_changes" key, which is stored in the field logs. Each getter swaps a null field for a new
 * empty list and keeps it, so callers can iterate without null checks and repeated calls share one
 * list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.JourneyLog;
import com.valtevel.woworker.beans.Journeys;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseEmployeeDays extends BaseDto {
    //region ResponseEmployeeDays - Private Variables

    @SerializedName("journeys")
    ArrayList<Journeys> journeys = new ArrayList<Journeys>();

    @SerializedName("log_changes")
    ArrayList<JourneyLog> logs = new ArrayList<JourneyLog>();


    //endregion

    //region ResponseEmployeeDays - Getters & Setters
    public ArrayList getJourneys() {
        if (journeys == null) {
            journeys = new ArrayList<Journeys>();
        }
        return journeys;
    }

    public ArrayList getLogs() {
        if (logs == null) {
            logs = new ArrayList<JourneyLog>();
        }
        return logs;
    }

    //endregion
}
