package app.profile.evaluation;

import android.os.Bundle;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Screen showing one evaluation block's questions within a user period.
 */
public interface BlockDetailView {

    void startLoading(String message, boolean bool);

    void finishLoading();

    void errorService(HappyException exception);

    UserPeriodComplete getUserPeriod();

    PeriodBlock getPeriodBlock();

    /**
     * The block's answer options, as an untyped list.
     */
    ArrayList getBlockOptions();

    void showPeriod(UserPeriodComplete period, boolean showOptionMenu);

    /**
     * Shows or hides the help menu item for the current block's type.
     */
    void updateHelpVisibility();

    QuestionBlockListener getQuestionListener();

    void onQuestionSaved(BlockQuestion question);

    void restoreState(Bundle state);

    /**
     * Removes a question from the displayed list.
     */
    void removeQuestion(BlockQuestion question);

    void replaceQuestion(BlockQuestion question);

    /**
     * Opens the add-question screen, unless the block already has its maximum of questions.
     */
    void openAddQuestion();

    int getPeriodType();

    void showQuestions();

}
