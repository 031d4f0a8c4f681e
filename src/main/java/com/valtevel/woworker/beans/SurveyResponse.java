package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Read-only Gson bean. totalScore is kept as text, not as a number. questions starts empty and is
 * returned live.
 */
public class SurveyResponse implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("name")
    private String name;
    @SerializedName("questions")
    private ArrayList<Question> questions = new ArrayList<>();
    @SerializedName("status_detail")
    private String statusDetail;
    @SerializedName("total_score")
    private String totalScore;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getTotalScore() {
        return totalScore;
    }

}
