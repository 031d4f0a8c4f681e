package app.dialogs;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

/**
 * An area together with one of its categories, as offered in the pickers that choose where to
 * post; and the date and time pickers the screens open.
 */
public class PickerHelper {

    private final CompanyArea area;
    private final Category category;

    public PickerHelper(CompanyArea area, Category category) {
        this.area = area;
        this.category = category;
    }

    public CompanyArea getArea() {
        return area;
    }

    public Category getCategory() {
        return category;
    }

    public static void showDatePicker(Context context, DatePickerDialog.OnDateSetListener listener,
                                      int year, int month, int day) {
        // month is zero-based, as DatePickerDialog takes it: 0 is January, 11 is December.
        new DatePickerDialog(context, listener, year, month, day).show();
    }

    /**
     * The chosen day is kept between minDate and maxDate (milliseconds); 0 leaves that end open.
     */
    public static void showDatePicker(Context context, DatePickerDialog.OnDateSetListener listener,
                                      int year, int month, int day, long minDate, long maxDate) {
        DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, day);
        // 0 means no limit, so the epoch instant itself cannot be used as a bound.
        if (minDate != 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate != 0) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        dialog.show();
    }

    public static void showTimePicker(Context context, TimePickerDialog.OnTimeSetListener listener,
                                      int hour, int minute) {
        // The 12- or 24-hour clock follows the device setting.
        new TimePickerDialog(context, listener, hour, minute, DateFormat.is24HourFormat(context)).show();
    }
}
