package app.calendar2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * What a calendar cell carries to its click listener: the entries (stories, journeys) of the day,
 * and the day of month and month of the cell.
 */
public class CalendarCellDay {

    /**
     * Raw type: the entries are whatever the caller put in the list.
     */
    private final ArrayList stories;
    private final int day;
    private final int month;

    /**
     * An ArrayList is kept as it is, so later changes to it show in the cell; another list is
     * copied.
     */
    public CalendarCellDay(List stories, int day, int month) {
        // A null list stays null, so getStories can return null.
        this.stories = stories == null || stories instanceof ArrayList ? (ArrayList) stories : new ArrayList(stories);
        this.day = day;
        this.month = month;
    }

    /**
     * The entries of the day; null for cells built without a data source.
     */
    public ArrayList getStories() {
        return stories;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    /**
     * The cells carry no year of their own: the calendars show months of the current year.
     */
    public int getYear() {
        // Reads the clock on every call, so the same cell gives the new year once the year turns.
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
