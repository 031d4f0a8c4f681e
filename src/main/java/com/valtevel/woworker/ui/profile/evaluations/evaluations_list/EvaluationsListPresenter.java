package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the evaluations list, called by the activity and by the repository with loaded data.
 */
public interface EvaluationsListPresenter {
    /**
     * Shows the evaluations already cached.
     */
    void loadFromCache();

    /**
     * False when the screen was opened without an evaluation id.
     */
    boolean hasEvaluationId();

    int getStatus();

    void loadEvaluations();

    void startLoading(String message, boolean onlyText);

    /**
     * Called by the repository when a request failed.
     */
    void errorService(HappyException exception);

    void finishLoading();

    /**
     * Called by the repository with loaded data.
     */
    void onEvaluationsLoaded(ResponseUserEvaluations data);
}

