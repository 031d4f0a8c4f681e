package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the period detail screen, called by the activity and by the model.
 */
public interface PeriodPresenter {
    UserPeriodComplete getPeriod();

    /**
     * Called by the model with the loaded period.
     */
    void onPeriodLoaded(UserPeriodComplete data);

    void showCommentDialog();

    void updateHelpVisibility();

    void updateCommentVisibility();

    /**
     * Called by the model after a change to the period has been sent.
     */
    void onPeriodUpdated(UserPeriodComplete data);

    void finishLoading();

    void goBack();

    void openAttachment(String path);

    /**
     * Called by the model when a request failed.
     */
    void errorService(HappyException ex);

    void startLoading(String message, boolean showFullscreen);
}

