package app.calendar2;

import static org.junit.Assert.assertEquals;

import com.valtevel.woworker.beans.CalendarDay;

import org.junit.Test;

/**
 * An entry that starts and ends on the same date is drawn as a one-day mark (4), whatever day is
 * selected.
 */
public class CalendarRangeHelperTest {

    @Test
    public void sameStartAndEndIsAOneDayEntry() {
        CalendarDay day = new CalendarDay();
        day.setStartDate("2024-05-02");
        day.setEndDate("2024-05-02");
        CalendarRangeHelper helper = new CalendarRangeHelper();
        // Any selected index would do. The one-day result must not depend on it.
        helper.setSelectedIndex(2);

        assertEquals(4, helper.getDayPosition(day));
    }
}
