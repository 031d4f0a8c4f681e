/*
 * Presents the list of vacation request days for ListVacationsRequestActivity. The constructor
 * reads the calendar and an optional ticket guid from the intent, then picks the toolbar color
 * from that guid. It loads ticket types only for the user's own list and hands the calendar's
 * requests to a CalendarDayAdapter. Ticket types come first from the interactor's cache, and
 * fresher data may arrive later through showData. Tapping a day opens its ticket detail when the
 * day carries a ticket guid and category.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import strings.StringDecoder;
import app.tabs.IconEntry;
import app.calendar.CalendarDayAdapter;
import app.calendar.CalendarDayListView;
import app.calendar.SessionDataSource;
import app.calendar.VacationRequestPresenterContract;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class VacationRequestPresenterImpl implements VacationRequestPresenterContract {

    /* View */
    private CalendarDayListView view;

    /* Interactor */
    private SessionDataSource interactor;

    /* Calendar */
    private ResponseVacationsCalendar calendar;

    /* Adapter */
    private CalendarDayAdapter adapter;

    /* Guid */
    private String ticketGuid = StringDecoder.decode(-9120337334553424528L);

    private ResponseLogin userData;

    /**
     * readIntentExtras must run first, because the toolbar color, the ticket menu check and
     * buildDays all depend on the values it sets.
     */
    public VacationRequestPresenterImpl(CalendarDayListView view, Intent extras) {
        this.view = view;
        this.interactor = new VacationRequestInteractorImpl(this.view.getContext(), this);
        userData = interactor.getUserData();

        readIntentExtras(extras);

        if (TextUtils.isEmpty(ticketGuid)) {
            // The base color marks the user's own list; the secondary color marks a list opened
            // for a specific ticket.
            this.view.setupToolbar(R.color.base_color);
        } else {
            this.view.setupToolbar(R.color.secondary_color);
        }

        loadTicketsIfNeeded();

        ArrayList<CalendarDay> days = buildDays();
        showList(days);

    }

    /**
     * Maps ticket types to menu entries as in the calendar presenter. The header entry has id -1
     * and the base color, and each interactive entry's id equals its index in extraItems. The
     * button is shown only when the list holds at least one entry after the header.
     */
    private void showTicketMenu(TypeTicket typeTicket) {
        ArrayList<IconEntry> menuItems = new ArrayList<>();
        ArrayList<TypeTicket> extraItems = new ArrayList<>();

        menuItems.add(new IconEntry(-1, typeTicket.getName(), 0, view.getContext().getResources().getColor(R.color.base_color)));
        if (typeTicket.getChildren().size() > 0) {
            for (int ii = 0; ii < typeTicket.getChildren().size(); ii++) {
                TypeTicket childTicket = typeTicket.getChildren().get(ii);
                if (childTicket.getCanInteractive() == 1) {
                    menuItems.add(new IconEntry(extraItems.size(), childTicket.getName(), 0, 0));
                    extraItems.add(childTicket);
                }
            }
        } else {
            if (typeTicket.getCanInteractive() == 1) {
                menuItems.add(new IconEntry(0, typeTicket.getName(), 0, 0));
                extraItems.add(typeTicket);
            }
        }

        if (menuItems.size() > 1) {
            view.showAddTicketButton(extraItems, menuItems);
        }
    }

    private void loadTicketsIfNeeded() {
        if(userData.getConfig().isInteractiveEnabled() && TextUtils.isEmpty(ticketGuid)) {

            // Returns cached data synchronously; the interactor may call showData again once the
            // network response differs from the cache.
            ProfileResponse sessionData = interactor.getSessionAccess();

            showData(sessionData);

        }
    }

    private void openTicket(CalendarDay day) {
        // Days without both a guid and a ticket category are ignored on tap.
        if (!TextUtils.isEmpty(day.getGuid()) && !TextUtils.isEmpty(day.getIdTicketCategory())) {
            view.openTicketDetail(day.getGuid());
        }
    }

    private void showList(ArrayList<CalendarDay> items) {
        // The adapter reports the tapped row view, and onDayClicked reads the CalendarDay from
        // that view's tag.
        adapter = new CalendarDayAdapter(view.getActivity(), items, (view) -> onDayClicked(view));

        this.view.setAdapter(adapter);
    }

    private ArrayList<CalendarDay> buildDays() {
        ArrayList<CalendarDay> list = new ArrayList<>();

        // Copies the requests into a new list, which the adapter receives in place of the
        // calendar's own list.
        for (CalendarDay day : (ArrayList<CalendarDay>) calendar.getRequests()) {
            list.add(day);
        }

        return list;
    }

    private void onDayClicked(View view) {
        CalendarDay day = (CalendarDay) view.getTag();
        openTicket(day);
    }

    private void readIntentExtras(Intent intent){
        calendar = (ResponseVacationsCalendar) intent.getSerializableExtra(StringDecoder.decode(-9120337338848391824L));
        // getStringExtra returns null when the extra is absent, which replaces the default guid;
        // TextUtils.isEmpty treats null as empty, so own-list mode applies.
        ticketGuid = intent.getStringExtra(StringDecoder.decode(-9120337381798064784L));
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showProgress) {
        view.showLoadingMessage(message);
    }

    @Override
    public void showData(ProfileResponse response) {
        // Uses only the first ticket type; because this runs both from the cache and from the
        // network callback, showAddTicketButton can be called twice.
        if (response != null && response.getTicketTypes().size() > 0) {
            showTicketMenu(response.getTicketTypes().get(0));
        }
    }


}
