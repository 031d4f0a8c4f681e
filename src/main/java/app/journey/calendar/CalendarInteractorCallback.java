/*
 * Events the interactor and the calendar adapter send to the presenter: setup, loaded days, month
 * changes, a tapped journey, service errors, and the start and end of loading.
 */
package app.journey.calendar;

import android.os.Bundle;

import com.valtevel.woworker.beans.Journeys;
import com.valtevel.woworker.dto.response.ResponseEmployeeDays;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface CalendarInteractorCallback {

    void initialize();
    void onDaysLoaded(ResponseEmployeeDays bean, Bundle extraInfo);
    void onMonthChanged(int month, int year, boolean isPast);
    void showJourneyInfo(Journeys journey);
    void errorService(HappyException e);
    void finishLoading();
    void startLoading(String message, boolean cancel);
}
