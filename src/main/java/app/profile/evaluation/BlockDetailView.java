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
     * Questions currently shown, as an untyped list.
     */
    ArrayList getQuestions();

    void showPeriod(UserPeriodComplete period, boolean showOptionMenu);

    /**
     * Reloads the current block's data.
     */
    void refreshBlock();

    QuestionBlockListener getQuestionListener();

    void onQuestionSaved(BlockQuestion question);

    void restoreState(Bundle state);

    /**
     * Removes a question from the displayed list.
     */
    void removeQuestion(BlockQuestion question);

    void openQuestion(BlockQuestion question);

    /**
     * Shown when the block has no questions.
     */
    void showEmpty();

    /**
     * Position of this block within its period.
     */
    int getPosition();

    void hideProgress();

}
