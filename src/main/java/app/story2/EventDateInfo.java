package app.story2;

/**
 * An event's date split into the three texts the date badge shows: day, month and year.
 */
public class EventDateInfo {

    private final String day;

    private final String month;

    private final String year;

    /**
     * Holds the three texts as given; nothing here checks, trims or formats them.
     */
    public EventDateInfo(String day, String month, String year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
