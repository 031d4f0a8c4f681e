package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the add-notes screen, called by the activity and by the interactor with its results.
 */
public interface AddNotesPresenter {
    void save();

    void checkEditable();

    /**
     * True when there are changes that have not been saved.
     */
    boolean hasUnsavedChanges();

    /**
     * Prepares the result the screen returns.
     */
    void prepareResult();

    void startLoading(String message, boolean showTransparent);

    /**
     * Called by the interactor when a request failed.
     */
    void errorService(HappyException e);

    void finishLoading();

    /**
     * Called by the interactor with the saved ticket.
     */
    void onTicketSaved(ResponseTicketItem ticket);

    /**
     * Called by the interactor with the saved period.
     */
    void onPeriodSaved(UserPeriodComplete userPeriodComplete);
}

