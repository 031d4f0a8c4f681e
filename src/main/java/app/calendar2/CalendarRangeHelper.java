/*
 * Classifies a CalendarDay range against the selected index as a one-day range, the range's first
 * day, its last day or a day in between; the items list is only stored and handed back.
 */
package app.calendar2;

import strings.StringDecoder;

import app.util.DateUtils;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;

public class CalendarRangeHelper {

    private int selectedIndex;
    private ArrayList items = new ArrayList<>();

    public ArrayList getItems() {
        return items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * Equal start and end dates give 4 before any index test; otherwise the start date's extracted
     * part wins over the end date's. With selectedIndex 5 and both parts 5, the result is 1; with
     * neither part 5, it is 3.
     */
    public int getDayPosition(CalendarDay day) {
        // 1 = started, 2 = finished, 3 = continue, 4 = one day
        String startPattern = StringDecoder.decode(-9120101128532013712L);
        if (day.getStartDate().equals(day.getEndDate())) {
            return 4;
        }
        String endPattern = StringDecoder.decode(-9120101175776653968L);
        if(DateUtils.getDatePart(day.getStartDate(), startPattern).intValue() == selectedIndex) {
            return 1;
        }
        if(DateUtils.getDatePart(day.getEndDate(), endPattern).intValue() == selectedIndex) {
            return 2;
        }
        return 3;
    }
}
