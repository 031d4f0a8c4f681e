/*
 * Callback for a picked date, giving its year, month, day and cell.
 */
package app.calendar2;

public interface DateSelectionListener {

    void onDateSelected(int year, int month, int dayOfMonth, CalendarCellDay day);

}
