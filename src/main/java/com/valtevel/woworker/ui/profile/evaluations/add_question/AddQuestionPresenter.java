package com.valtevel.woworker.ui.profile.evaluations.add_question;

import com.valtevel.woworker.beans.BlockQuestion;

/**
 * Presenter of the add-question screen.
 */
public interface AddQuestionPresenter {
    void onSave();

    BlockQuestion buildQuestion();

    /**
     * True when the screen adds a question rather than editing one.
     */
    boolean isNewQuestion();

    /**
     * True while there are changes that have not been saved.
     */
    boolean isDirty();
}

