/*
 * Screen side of a question: sets up submit, shows the title and options, returns the selected
 * options, and shows progress, errors and the saved state.
 */
package question;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

public interface QuestionView extends BaseView {

    void setupSubmitButton();

    void showQuestionTitle(String title);

    void errorService(HappyException e);

    void showOptions(ArrayList options);

    ArrayList getSelectedOptions();

    void onAnswerSaved();

    void showProgressMessage(String message);
}
