/*
 * Holds the evaluations Gson reads from the "evaluations" key. getEvaluations replaces a null list
 * with a stored empty one, so callers can iterate without checking for null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserEvaluations extends BaseDto {

    @SerializedName("evaluations")
    private ArrayList<Evaluation> evaluations = new ArrayList<>();

    /**
     * Constructor.
     */
    public ResponseUserEvaluations() {

    }

    public ArrayList getEvaluations() {
        // The replacement list is kept in the field, so later calls return that same list.
        if(evaluations == null) {
            evaluations = new ArrayList<>();
        }
        return evaluations;
    }

}
