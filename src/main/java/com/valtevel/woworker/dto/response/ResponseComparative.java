package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.Legend;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * Comparison response. All of its collections and nested objects start out non-null.
 */
public class ResponseComparative extends BaseDto {

    @c_2("group")
    private CompanyArea group;
    @c_2("user")
    private Comparative user;
    @c_2("legend")
    private ArrayList<Legend> options;
    @c_2("calendar")
    private ArrayList<CalendarDay> calendar;
    @c_2("comparative")
    private ArrayList<Comparative> comparatives;

    public ResponseComparative(){
        this.group = new CompanyArea();
        this.user = new Comparative();
        this.options = new ArrayList<>();
        this.calendar = new ArrayList<>();
        this.comparatives = new ArrayList<>();
    }

    /**
     * The list getters return the live lists, and any of them can be null when the JSON sets it to
     * null.
     */
    public ArrayList getCalendar() {
        return calendar;
    }

    public ArrayList getComparatives() {
        return comparatives;
    }

    public ArrayList getOptions() {
        return options;
    }

    public Comparative getUser() {
        return user;
    }
}
