package com.valtevel.woworker.ui.profile.vacations;

import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Screen side of the vacation calendar, driven by its presenter.
 */
public interface VacationCalendarView {
    Context getContext();

    /**
     * The request button follows isManager.
     */
    void showRequestButton(boolean isManager);

    Activity getActivity();

    /**
     * Typed as Object, so the caller decides which adapter the list uses.
     */
    void setAdapter(Object adapter);

    void showMessage(String message);

    void finishLoading();

    void errorService(HappyException e);

    /**
     * Shows the calendar list in place of its placeholder.
     */
    void showCalendarList();

    /**
     * Offers the ticket types of the menu through the floating button.
     */
    void setupFab(boolean showFab, ArrayList listReports, ArrayList fabMenuItems);

    int getPrimaryColor();

    /**
     * Opens the vacation requests of the given calendar.
     */
    void openVacationRequests(ResponseVacationsCalendar vacationsCalendar);

    void setHeaderTitle(String title);

    /**
     * Shows the progress view with the message.
     */
    void showProgressMessage(String message);

    /**
     * Switches to the colours of a single ticket's calendar.
     */
    void useAlternateColors();

    /**
     * Collapses the header.
     */
    void collapseHeader();

    /**
     * selectedCell is the cell picked among cellDays.
     */
    void showDayDialog(ArrayList cellDays, int selectedCell, int totalDays);
}

