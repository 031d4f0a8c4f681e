/*
 * Holds the periods in which the user acts as a reviewer, read from the "user_period_for_reviewer"
 * key and starting as an empty list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.ReviewerPeriod;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * Respuesta que obtiene los periodos en donde un usuario es revisor.
 */
public class ResponseReviewerPeriods extends BaseDto {

    @SerializedName("user_period_for_reviewer")
    private ArrayList<ReviewerPeriod> periods;

    public ResponseReviewerPeriods() {
        this.periods = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, typed as ReviewerPeriod, with no cast needed.
     */
    public ArrayList<ReviewerPeriod> getPeriods() {
        return periods;
    }
}
