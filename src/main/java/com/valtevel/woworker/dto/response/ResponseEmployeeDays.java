package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.beans.JourneyLog;
import com.valtevel.woworker.beans.Journeys;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * Workday entries together with their change log, which comes from "log_changes".
 */
public class ResponseEmployeeDays extends BaseDto {
    //region ResponseEmployeeDays - Private Variables

    @c_2("journeys")
    ArrayList<Journeys> journeys = new ArrayList<Journeys>();

    @c_2("log_changes")
    ArrayList<JourneyLog> logs = new ArrayList<JourneyLog>();


    //endregion

    //region ResponseEmployeeDays - Getters & Setters
    public ArrayList getJourneys() {
        // Both getters replace a null list with an empty one, so callers can iterate without
        // checks.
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
