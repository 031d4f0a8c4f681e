package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the evaluations group screen, called by the activity and by the interactor.
 */
public interface EvaluationsGroupPresenterContract {
    String getHeaderTitle(int groupID);

    int getEvaluationType();

    void loadEvaluations();

    /**
     * Called by the interactor with the loaded evaluations.
     */
    void onEvaluationsLoaded(ResponseUserEvaluations responseUserEvaluations);

    void finishLoading();

    /**
     * Called by the interactor when loading failed.
     */
    void errorService(HappyException error);

    /**
     * mustShowProgress chooses whether a progress indicator goes with the message.
     */
    void startLoading(String msg, boolean mustShowProgress);
}

