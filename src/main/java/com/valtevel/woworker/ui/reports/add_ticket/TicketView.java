/*
 * View contract for the ticket screen, extending BaseView and implemented by AddTicketActivity. It
 * covers form widgets, pickers, dialogs, loading and subtitle state and the accent colour, and it
 * finishes the screen after a save or a delete.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import app.view.BaseView;
import app.form.FormView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface TicketView extends BaseView {

    void showUserPicker(ArrayList users);
    void hideContent();
    void addWidget(FormView view);
    void errorService(HappyException e);
    void finishAfterSave();
    /**
     * AddTicketActivity finishes with result code 147 here, while finishAfterSave uses RESULT_OK.
     */
    void finishAfterDelete();
    void showInstructions(TypeTicket ticket);
    void showSubtitle(String message);
    void setActionEnabled(boolean enabled);
    void showErrorDialog(String message);
    void setAccentColor(int color);
    void showLoadingState(boolean isLoading);
    void openWebContent(String url);
    void showMessage(String message);
    void showDialog(String title, String message);
}
