/*
 * Carries one vacation request: start and end date strings plus a half-day flag, written by Gson
 * under the annotated keys and set only through the constructor. isInactiveYear decides whether
 * the request lies wholly outside a given set of years.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VacationRequest {

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("half_day")
    private boolean halfDay;

    public VacationRequest(String startDate, String endDate, boolean halfDay) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.halfDay = halfDay;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public boolean isHalfDay() {
        return this.halfDay;
    }

    /**
     * Takes the first four characters of each date as its year and returns true only when neither
     * year is in activeYears. A request whose start year is in the list but whose end year is not
     * gives false. An empty list always gives true, and a date shorter than four characters makes
     * substring throw.
     */
    public boolean isInactiveYear(ArrayList<String> activeYears) {
        String startYear = this.startDate.substring(0, 4);
        String endYear = this.endDate.substring(0, 4);
        boolean removeStartYear = true;
        boolean removeEndYear = true;

        for (String year : activeYears) {
            if (year.equals(startYear)) {
                removeStartYear = false;
            }

            if (year.equals(endYear)) {
                removeEndYear = false;
            }
        }

        return removeStartYear && removeEndYear;
    }
}
