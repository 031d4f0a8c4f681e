package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

/**
 * Data source of the evaluations list.
 */
public interface EvaluationsListDataSource {
    /**
     * The presenter that receives fetched evaluations.
     */
    void setPresenter(EvaluationsListPresenter presenter);

    void fetchEvaluations(String evaluationId, String userId);

    /**
     * The evaluations cached under this evaluation id, as a string.
     */
    String getCachedEvaluations(String evaluationId);
}

