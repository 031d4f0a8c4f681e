package com.valtevel.woworker.ui.survey.detail_survey;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.beans.SurveyGroup;
import com.valtevel.woworker.beans.SurveyLevel;
import com.valtevel.woworker.dto.response.ResponseSendSurvey;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.survey.AnswerOption;
import app.survey.DateTimeQuestionView;
import app.survey.FiveImageQuestionView;
import app.survey.FourImageQuestionView;
import app.survey.RankingQuestionView;
import app.survey.SurveyHost;
import app.survey.TextQuestionView;
import app.survey.YesNoQuestionView;
import app.survey2.SurveyDetailView;
import app.survey2.SurveyDetailPresenterContract;
import app.survey2.SurveyModel;

import static strings.StringDecoder.decode;

/**
 * Walks the questions of a survey, one at a time: the groups' levels' questions in order, the next
 * one being the destination the answer leads to (or simply the following one), back along the
 * questions shown. Answers are kept in their questions and stored locally as they go, with the
 * time spent, so a survey left halfway resumes; at the end all answers are sent in one request.
 */
public class DetailSurveyPresenterImpl implements SurveyDetailPresenterContract, SurveyHost {

    private final SurveyDetailView view;
    private final SurveyModel model;
    private ResponseSurvey survey;
    private String groupId;
    private String searchType;
    /**
     * questions and questionGroups are parallel: index i of one belongs with index i of the other.
     */
    private final ArrayList<Question> questions = new ArrayList<>();
    private final ArrayList<SurveyGroup> questionGroups = new ArrayList<>();
    /** The questions shown before the current one, for going back. */
    private final ArrayList<Integer> history = new ArrayList<>();
    /** The question shown; questions.size() once all are answered. */
    private int current;
    /**
     * This turns false once the survey is sent or hidden. From then on isAnswered reports nothing
     * to keep.
     */
    private boolean open;
    /**
     * Marks the start of the span not yet counted. Each store adds now minus shownAt to the
     * counter and moves shownAt to now.
     */
    private long shownAt;

    public DetailSurveyPresenterImpl(SurveyDetailView view, Intent intent) {
        this.view = view;
        this.model = new DetailSurveyModel(view.getContext());
        this.model.setListener(this);

        // The extras SurveyFragment.showSurvey puts (its search flag plays no part here).
        survey = (ResponseSurvey) intent.getSerializableExtra(decode(-9119941261259322000L));
        groupId = intent.getStringExtra(decode(-9119941351453635216L));
        searchType = intent.getStringExtra(decode(-9119941398698275472L));

        if (survey != null) {
            // The list is flattened in group, level, question order. "The following question"
            // always means the next index in this order.
            for (Object group : survey.getGroups()) {
                for (SurveyLevel level : ((SurveyGroup) group).getLevels()) {
                    for (Question question : level.getQuestions()) {
                        questions.add(question);
                        questionGroups.add((SurveyGroup) group);
                    }
                }
            }
            // Answers are restored before showQuestion(0), so the first question opens with its
            // saved answers.
            restoreSavedAnswers();
            view.setToolbarTitle(Html.fromHtml(survey.getTitle()));
        }
        view.setQuestionCount(questions.size());
        shownAt = System.currentTimeMillis();
        open = true;
        showQuestion(0);
    }

    /**
     * Answers stored when the survey was left before are put back into their questions.
     */
    private void restoreSavedAnswers() {
        // Saved questions whose id is not in this survey are skipped.
        ArrayList saved = model.getSavedAnswers(survey.getId());
        if (saved == null) {
            return;
        }
        for (Object item : saved) {
            Question savedQuestion = (Question) item;
            int index = indexOfQuestion(savedQuestion.getId());
            if (index >= 0) {
                questions.get(index).setAnswers(savedQuestion.getAnswers());
            }
        }
    }

    /**
     * Returns -1 when no id matches, including a null id. Callers treat -1 as no destination.
     */
    private int indexOfQuestion(String id) {
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The answer view for a question of the given type. The type numbers are not named anywhere
     * else in the code: this table is the one place that assigns them.
     */
    private AnswerOption createAnswerOption(Question question) {
        switch (question.getType()) {
            case 1:
                return new YesNoQuestionView(view.getContext(), this);
            case 2:
                return new RankingQuestionView(view.getContext(), this);
            case 3:
                return new FiveImageQuestionView(view.getContext(), this);
            case 4:
                return new FourImageQuestionView(view.getContext(), this);
            case 5:
                return new DateTimeQuestionView(view.getContext(), this);
            default:
                return new TextQuestionView(view.getContext(), this);
        }
    }

    private boolean isReadOnly() {
        return survey.isVoted() || survey.isFinished();
    }

    private void showQuestion(int index) {
        current = index;
        // Example: with 10 questions, index 9 shows 10, and the completed state (index 10) also
        // shows 10.
        view.setProgressValue(Math.min(index + 1, questions.size()));
        if (index >= questions.size()) {
            // Every question is answered: what is left is sending them.
            view.clearAnswers();
            view.showSurveyCompleted();
            // A voted or finished survey can be looked through but not sent again.
            view.setSubmitButtonVisibility(isReadOnly() ? View.INVISIBLE : View.VISIBLE);
            return;
        }

        Question question = questions.get(index);
        AnswerOption option = createAnswerOption(question);
        view.showAnswerOptions(option);
        option.bind(question, questionGroups.get(index), !isReadOnly());
        boolean answered = !question.getAnswers().isEmpty();
        if (answered) {
            option.restoreAnswers(question.getAnswers());
        }
        // Only a required question (required 1) with no answer starts with Next off. Back appears
        // once there is history.
        view.showButtons(view.getContext().getString(R.string.survey_question_next),
                answered || question.getRequired() != 1, !history.isEmpty(), false);
        view.scrollToTop();
    }

    /**
     * What the view holds for the question shown goes into the question.
     */
    private void keepCurrentAnswers() {
        // There is nothing to keep on the completed state, where current equals questions.size().
        // A null from the view becomes an empty list, so getAnswers() is never null afterwards.
        if (current < questions.size()) {
            ArrayList answers = view.getAnswers();
            questions.get(current).setAnswers(answers != null ? answers : new ArrayList());
        }
    }

    private void storeProgress() {
        // The whole question list, answers included, is stored under the survey id.
        model.saveAnswers(questions, survey.getId());
        long now = System.currentTimeMillis();
        model.addToCounter(survey.getId(), now - shownAt);
        shownAt = now;
    }

    // region SurveyDetailPresenterContract

    @Override
    public ResponseSurvey getSurvey() {
        return survey;
    }

    /**
     * The pictures of the options of the question shown, for the gallery.
     */
    @Override
    public ArrayList getOptionImages() {
        ArrayList<MultimediaFile> files = new ArrayList<>();
        if (current < questions.size()) {
            for (QuestionOption option : questions.get(current).getOptions()) {
                if (!TextUtils.isEmpty(option.getImage())) {
                    files.add(new MultimediaFile(option.getImage(), option.getText(), false));
                }
            }
        }
        return files;
    }

    /**
     * On to the question the answer leads to, or the following one.
     */
    @Override
    public void showNextQuestion() {
        // On the completed state there is no next question.
        if (current >= questions.size()) {
            return;
        }
        String destination = view.getNextDestination();
        keepCurrentAnswers();
        // A read-only survey stores neither answers nor time.
        if (!isReadOnly()) {
            storeProgress();
        }
        int next = indexOfQuestion(destination);
        // A destination that is missing, unknown, or not after the current question falls back to
        // the following one, so moving forward never goes back. Example: at 4 with a destination
        // at index 2, next is 5.
        if (next <= current) {
            next = current + 1;
        }
        // current is pushed even on a jump, so Back retraces the path taken, not the list order.
        history.add(current);
        showQuestion(next);
    }

    /**
     * Back to the question shown before.
     */
    @Override
    public void showPreviousQuestion() {
        if (history.isEmpty()) {
            return;
        }
        keepCurrentAnswers();
        // The popped question is shown without pushing anything. Answers are kept in memory here
        // but not stored.
        showQuestion(history.remove(history.size() - 1));
    }

    @Override
    public boolean isAnswered() {
        // Nothing counts as answered once the survey is sent or hidden, or when it is read-only.
        if (!open || isReadOnly()) {
            return false;
        }
        ArrayList answers = view.getAnswers();
        if (answers != null && !answers.isEmpty()) {
            return true;
        }
        for (Question question : questions) {
            if (!question.getAnswers().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends every answer given, with the time spent on the survey.
     */
    @Override
    public void sendAnswers() {
        keepCurrentAnswers();
        ArrayList answers = new ArrayList();
        for (Question question : questions) {
            // Every question's answers go in, including questions left off the path taken after a
            // jump.
            answers.addAll(question.getAnswers());
        }
        // The last span is added to the stored total, so duration covers every visit. Example:
        // 60000 stored plus 5000 now sends 65000.
        long duration = model.addToCounter(survey.getId(), System.currentTimeMillis() - shownAt);
        shownAt = System.currentTimeMillis();
        model.sendAnswers(survey.getId(), groupId, answers, duration, searchType, null);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onSurveySent(ResponseSendSurvey response) {
        open = false;
        // Once the survey is sent, its stored answers and time are dropped, so it does not resume
        // next time.
        model.deleteSavedAnswers(survey.getId());
        model.deleteCounter(survey.getId());
        if (!TextUtils.isEmpty(survey.getMsgEnd())) {
            view.showEndMessage(survey.getMsgEnd());
        }
        view.onSurveySubmitted(response);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public boolean isSurveyOpen() {
        return open;
    }

    /**
     * The survey is left unfinished: its answers and time are kept for the next time.
     */
    @Override
    public void hideSurvey() {
        keepCurrentAnswers();
        storeProgress();
        open = false;
    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        view.showProgressMessage(message);
    }

    // endregion

    // region SurveyHost

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void setHasImages(boolean hasImages) {
        view.showToolbarOptions(survey, hasImages);
    }

    /**
     * A question that needs no answer can always be left.
     */
    @Override
    public void setNextVisibility(Question question, int visibility) {
        view.setFirstButtonVisibility(question.getRequired() == 1 ? visibility : View.VISIBLE);
    }

    // endregion
}
