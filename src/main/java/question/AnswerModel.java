/*
 * Sends chosen answers for an action and reports results to an attached presenter.
 */
package question;

import java.util.ArrayList;

public interface AnswerModel {

    void sendAnswer(String actionId, String optionTitle, ArrayList answers);

    void attachView(AnswerPresenter presenter);
}
