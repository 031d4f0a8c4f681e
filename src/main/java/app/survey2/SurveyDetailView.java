/*
 * Declares what a survey detail screen offers its presenter: it reads back the question type, the
 * chosen answers and the next destination, and it shows questions, answer options, progress, the
 * toolbar title and options, button states, dialogs and end messages. It extends BaseView, and its
 * submit and error callbacks take the same response and exception types the presenter contract
 * receives. Visibility arguments are ints, while showButtons takes a boolean for each button.
 */
package app.survey2;

import app.survey.AnswerOption;

import android.text.Spanned;

import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

public interface SurveyDetailView extends BaseView {
    String getQuestionType();

    ArrayList getAnswers();

    void showEndMessage(String message);

    void setToolbarTitle(Spanned title);

    void setProgressValue(int progress);

    /**
     * Shows the message over the screen while something loads.
     */
    void showProgressMessage(String message);

    void showInfoDialog(String title, String text);

    void setSubmitButtonVisibility(int visibility);

    void showButtons(String firstButtonText, boolean firstButtonVisible, boolean secondButtonVisible, boolean submitButtonVisible);

    void errorService(HappyException exception);

    void onSurveySubmitted(ResponseSendSurvey response);

    void setFirstButtonVisibility(int visibility);

    void showSurveyCompleted();

    void clearAnswers();

    /**
     * The hasImages flag decides whether the gallery option is offered along with the survey's links.
     */
    void showToolbarOptions(ResponseSurvey survey, boolean hasImages);

    void scrollToTop();

    void showAnswerOptions(AnswerOption option);

    String getNextDestination();

    void setQuestionCount(int count);
}
