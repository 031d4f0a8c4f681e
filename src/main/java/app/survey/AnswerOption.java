package app.survey;

import android.view.View;

import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;

import java.util.ArrayList;

/**
 * The view that answers one survey question of a given kind (yes/no, ranking, text, date and
 * time, image choice).
 */
public interface AnswerOption {

    /**
     * The same view is expected on every call, so the screen can add it once.
     */
    View getView();

    String getQuestionType();

    /**
     * Shows the question of the group; with enable false the answers can only be looked at.
     */
    void bind(Question question, SurveyGroup group, boolean enable);

    /**
     * The answers given so far, or null when there are none.
     */
    ArrayList getAnswers();

    /**
     * The id of the question that follows the given answer.
     */
    String getNextDestination();

    /**
     * Takes a list in the shape getAnswers returns, so answers read earlier can be shown again.
     */
    void restoreAnswers(ArrayList answers);
}
