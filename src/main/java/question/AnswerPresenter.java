/*
 * Drives a question screen: load, submit and restore the question, and pass on the model's
 * progress, errors and completion.
 */
package question;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AnswerPresenter {

    void loadQuestion();

    void showProgressMessage(String msg);

    void submitAnswer();

    void restoreState(Bundle state);

    void errorService(HappyException e);

    boolean isExclusive();

    void finishLoading();

    void onAnswerSent();
}
