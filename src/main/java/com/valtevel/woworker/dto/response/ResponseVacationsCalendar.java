/*
 * Holds a vacation summary as Gson reads it: float day counts that stay 0 when absent, and lists
 * of calendar days, requests, years and resume entries. Each list getter replaces a null field
 * with a new empty list and stores it, so later calls return that same list. The class implements
 * Serializable alongside BaseDto.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class used to represent the Object received for the vacations calendar.
 */
public class ResponseVacationsCalendar extends BaseDto implements Serializable {

	@SerializedName("days")
	private float days = 0f;

	@SerializedName("past_year_pending_days")
	private float pastYearPendingDays = 0f;

	@SerializedName("pending_days")
	private float pendingDays = 0f;

	@SerializedName("enjoyed_days")
	private float enjoyedDays = 0f;

	/**
	 * The JSON key "approved_days" fills the field named approvedays.
	 */
	@SerializedName("approved_days")
	private float approvedays = 0f;

	@SerializedName("requested_days")
	private float requestedDays = 0f;

	@SerializedName("calendar")
	private ArrayList<CalendarDay> calendar =  new ArrayList<>();

	/**
	 * The JSON key "requests" fills the field named request, and getRequests returns it.
	 */
	@SerializedName("requests")
	private ArrayList<CalendarDay> request =  new ArrayList<>();

	@SerializedName("years")
	private ArrayList<String> years =  new ArrayList<>();

	@SerializedName("resume")
	private ArrayList<CalendarResume> resume =  new ArrayList<>();

	/**
	 * Constructor.
     */
	public ResponseVacationsCalendar() {
		
	}

	public ArrayList getCalendar() {
		// An explicit JSON null overwrites the initialized list. This guard and the matching ones
		// in the other getters restore an empty list.
		if(calendar == null) {
			calendar = new ArrayList<>();
		}
		return calendar;
	}

	public ArrayList getRequests() {
		if(request == null) {
			request = new ArrayList<>();
		}
		return request;

	}

	public ArrayList getResume() {
		if(resume == null) {
			resume = new ArrayList<>();
		}
		return resume;
	}

	public ArrayList getYears() {
		if(years == null) {
			years = new ArrayList<>();
		}
		return years;
	}
}
