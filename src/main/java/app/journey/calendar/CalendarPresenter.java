/*
 * Keeps the shown month and year, asks the interactor for that month's days, and feeds them to a
 * single calendar adapter, which it creates on first use and updates afterwards. Each fetch first
 * shows whatever the interactor returns at once. A later onDaysLoaded replaces that only if it
 * still matches the shown month. Journey taps become a text detail for the view's dialog, and
 * error and loading events pass straight through to the view.
 */
package app.journey.calendar;

import android.os.Bundle;

import com.valtevel.woworker.beans.JourneySection;
import com.valtevel.woworker.beans.Journeys;
import com.valtevel.woworker.dto.response.ResponseEmployeeDays;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CalendarPresenter implements CalendarInteractorCallback {

    private final JourneyCalendarView view;
    private final CalendarInteractor interactor;
    private JourneyCalendarAdapter adapter;
    private ResponseEmployeeDays days;
    private int month;
    private int year;

    public CalendarPresenter(JourneyCalendarView view) {
        this.view = view;
        this.interactor = new LaborCalendarInteractor(view.getContext());
        this.interactor.setCallback(this);
    }

    /**
     * Indexes journeys by DateUtils.dateToKey of their dd-MM-yyyy day. If two journeys fall on the
     * same day, only the later one in list order is kept.
     */
    private HashMap buildJourneysMap() {
        HashMap<Integer, Journeys> map = new HashMap<>();
        for(Journeys journeys : (ArrayList<Journeys>) this.days.getJourneys()) {
            int key = DateUtils.dateToKey(journeys.getDay(), "dd-MM-yyyy");
            map.put(key, journeys);
        }

        return map;
    }

    private void refreshList() {
        HashMap journeysByDate =  this.buildJourneysMap();
        // The adapter is built and handed to the view only once. Later refreshes swap its data, so
        // the RecyclerView keeps the same adapter.
        if(this.adapter == null) {
            this.adapter = new JourneyCalendarAdapter(this.view.getActivity(), this, journeysByDate, this.days.getLogs());
            this.view.showAdapter(this.adapter);
        } else {
            this.adapter.updateData(journeysByDate, this.days.getLogs());
        }
    }

    @Override
    public void initialize() {
        this.view.setupLayoutManager();

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the month is stored 1-based here. For example, March
        // gives 2 + 1 = 3, matching what the adapter sends on a month change.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.year = calendar.get(Calendar.YEAR);

        this.days = this.interactor.getEmployeeDays(this.month, this.year);
        this.refreshList();
    }

    @Override
    public void onDaysLoaded(ResponseEmployeeDays bean, Bundle extraInfo) {
        int month = extraInfo.getInt("month");
        int year = extraInfo.getInt("year");

        // Results for a month the user has already left are dropped, so a slow response cannot
        // overwrite the month on screen.
        if(year == this.year && month == this.month) {
            this.days = bean;
            this.refreshList();
        }
    }

    @Override
    public void onMonthChanged(int month, int year, boolean isPast) {
        this.month = month;
        this.year = year;
        this.days = this.interactor.getEmployeeDays(month, year);
        this.refreshList();
    }

    @Override
    public void showJourneyInfo(Journeys journey) {

        StringBuilder detail = new StringBuilder();
        detail.append(journey.getToolTip()).append("\n");

        // With a tooltip T and one section from 08:00 to 12:00, the text becomes "T\n08:00 -
        // 12:00". The trim drops the final newline.
        for(JourneySection section : journey.getSections()) {
            detail.append(section.getCheckInTime()).append(" - ").append(section.getCheckOutTime()).append("\n");
        }

        this.view.showJourneyDetail(journey.getCode(), detail.toString().trim());
    }

    @Override
    public void errorService(HappyException e) {
        this.view.errorService(e);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean cancel) {
        this.view.showMessage(message);
    }

}
