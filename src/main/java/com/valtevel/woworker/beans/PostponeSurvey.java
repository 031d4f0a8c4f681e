package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * list is never null: it starts empty, and a null constructor argument leaves it that way.
 */
public class PostponeSurvey implements Serializable {
    @SerializedName("list")
    private ArrayList<PostponeSurveyInfo> list = new ArrayList<>();

    public ArrayList<PostponeSurveyInfo> getList() {
        return list;
    }

    public PostponeSurvey() {
    }

    public PostponeSurvey(ArrayList<PostponeSurveyInfo> list) {
        // The given list is kept, not copied, so later changes to it show here.
        if (list != null) this.list = list;
    }

    public void addItem(PostponeSurveyInfo info) {
        list.add(info);
    }

    /**
     * The stored info of the survey with the given id, or null.
     */
    public PostponeSurveyInfo searchInfoSurveyById(String surveyId) {
        for (PostponeSurveyInfo info : list) {
            // Ids are compared as text. The first match wins, and a null surveyId never matches.
            if (String.valueOf(info.getId()).equals(surveyId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Removes the info of the survey with the given id; false when there was none.
     */
    public boolean removeInfoSurveyById(String surveyId) {
        PostponeSurveyInfo info = searchInfoSurveyById(surveyId);
        // Removes only the first entry with that id.
        return info != null && list.remove(info);
    }
}
