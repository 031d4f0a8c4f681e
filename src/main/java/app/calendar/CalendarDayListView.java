package app.calendar;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

/**
 * Calendar day list screen; the presenter pushes the month, the day/colour lists, messages, errors
 * and the list adapter through it.
 */
public interface CalendarDayListView extends BaseView {
    void selectMonth(int month);

    void showMessage(String message);

    void showLoadingMessage(String message);

    /**
     * days and colors are raw lists, so the implementation decides what each element type is.
     */
    void showCalendar(ArrayList days, ArrayList colors);

    void errorService(HappyException ex);

    void setAdapter(CalendarDayAdapter adapter);
}
