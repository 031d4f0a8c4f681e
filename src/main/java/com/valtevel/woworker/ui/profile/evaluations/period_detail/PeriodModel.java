package com.valtevel.woworker.ui.profile.evaluations.period_detail;


/**
 * Data side of the period detail screen.
 */
public interface PeriodModel {
    /**
     * The presenter that receives the model's results.
     */
    void attachView(PeriodPresenter presenter);

    String getCachedValue(String evaluationId);

    /**
     * Loads the period for this id, year and month.
     */
    void loadPeriod(int id, int year, int month);

    void deleteEvaluation(int id);

    void sendEvaluation(int id, String startDate, int comment);

    void sendComment(int id, String comment);

    void sendDecision(int id, String note);

    /**
     * shouldAdvance is passed along with the new status.
     */
    void sendStatus(int id, String status, boolean shouldAdvance);
}

