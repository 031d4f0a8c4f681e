package com.valtevel.woworker.ui.profile.vacations;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTypeTickets;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;

/**
 * Loads the vacation calendar for its presenter.
 */
public interface VacationCalendarInteractor {
    /**
     * The presenter that this interactor reports to.
     */
    void setPresenter(VacationCalendarPresenter presenter);

    ResponseLogin getUserData();

    /**
     * startMonth and startGuid select which calendar is fetched.
     */
    ResponseVacationsCalendar fetchVacationsCalendar(int startMonth, String startGuid, boolean showLoading);

    /**
     * The profile whose ticket types the presenter turns into the ticket menu.
     */
    ResponseTypeTickets fetchProfile();
}

