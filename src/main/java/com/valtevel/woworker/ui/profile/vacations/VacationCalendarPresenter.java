package com.valtevel.woworker.ui.profile.vacations;

import com.valtevel.woworker.dto.response.ProfileResponse;

import java.util.ArrayList;

import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the vacation calendar, called by the activity, its adapter and the interactor.
 */
public interface VacationCalendarPresenter {
    String getTicketGuid();

    void reloadCalendar();

    ResponseVacationsCalendar getCalendar();

    void openVacationRequests();

    void changeMonth(int month);

    void showMessage(String message);

    void finishLoading();

    /**
     * Called by the interactor with a loaded calendar.
     */
    void setCalendar(ResponseVacationsCalendar calendar);

    void startLoading(String message, boolean showProgress);

    /**
     * Called by the interactor when a request failed.
     */
    void errorService(HappyException e);

    /**
     * Shows the requests of the days picked in the calendar.
     */
    void showTicketList(ArrayList list, int command, int itemId);

    /**
     * Builds the ticket menu from the ticket types of the profile.
     */
    void showData(ProfileResponse profile);
}

