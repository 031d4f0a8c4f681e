package app.calendar;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

/**
 * Calendar day list screen; the presenter pushes the month, the day/colour lists, messages, errors
 * and the list adapter through it.
 */
public interface CalendarDayListView extends BaseView {
    void setupToolbar(int color);

    void openTicketDetail(String ticketGuid);

    void showLoadingMessage(String message);

    /**
     * ticketTypes and menuItems are raw lists, so the implementation decides what each element
     * type is.
     */
    void showAddTicketButton(ArrayList ticketTypes, ArrayList menuItems);

    void errorService(HappyException ex);

    void setAdapter(CalendarDayAdapter adapter);
}
