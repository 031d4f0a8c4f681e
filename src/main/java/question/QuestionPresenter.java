/*
 * Holds the question restored from a Bundle, fills QuestionView from it and sends the chosen
 * options to an AnswerModelImpl, whose results come back through the AnswerPresenter methods.
 */
package question;

import process.ProcessActionItem;

import strings.StringDecoder;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class QuestionPresenter implements AnswerPresenter {

    private ProcessActionItem question;
    private final QuestionView view;
    private final AnswerModel model;

    public QuestionPresenter(QuestionView answerView) {
        this.view = answerView;
        this.model = new AnswerModelImpl(answerView.getContext());
        // Attaching here means model callbacks reach this presenter from construction on.
        this.model.attachView(this);
    }

    /**
     * question is set only by restoreState, so that must run first with a non-null Bundle.
     */
    @Override
    public void loadQuestion() {
        view.setupSubmitButton();

        view.showQuestionTitle(question.getDetail().getQuestionTitle());

        view.showOptions(question.getDetail().getQuestionOptionList());
    }

    @Override
    public void showProgressMessage(String message) {
        view.showProgressMessage(message);
    }

    @Override
    public void submitAnswer() {
        ArrayList answers = this.view.getSelectedOptions();
        // The item's title is passed as the action id and its name as the option title.
        model.sendAnswer(question.getTitle(), question.getName(), answers);
    }

    @Override
    public void restoreState(Bundle data) {
        if (data != null) {
            question = (ProcessActionItem) data.getSerializable(StringDecoder.decode(-9119833668033589904L));
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public boolean isExclusive() {
        // A colorValue of 1 marks the question exclusive; any other value does not.
        return question.getColorValue() == 1;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onAnswerSent() {
        view.onAnswerSaved();
    }
}
