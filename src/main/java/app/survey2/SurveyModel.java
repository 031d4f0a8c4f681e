/*
 * Declares the storage and network side of a survey. The presenter registers as listener, answers
 * and counters are saved, read and deleted by key, and sendAnswers submits the answers with a time
 * value, text and tag.
 */
package app.survey2;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface SurveyModel {
    void setListener(SurveyDetailPresenterContract listener);

    String getSurveyToken();

    ResponseLogin getUserData();

    ArrayList getSavedAnswers(String key);

    String getStringPref(String key);

    long addToCounter(String key, long value);

    void deleteSavedAnswers(String surveyId);

    void saveAnswers(ArrayList answers, String key);

    void deleteCounter(String key);

    void sendAnswers(String surveyId, String cId, ArrayList answers, long time, String text, String tag);
}
