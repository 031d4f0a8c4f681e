package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

/**
 * Loads evaluations for the evaluations group presenter.
 */
public interface EvaluationsInteractorContract {
    /**
     * The presenter that receives loading results and errors.
     */
    void attachView(EvaluationsGroupPresenterContract view);

    String getUserId();

    /**
     * Results arrive through the attached view.
     */
    void loadEvaluations();
}

