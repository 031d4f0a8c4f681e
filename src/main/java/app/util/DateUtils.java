package app.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date handling of the app: parsing the dates the server sends, formatting them for display and
 * for requests, and the comparisons the screens make with them.
 * Server dates come as date and time ({@link #serverPattern}) or as a date alone
 * ({@link #dayPattern}); parsing without a pattern accepts either. Text that can't be read as a
 * date gives null (or false, for the comparisons), never an exception.
 */
public final class DateUtils {
    /** Date and time as the server sends and expects them. */
    private static final String serverPattern = "yyyy-MM-dd HH:mm:ss";
    /** A day without time. */
    private static final String dayPattern = "yyyy-MM-dd";
    private static final String isoPattern = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String timePattern = "HH:mm";
    /**
     * The order matters because SimpleDateFormat.parse does not need to use up the whole text. The
     * day pattern would also accept a date with a time and silently drop the time, so it comes
     * last. A date and time without seconds fails the first two patterns and is read by the third.
     */
    private static final String[] serverPatterns = {serverPattern, isoPattern, "yyyy-MM-dd HH:mm", dayPattern};
    private static final long minuteMillis = 60_000L;
    private static final long dayMillis = 24L * 60L * minuteMillis;

    private DateUtils() {
    }

    //region parsing

    /**
     * A server date (date and time, or a date alone), or null.
     */
    public static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : serverPatterns) {
            Date parsed = parse(date, pattern);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    /**
     * The date read with the given pattern, or null.
     */
    public static Date parse(String date, String pattern) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            // A new format is made on every call because SimpleDateFormat is not thread-safe.
            // Non-lenient parsing gives null for out-of-range fields such as month 13 instead of
            // rolling them into the next year.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            return format.parse(date);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Reads the date as UTC, so the formatters that use it show the same instant in the device's
     * time zone.
     */
    private static Date parseUtc(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : serverPatterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                format.setLenient(false);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format.parse(date);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    public static Calendar parseCalendar(String date) {
        return toCalendar(parse(date));
    }

    public static Calendar toCalendar(String date) {
        return toCalendar(parse(date));
    }

    public static Calendar toCalendar(String date, String pattern) {
        return toCalendar(parse(date, pattern));
    }

    private static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }
        // The calendar is in the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * The server date in milliseconds, or 0 when it can't be read.
     */
    public static long toMillis(String date) {
        Date parsed = parse(date);
        return parsed == null ? 0L : parsed.getTime();
    }

    /**
     * A Unix timestamp (seconds) as a date.
     */
    public static Date fromTimestamp(long timestamp) {
        // The multiplication is in long, so timestamps beyond the int range don't overflow. 1500
        // seconds gives 1500000 ms.
        return new Date(timestamp * 1000L);
    }

    //endregion

    //region formatting

    /**
     * The date in the given pattern, or an empty text for no date.
     */
    public static String format(Date date, String pattern) {
        return format(date, pattern, Locale.getDefault());
    }

    private static String format(Date date, String pattern, Locale locale) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return "";
        }
        // Uses the given locale. Display formats use the device's locale, while server formats
        // pass Locale.US so the digits stay ASCII whatever the device language.
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    /**
     * A server date in the given pattern; the text as it came when it can't be read.
     */
    public static String format(String date, String pattern) {
        Date parsed = parse(date);
        // Unreadable text is returned unchanged; null becomes "".
        return parsed == null ? nullToEmpty(date) : format(parsed, pattern);
    }

    /**
     * A date as the server expects it.
     */
    public static String formatDate(Date date) {
        return format(date, serverPattern, Locale.US);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * A server date as the day the user reads (the device's medium date format).
     */
    public static String formatDate(String date) {
        Date parsed = parse(date);
        return parsed == null ? nullToEmpty(date) : DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(parsed);
    }

    public static String formatDate(String date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Reads the date with the first pattern and writes it with the second.
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        Date parsed = parse(date, fromPattern);
        return parsed == null ? nullToEmpty(date) : format(parsed, toPattern);
    }

    /**
     * A date sent in UTC, in the device's time zone and date-time format.
     */
    public static String formatUtcDate(String date) {
        Date parsed = parseUtc(date);
        return parsed == null ? nullToEmpty(date)
                : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(parsed);
    }

    /**
     * How long ago a UTC date was ("5 minutes ago"), in the device's language.
     */
    public static String timeAgo(String date) {
        Date parsed = parseUtc(date);
        if (parsed == null) {
            return nullToEmpty(date);
        }
        return android.text.format.DateUtils.getRelativeTimeSpanString(parsed.getTime(),
                System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The hours and minutes of a time ("HH:mm" or "HH:mm:ss") or of a server date, as "HH:mm".
     */
    public static String formatTime(String time) {
        // The time pattern also reads "HH:mm:ss", because parsing stops after the minutes. A full
        // server date fails it and is read by parse instead.
        Date parsed = parse(time, timePattern);
        if (parsed == null) {
            parsed = parse(time);
        }
        return parsed == null ? nullToEmpty(time) : format(parsed, timePattern);
    }

    public static String toTimeString(int hour, int minute) {
        // Locale.US keeps the digits ASCII; 9 and 5 give "09:05".
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    public static String formatMonthYear(int month, int year, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time and milliseconds of now, so only the given day is formatted. The
        // month is 0-based.
        calendar.clear();
        calendar.set(year, month, 1);
        return format(calendar.getTime(), pattern);
    }

    public static String toDateString(Date date) {
        return format(date, serverPattern, Locale.US);
    }

    /**
     * Now, as the server writes dates.
     */
    public static String currentDate() {
        return format(new Date(), serverPattern, Locale.US);
    }

    /**
     * Today, as the server writes days.
     */
    public static String getTodayDate() {
        return format(new Date(), dayPattern, Locale.US);
    }

    /**
     * The first day of the month (0 = January) as the server writes days.
     */
    public static String getMonthStart(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return format(calendar.getTime(), dayPattern, Locale.US);
    }

    /**
     * The last day of the month (0 = January) as the server writes days.
     */
    public static String getMonthEnd(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // getActualMaximum follows leap years: month 1 (February) ends on the 28th or the 29th.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), dayPattern, Locale.US);
    }

    /**
     * The day as a number (the date in the given pattern, read as digits: "dd-MM-yyyy" gives
     * ddMMyyyy), or 0 when the day can't be read.
     */
    public static int dateToKey(String date, String pattern) {
        Date parsed = parse(date);
        if (parsed == null) {
            return 0;
        }
        try {
            // Only digits are kept. A pattern with more than ten digits, or ten digits above
            // 2147483647, fails the parse and gives 0. A year-first pattern gives keys that sort
            // in date order.
            return Integer.parseInt(format(parsed, pattern, Locale.US).replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * One part of a server date (the pattern names it: "dd", "MM", "yyyy"), or null.
     */
    public static Integer getDatePart(String date, String pattern) {
        Date parsed = parse(date);
        if (parsed == null) {
            return null;
        }
        try {
            // Formatting gives calendar numbers, so "MM" yields 1 to 12, unlike getMonth, which
            // gives 0 to 11.
            return Integer.valueOf(format(parsed, pattern));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    //endregion

    //region now

    public static Calendar now() {
        return Calendar.getInstance();
    }

    public static Date today() {
        return new Date();
    }

    /**
     * The current month, 0 for January.
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    //endregion

    //region calendar arithmetic

    public static Date addDays(Date date, int days) {
        // toCalendar returns null for a null date, so this and the calendar methods below need a
        // non-null date.
        Calendar calendar = toCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * The same day at the given time.
     */
    public static Date atTime(Date date, int hour, int minute, int second) {
        Calendar calendar = toCalendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static int getDayOfWeek(Date date) {
        return toCalendar(date).get(Calendar.DAY_OF_WEEK);
    }

    public static int getMonth(Date date) {
        return toCalendar(date).get(Calendar.MONTH);
    }

    public static int getWeekOfYear(Date date) {
        return toCalendar(date).get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * The first day of the given week of the year.
     */
    public static Date getDateOfWeek(int week, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        // The week numbering and the first day of the week follow the default locale.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTime();
    }

    /**
     * Whole months from the first date to the second (negative when the second is earlier).
     */
    public static int monthsBetween(Date from, Date to) {
        Calendar start = toCalendar(from);
        Calendar end = toCalendar(to);
        // Counts calendar months and ignores the days: from the 31st of one month to the 1st of
        // the next gives 1.
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }

    /**
     * Days from the first date to the second, with the fraction of a day.
     */
    public static double difference(Date from, Date to) {
        if (from == null || to == null) {
            return 0d;
        }
        // Over a daylight-saving change a calendar day is 23 or 25 hours, so the result is not a
        // whole number. 36 hours gives 1.5.
        return (to.getTime() - from.getTime()) / (double) dayMillis;
    }

    public static long floor(double days) {
        // floor and round differ on fractions: -0.5 floors to -1 but rounds to 0, and 1.5 floors
        // to 1 but rounds to 2.
        return (long) Math.floor(days);
    }

    public static long round(double days) {
        return Math.round(days);
    }

    //endregion

    //region comparisons

    public static boolean isAfter(Date date, Date other) {
        return date != null && other != null && date.after(other);
    }

    public static boolean isBefore(Date date, Date other) {
        return date != null && other != null && date.before(other);
    }

    public static boolean isAfter(Calendar calendar, String date) {
        Date parsed = parse(date);
        return calendar != null && parsed != null && calendar.getTime().after(parsed);
    }

    public static boolean isAfter(Date date, String other) {
        return isAfter(date, parse(other));
    }

    public static boolean isAfter(String date, String other, String pattern) {
        return isAfter(parse(date, pattern), parse(other, pattern));
    }

    public static boolean isBefore(String date, String other, String pattern) {
        return isBefore(parse(date, pattern), parse(other, pattern));
    }

    public static boolean isAfterNow(String date) {
        return isAfter(parse(date), new Date());
    }

    public static boolean isBeforeNow(String date) {
        return isBefore(parse(date), new Date());
    }

    /**
     * Whether the day is before today.
     */
    public static boolean isBeforeToday(String date) {
        Date parsed = parse(date);
        // Compares with today's midnight, so a time earlier today does not count as before today.
        return parsed != null && isBefore(parsed, atTime(new Date(), 0, 0, 0));
    }

    public static boolean isPast(Date date) {
        return date != null && isBefore(date, atTime(new Date(), 0, 0, 0));
    }

    public static boolean isBetween(Date start, Date end, Date date) {
        // Both bounds are inclusive.
        return start != null && end != null && date != null && !date.before(start) && !date.after(end);
    }

    /**
     * Whether now lies between the two server dates.
     */
    public static boolean isInRange(String start, String end) {
        return isBetween(parse(start), parse(end), new Date());
    }

    public static boolean isInRange(Date start, Date end) {
        return isBetween(start, end, new Date());
    }

    public static boolean isSameDay(Calendar calendar, Calendar other) {
        // Both fields are compared because DAY_OF_YEAR repeats every year.
        return calendar != null && other != null
                && calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(Date date, Date other) {
        return isSameDay(toCalendar(date), toCalendar(other));
    }

    public static boolean isSameDay(String date, String other) {
        return isSameDay(parse(date), parse(other));
    }

    public static boolean isSameDay(String date, String other, String pattern) {
        return isSameDay(parse(date, pattern), parse(other, pattern));
    }

    public static boolean isSameMonth(Calendar calendar, Calendar other) {
        return calendar != null && other != null
                && calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == other.get(Calendar.MONTH);
    }

    public static boolean areDifferentDays(String date, String other) {
        // An unreadable date makes isSameDay false, so this returns true.
        return !isSameDay(date, other);
    }

    /**
     * Compares the raw text, so the same moment written two ways counts as different.
     */
    public static boolean datesDiffer(String date, String other) {
        return !TextUtils.equals(date, other);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isToday(String date) {
        return isToday(parse(date));
    }

    public static boolean isEqualDate(String date, String other, String pattern) {
        Date parsed = parse(date, pattern);
        Date otherParsed = parse(other, pattern);
        // equals(null) is false, so two unreadable dates are never equal.
        return parsed != null && parsed.equals(otherParsed);
    }

    /**
     * Whether the day (read with the pattern) is before today.
     */
    public static boolean isDatePassed(String date, String pattern) {
        Date parsed = parse(date, pattern);
        return parsed != null && isPast(parsed);
    }

    /**
     * Whether there is no date: no text, or a text that isn't a date.
     */
    public static boolean isEmptyDate(String date) {
        return parse(date) == null;
    }

    public static boolean isValidDate(String date) {
        return parse(date) != null;
    }

    /**
     * A finish date within the next day.
     */
    public static boolean isDueSoon(String date) {
        Date parsed = parse(date);
        // dayMillis / minuteMillis is 1440 minutes. A date exactly now counts.
        return parsed != null && minutesFromNow(parsed) >= 0 && minutesFromNow(parsed) <= dayMillis / minuteMillis;
    }

    //endregion

    //region time windows around now, in minutes

    /**
     * Minutes from now to the date: positive in the future, negative in the past.
     */
    private static double minutesFromNow(Date date) {
        return (date.getTime() - System.currentTimeMillis()) / (double) minuteMillis;
    }

    /**
     * Whether the date lies within the next given minutes.
     */
    public static boolean isWithinNextMinutes(int minutes, Date date) {
        if (date == null) {
            return false;
        }
        double fromNow = minutesFromNow(date);
        return fromNow >= 0 && fromNow <= minutes;
    }

    /**
     * Whether the date lies within the last given minutes.
     */
    public static boolean isWithinLastMinutes(int minutes, Date date) {
        if (date == null) {
            return false;
        }
        double fromNow = minutesFromNow(date);
        // Both bounds are inclusive, so a date exactly now lies within both the next and the last
        // minutes.
        return fromNow <= 0 && -fromNow <= minutes;
    }

    /**
     * Whether the date lies at most the given minutes away from now, either way.
     */
    public static boolean isWithinMinutes(int minutes, Date date) {
        return date != null && Math.abs(minutesFromNow(date)) <= minutes;
    }

    /**
     * Whether the date lies more than the given minutes in the past.
     */
    public static boolean isOlderThan(int minutes, Date date) {
        // Strict: a date exactly the given minutes ago is not older.
        return date != null && -minutesFromNow(date) > minutes;
    }

    //endregion

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    //region server dates compared as text

    public static boolean isAfter(String date, String other) {
        return isAfter(parse(date), parse(other));
    }

    public static boolean isBefore(String date, String other) {
        return isBefore(parse(date), parse(other));
    }

    //endregion
}
