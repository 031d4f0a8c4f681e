/*
 * Runs the vacation calendar screen, either for the user's own calendar or for one ticket passed
 * in the launching intent. The constructor reads the user's config and the intent, then fetches a
 * calendar through the interactor. It fetches the profile to build the ticket menu only when
 * interactive tickets are on and no ticket is being shown. Every fetched calendar goes into the
 * calendar field, then through updateCalendar. That method creates one VacationsAdapter on the
 * first call and pushes new data into the same adapter afterwards. The interactor also calls back
 * into this presenter through setCalendar, showMessage, errorService and the loading methods.
 * readIntentExtras must run before the first fetch, because it can replace both the month and the
 * ticket guid.
 */
package com.valtevel.woworker.ui.profile.vacations;


import android.content.Intent;
import android.text.TextUtils;

import strings.StringDecoder;
import app.tabs.IconEntry;
import app.util.DateUtils;

import com.valtevel.woworker.beans.CalendarResume;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class VacationCalendarPresenterImpl implements VacationCalendarPresenter {

    private final VacationCalendarView view;
    private final VacationCalendarInteractor interactor;

    /**
     * Last calendar accepted from the interactor; openVacationRequests hands this object to the
     * view.
     */
    private ResponseVacationsCalendar calendar;

    // Guid y fecha inicial si es un ticket específico
    private String ticketGuid = StringDecoder.decode(-9120340246541251216L);
    private String startDate = StringDecoder.decode(-9120340250836218512L);

    /**
     * Holds the VacationsAdapter once it is built; null means updateCalendar has not yet created
     * one.
     */
    private Object calendarData;

    /**
     * Starts at the current month, is replaced by the ticket's start month, and is updated by
     * changeMonth; reloadCalendar fetches with whatever value it holds.
     */
    private int month;
    /**
     * Set when the config's menu type is 1; passed to the request button and to the floating menu
     * setup.
     */
    private boolean isManager = false;

    public VacationCalendarPresenterImpl(VacationCalendarView view, Intent intent) {
        this.view = view;
        interactor = new VacationsInteractorImpl(view.getContext());
        interactor.setPresenter(this);
        ResponseLogin responseLogin = interactor.getUserData();

        if (responseLogin.getConfig().getMenuType() == 1) {
            isManager = true;
        }

        month = DateUtils.getCurrentMonth();

        readIntentExtras(intent);

        ResponseVacationsCalendar calendar = interactor.fetchVacationsCalendar(month, ticketGuid, false);

        // When the status is not OK, calendar stays null and no adapter exists until setCalendar
        // or changeMonth supplies data.
        if (calendar.isStatusOk()){
            this.calendar = calendar;
            updateCalendar();
        }

        // The ticket menu is offered only for the user's own calendar, not when a specific ticket
        // is being viewed.
        if(responseLogin.getConfig().isInteractiveEnabled() && TextUtils.isEmpty(ticketGuid)) {

            ProfileResponse sessionData = interactor.fetchProfile();

            showData(sessionData);

        }
    }

    /**
     * Builds a header entry with id -1, then one entry per interactive child, each with an id
     * equal to its index in extraItems. For example, children A (interactive), B (not) and C
     * (interactive) give ids -1, 0, 1 and extraItems [A, C]. With no children, the type itself is
     * the only option. The view is set up only when at least one entry follows the header.
     */
    private void showTicketMenu(TypeTicket typeTicket) {
        ArrayList<IconEntry> menuItems = new ArrayList<>();
        ArrayList<TypeTicket> extraItems = new ArrayList<>();

        menuItems.add(new IconEntry(-1, typeTicket.getName(), 0, view.getPrimaryColor()));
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
            view.setupFab(isManager, extraItems, menuItems);
        }
    }

    /**
     * The request button is shown only on the first build, and only in own-calendar mode; later
     * calls just refresh the existing adapter.
     */
    private void updateCalendar() {

        if (calendarData == null) {
            if (TextUtils.isEmpty(ticketGuid)) {
                view.showRequestButton(isManager);
            }

            buildCalendarItems();

            calendarData = new VacationsAdapter(view.getActivity(), calendar, buildCalendarItems(), ticketGuid, startDate, this);

            view.setAdapter((VacationsAdapter) calendarData);
        } else {

            final VacationsAdapter adapterCalendar = (VacationsAdapter) calendarData;

            adapterCalendar.updateData(calendar, buildCalendarItems());

        }

        view.showCalendarList();
    }

    /**
     * Flattens the resume groups into rows: each group adds a kind 1 header row with its title,
     * then one kind 2 row per item with its name and value. Two groups holding 3 items and 1 item
     * give 6 rows.
     */
    private ArrayList<ListItem> buildCalendarItems() {
        ArrayList<ListItem> list = new ArrayList<>();

        // Unchecked cast; getResume must hold CalendarResume objects or iteration throws
        // ClassCastException.
        for (CalendarResume resume : (ArrayList<CalendarResume>) calendar.getResume()) {
            list.add(new ListItem(resume.getTitle(), StringDecoder.decode(-9120340362505368208L), StringDecoder.decode(-9120340366800335504L), 1));

            for (CalendarResume.CalendarResumeItem item : resume.getItems()) {
                list.add(new ListItem(StringDecoder.decode(-9120340371095302800L), item.getName(), item.getValue(), 2));
            }
        }

        return list;
    }

    /**
     * When the intent carries a non-null ticket, switches to ticket mode. The guid and start date
     * are stored, the month is taken from the parsed start date, and the header is restyled with
     * the ticket owner's name and collapsed. Without that extra, the default guid and current
     * month stay.
     */
    private void readIntentExtras(Intent intent) {
        if (intent.hasExtra(StringDecoder.decode(-9120340255131185808L)) ) {
            Ticket ticket = (Ticket) intent.getSerializableExtra(StringDecoder.decode(-9120340285195956880L));
            if (ticket != null) {
                ticketGuid = ticket.getGuid();
                startDate = ticket.getLaborRequestStartDate();

                month = DateUtils.getMonth(DateUtils.parse(startDate, StringDecoder.decode(-9120340315260727952L)));

                view.useAlternateColors();
                view.setHeaderTitle(ticket.getUserName());
                view.collapseHeader();

            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages are dropped without reaching the view.
        if (!TextUtils.isEmpty(message)) {
            view.showMessage(message);
        }
    }

    @Override
    public void openVacationRequests() {
        view.openVacationRequests(calendar);
    }

    @Override
    public ResponseVacationsCalendar getCalendar() {
        return calendar;
    }

    /**
     * Callback path from the interactor; stores the calendar without checking its status, stops
     * the loading indicator, then refreshes the list.
     */
    @Override
    public void setCalendar(ResponseVacationsCalendar calendar) {
        this.calendar = calendar;

        view.finishLoading();

        updateCalendar();
    }

    @Override
    public void changeMonth(int month) {
        // The month is stored even when the fetch below fails, so a later reloadCalendar asks for
        // this month.
        this.month = month;

        ResponseVacationsCalendar calendar = interactor.fetchVacationsCalendar(month, ticketGuid, true);

        if (calendar.getStatus()==1) {
            this.calendar = calendar;
            updateCalendar();
        }
    }

    @Override
    public String getTicketGuid() {
        return ticketGuid;
    }

    @Override
    public void reloadCalendar() {
        interactor.fetchVacationsCalendar(month, ticketGuid, false);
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
        view.showProgressMessage(message);
    }

    @Override
    public void showTicketList(ArrayList list, int command, int itemId) {
        view.showDayDialog(list, command, itemId);
    }

    /**
     * Row model for the calendar summary list; kind 1 marks a group header and kind 2 marks an
     * item row.
     */
    static class ListItem {

        String subtitle;
        String title;
        String value;
        int kind;

        public ListItem(String title, String subtitle, String value, int kind) {
            this.subtitle = subtitle;
            this.title = title;
            this.value = value;
            this.kind = kind;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getKind() {
            return kind;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Only the first ticket type is used; a null profile or an empty type list leaves the floating
     * button untouched.
     */
    @Override
    public void showData(ProfileResponse profile) {
        if (profile != null && profile.getTicketTypes().size() > 0) {
            showTicketMenu(profile.getTicketTypes().get(0));
        }
    }


}
