package app.survey2;

import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * View for the survey list. It supplies the current survey and questions, and receives load, send
 * and error results.
 */
public interface SurveyListView {
    ResponseSurvey getSurvey();

    ArrayList getQuestions();

    void showSurvey();

    void showQuestions();

    boolean isAnswered();

    void showSendSuccess();

    void finishLoading();

    void onSurveySent(ResponseSendSurvey response);

    void errorService(HappyException exception);

    /**
     * Reports whether the survey is currently shown, which is useful before deciding to hide it.
     */
    boolean isSurveyOpen();

    void hideSurvey();

    void startLoading(String message, boolean cancelable);
}
