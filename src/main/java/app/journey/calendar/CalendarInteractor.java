/*
 * Loads an employee's days for a month and year, and registers the callback that receives the
 * results.
 */
package app.journey.calendar;

import com.valtevel.woworker.dto.response.ResponseEmployeeDays;

public interface CalendarInteractor {

    void setCallback(CalendarInteractorCallback callback);
    ResponseEmployeeDays getEmployeeDays(int month, int year);
}
