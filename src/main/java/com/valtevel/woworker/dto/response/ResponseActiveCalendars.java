/*
 * Response carrying the list of calendar years read from "calendar_years".
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseActiveCalendars extends BaseDto {

    @SerializedName("calendar_years")
    private ArrayList<String> calendarYears = new ArrayList<>();

    public ArrayList getCalendarYears() {

        // A JSON null can leave the field null, so it is replaced with an empty list that is kept
        // for later calls.
        if(calendarYears == null)
            calendarYears = new ArrayList<>();

        return calendarYears;
    }
}
