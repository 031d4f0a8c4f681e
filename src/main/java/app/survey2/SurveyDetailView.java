package app.survey2;

import app.survey.AnswerOption;

import android.text.Spanned;

import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

/**
 * View for answering a single survey. It shows each question with its options, progress and
 * limits, and reports submission or errors.
 */
public interface SurveyDetailView extends BaseView {
    String getSurveyTitle();

    ArrayList getAnswers();

    void showEndMessage(String message);

    void setDescription(Spanned description);

    void setProgressValue(int progress);

    /**
     * Shows the message over the screen while something loads.
     */
    void showError(String msg);

    void showInfoDialog(String title, String text);

    void setSelectedOption(int position);

    void showDialog(String message, boolean cancelable, boolean closeOnAccept, boolean isError);

    void errorService(HappyException exception);

    void onSurveySubmitted(ResponseSendSurvey response);

    /**
     * Sets how many answers the current question accepts.
     */
    void setMaxAnswers(int max);

    void showNextQuestion();

    void clearAnswers();

    /**
     * The editable flag controls whether answers can still be changed when the detail is shown.
     */
    void showSurveyDetail(ResponseSurvey survey, boolean editable);

    void scrollToTop();

    void showAnswerOptions(AnswerOption option);

    String getHint();

    void setQuestionIndex(int index);
}
