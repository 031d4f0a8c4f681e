/*
 * Turns a list of fields that have start and finish dates into five-minute time slots and answers
 * which fields touch a given day. addSlots clips one field to a chosen day and walks across it in
 * steps that land on multiples of five minutes. slotsFor runs addSlots over a list the caller
 * passes in, while hasFieldOn and fieldsOn check the constructor's list against a day or an
 * instant. daySlots builds the full five-minute grid for the current day. All parsing and
 * formatting goes through DateUtils with decoded patterns.
 */
package calendar;

import strings.StringDecoder;

import app.util.DateUtils;

import com.valtevel.woworker.beans.GenericField;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SlotCalendar {

    /**
     * Raw list, so each loop casts its elements to GenericField; any other element type throws
     * ClassCastException when the loop reaches it.
     */
    private final ArrayList fields;

    public SlotCalendar( ArrayList fields) {
        this.fields = fields;
    }

    /**
     * The first entry added is the field's unclipped start, written before the clipping below, so
     * it can fall outside the given day.
     */
    private void addSlots(ArrayList slots, GenericField field, Date date) {
        Date start = DateUtils.parse(field.getStartDate());
        Date end = DateUtils.parse(field.getFinishDate());

        slots.add(DateUtils.format(start, StringDecoder.decode(-9120034178581803664L)));

        // Four cases decide how the field is clipped: it starts and ends on the date, it only
        // starts there, it only ends there, or it reaches past the date at both ends.
        if(DateUtils.isSameDay(date, start) && DateUtils.isSameDay(date, end)) {
            // The field lies within the given day, so its own bounds are kept.
        } else if (DateUtils.isSameDay(date, start)) {
            // The field carries on past this day, so it is cut at the day's last second.
            end = DateUtils.atTime(date, 23, 59, 59);
        } else if (DateUtils.isSameDay(date, end)) {
            start = DateUtils.atTime(date, 0, 0, 0);
        } else {
            // Neither bound falls on the date, so the whole day from midnight to 23:59:59 is
            // covered.
            end = DateUtils.atTime(date, 23, 59, 59);
            start = DateUtils.atTime(date, 0, 0, 0);
        }

        // Each pass moves start forward by one to five minutes, so the loop always ends. For
        // example, 10:03 to 10:12 adds 10:05 and 10:10, then the step to 10:15 overshoots and
        // 10:12 is added instead.
        while (start.before(end)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(start);
            int minutes = calendar.get(Calendar.MINUTE);
            // Seconds are left as they are, so 10:03:30 steps to 10:05:30 and not to 10:05:00.
            int minutesElapsedInFiveMinuteBlock = minutes % 5;
            int minutesUntilNextFiveMinuteBlock = 5 - minutesElapsedInFiveMinuteBlock;
            calendar.add(Calendar.MINUTE, minutesUntilNextFiveMinuteBlock);
            start = calendar.getTime();
            if (start.before(end)){
                slots.add(DateUtils.format(start, StringDecoder.decode(-9120034204351607440L)));
            }else {
                // The step went past the end, so the end itself is recorded as the last slot, and
                // start is no longer before end.
                slots.add(DateUtils.format(end, StringDecoder.decode(-9120034230121411216L)));
            }
        }

    }

    /**
     * Returns true on the first field whose parsed range holds midnight of the given day; month is
     * the zero-based java.util.Calendar month.
     */
    public boolean hasFieldOn(int day, int month, int year) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        for (GenericField field : (ArrayList<GenericField>) fields) {
            Date start = DateUtils.parse(field.getStartDate(), StringDecoder.decode(-9120033989603242640L));
            Date end = DateUtils.parse(field.getFinishDate(), StringDecoder.decode(-9120034036847882896L));

            if (DateUtils.isBetween(start, end, calendar.getTime())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works on the list passed in, not on the constructor's list. Each field's slots are appended
     * in turn, with no sorting and no removal of duplicates.
     */
    public ArrayList slotsFor( ArrayList fields, Date date) {
        ArrayList slots = new ArrayList();

        for ( GenericField field : (ArrayList<GenericField>) fields) {
            addSlots(slots, field, date);
        }

        return slots;
    }

    public ArrayList daySlots() {
        ArrayList slots = new ArrayList();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Starts at today's 00:00 and stops once adding five minutes moves into the next day,
        // which gives 288 entries on a 24-hour day.
        do {
            slots.add(DateUtils.format(calendar.getTime(), StringDecoder.decode(-9120034255891214992L)));
            calendar.add(Calendar.MINUTE, 5);
        } while (day == calendar.get(Calendar.DAY_OF_MONTH));

        return slots;
    }

    /**
     * Returns the subset of the constructor's fields whose range holds this exact instant, in
     * their original order.
     */
    public ArrayList fieldsOn( Date date) {

        ArrayList daySlots = new ArrayList();

        for ( GenericField currentField : (ArrayList<GenericField>) fields) {
            Date start = DateUtils.parse(currentField.getStartDate(), StringDecoder.decode(-9120034084092523152L));
            Date end = DateUtils.parse(currentField.getFinishDate(), StringDecoder.decode(-9120034131337163408L));

            if (DateUtils.isBetween(start, end, date)) {
                daySlots.add(currentField);
            }
        }

        return daySlots;
    }
}
