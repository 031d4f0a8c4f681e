package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import com.valtevel.woworker.utils.exceptions.HappyException;
import contract.PeriodBlockAdapter;

/**
 * Screen side of the period detail, driven by its presenter.
 */
public interface PeriodDetailView {
    Context getContext();

    void showMessage(String message);

    void finishLoading();

    /**
     * Opens the file at url; data carries the Uri of the file.
     */
    void openFile(String url, Uri data);

    void errorService(HappyException ex);

    void showDialog(String title, String text);

    Activity getActivity();

    /**
     * Shows the period's blocks through this adapter.
     */
    void setAdapter(PeriodBlockAdapter periodBlockAdapter);

    /**
     * Sets up the screen for the given evaluation type.
     */
    void applyState(int evaluationType);

    void setCommentMenuVisible(boolean visible);

    void setHelpMenuVisible(boolean visible);

    void setAddNotesButtonVisible(boolean visible);

    /**
     * Opens the detail of a block with these extras.
     */
    void openBlockDetail(Bundle extras);
}

