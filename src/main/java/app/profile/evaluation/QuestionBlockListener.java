/*
 * Declares the callbacks a question block uses to report editability, loaded options, answer
 * updates, saves and additions, question selection, and opening the question editor; question
 * lists are passed as untyped ArrayLists.
 */
package app.profile.evaluation;

import com.valtevel.woworker.beans.BlockQuestion;

import java.util.ArrayList;

public interface QuestionBlockListener {

    boolean isEditable();

    void onOptionsLoaded(int selection, ArrayList questions);

    void onAnswerUpdated(String alternativeId, int itemId, ArrayList questions);

    void onAnswerSaved(String questionId, String textAnswer);

    void onAnswerAdded(String questionId, int itemId, ArrayList questions);

    /**
     * Opens the question editor for the given question.
     */
    void openQuestionEditor(BlockQuestion question);

    void onQuestionSelected(BlockQuestion question);
}
