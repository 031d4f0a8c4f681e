package app.survey2;

import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Presenter of one survey. It supplies the current survey and the pictures of the question shown,
 * moves between questions, sends the answers, and receives load, send and error results.
 */
public interface SurveyDetailPresenterContract {
    ResponseSurvey getSurvey();

    /**
     * A raw list, so callers cast its elements themselves.
     */
    ArrayList getOptionImages();

    void showNextQuestion();

    void showPreviousQuestion();

    /**
     * The screen can ask this before moving on to the next question.
     */
    boolean isAnswered();

    void sendAnswers();

    void finishLoading();

    void onSurveySent(ResponseSendSurvey response);

    void errorService(HappyException exception);

    /**
     * Reports whether the survey is currently shown, which is useful before deciding to hide it.
     */
    boolean isSurveyOpen();

    void hideSurvey();

    /**
     * cancelable is passed through to the loading indicator.
     */
    void startLoading(String message, boolean cancelable);
}
