/*
 * Response for a comparison view: the user's own Comparative, a group area, legend entries,
 * calendar days and a list of comparatives. The constructor creates each object and list so that
 * missing keys never leave them null. group is read from the JSON but has no getter.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.Legend;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseComparative extends BaseDto {

    @SerializedName("group")
    private CompanyArea group;
    @SerializedName("user")
    private Comparative user;
    @SerializedName("legend")
    private ArrayList<Legend> options;
    @SerializedName("calendar")
    private ArrayList<CalendarDay> calendar;
    @SerializedName("comparative")
    private ArrayList<Comparative> comparatives;

    public ResponseComparative(){
        this.group = new CompanyArea();
        this.user = new Comparative();
        this.options = new ArrayList<>();
        this.calendar = new ArrayList<>();
        this.comparatives = new ArrayList<>();
    }

    /**
     * The list getters return the raw lists, without copying and without null checks.
     */
    public ArrayList getCalendar() {
        return calendar;
    }

    public ArrayList getComparatives() {
        return comparatives;
    }

    /**
     * Legend entries read from "legend" are exposed under the name options.
     */
    public ArrayList getOptions() {
        return options;
    }

    public Comparative getUser() {
        return user;
    }
}
