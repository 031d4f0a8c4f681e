package vacationscontract;

import app.tickets2.CalendarDayIndex;

import java.util.ArrayList;

/**
 * Days of the vacations calendar (plans and requests), indexed by date for the month grid.
 */
public class CalendarData extends CalendarDayIndex {

    public CalendarData(ArrayList days) {
        super(days);
    }

    /**
     * The entries covering one day; the month is zero-based, as Calendar.MONTH gives it.
     */
    public ArrayList getEventsFor(int dayOfMonth, int month, int year) {
        // For example, 15 March is dayOfMonth 15, month 2.
        return getDaysFor(dayOfMonth, month, year);
    }
}
