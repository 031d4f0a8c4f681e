package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PostponeSurvey implements Serializable {
    @SerializedName("list")
    private ArrayList<PostponeSurveyInfo> list = new ArrayList<>();

    public ArrayList<PostponeSurveyInfo> getList() {
        return list;
    }

    // TODO method addItem(PostponeSurveyInfo)  :: WhatsupPresenterImpl.java:316 storage.addItem(new PostponeSurveyInfo( || WhatsupPresenterImpl.java:346 storage.addItem(new PostponeSurveyInfo(
    // TODO method removeInfoSurveyById(String)  :: SurveyRepository.java:182 boolean result = list.removeInfoSurveyById(surveyId);
    // TODO method searchInfoSurveyById(String)  :: WhatsupDisplayChecker.java:57 PostponeSurveyInfo info = postponeSurvey.searchInfoSurveyById(survey.getId()); || WhatsupPresenterImpl.java:305 PostponeSurveyInfo info = storage.searchInfoSurveyById(survey.getId()); || WhatsupPresenterImpl.java:344 PostponeSurveyInfo infoAux = storage.searchInfoSurveyById(survey.getId());
    // CTOR CacheDatabase.java:334 return new PostponeSurvey(surveyList);  required: no arguments | found:    ArrayList | reason: actual and formal argument lists differ in length
}
