/*
 * Draws each day cell of a month grid from a day-to-Journeys map supplied through setData. Days
 * that have a journey get its colours and code, plus a click that reports the date through the
 * inherited cellClickListener. Cells outside the matching month get a plain style.
 * addSimpleDayCell reads the map without a null check, so setData must run before cells are built.
 */
package com.valtevel.woworker.customviews.calendar;

import com.valtevel.woworker.R;
import app.calendar2.DateSelectionListener;
import app.calendar2.CalendarCellDay;

import calendarcells.MonthCellDrawer;

import widget.StatusBadgeView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.Journeys;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LaborCalendar extends CalendarEvents {

    /**
     * A raw map keyed by day number with Journeys values. It stays null until setData is called.
     */
    private HashMap journeysByDay;
    private int itemLimit = 200;

    public LaborCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes 0, the two ints received and the CalendarCellDay tagged on the clicked view to the
     * listener. Nothing happens when no listener is set.
     */
    private void onJourneyClick(int year, int month, View view) {
        DateSelectionListener cellClickListener = this.cellClickListener;
        if (cellClickListener != null) {
            cellClickListener.onDateSelected(
                    0,
                    month,
                    year,
                    (CalendarCellDay) view.getTag());
        }
    }

    @Override
    protected void addSimpleDayCell(int day, int index, boolean isCurDay,
                                    int month, int year) {

        StatusBadgeView badge = new StatusBadgeView(getContext());
        MonthCellDrawer drawer = new MonthCellDrawer(getContext());
        // Only when month equals index is the cell styled from the map. Otherwise it gets a plain
        // cell.
        if (month == index) {

            // A day needs both a key and a non-null value to count as having events.
            boolean hasEvents = journeysByDay.containsKey(day) && journeysByDay.get(day) != null;
            // These defaults stay in place when the journey leaves a colour empty.
            int backgroundColor = ContextCompat.getColor(getContext(), R.color.category_counter_selected);
            int textColor = ContextCompat.getColor(getContext(), R.color.comment_entry_stroke);
            String code = "";

            if (hasEvents) {
                Journeys journey = (Journeys) journeysByDay.get(day);

                if (journey != null) {
                    // Color.parseColor throws IllegalArgumentException on strings it cannot parse.
                    // Null or empty strings are skipped by isEmpty.
                    if (!TextUtils.isEmpty(journey.getBackgroundColor())) {
                        backgroundColor = Color.parseColor(journey.getBackgroundColor());
                    }

                    if (!TextUtils.isEmpty(journey.getColor())) {
                        textColor = Color.parseColor(journey.getColor());
                    }

                    code = journey.getCode();
                }

                // The journey is wrapped in a one-element list inside the CalendarCellDay tag,
                // which onJourneyClick reads back from the view.
                List<Journeys> show = new ArrayList<>();
                show.add((Journeys) journeysByDay.get(day));
                badge.setTag(new CalendarCellDay(show, day, index));

                // Only days with events get a click listener.
                badge.setOnClickListener(v -> onJourneyClick(day, index, v));
            }

            badge.bind(drawer.buildDayCell(day, hasEvents, isCurDay,
                    backgroundColor,
                    code,
                    R.color.story_summary_text_read_only,
                    textColor));
        } else {
            badge.bind(drawer.buildPlainCell(day, false, 0,
                    getContext().getResources().getColor(R.color.story_summary_text_read_only)
            ));
        }

        // The width comes from the inherited cellWidth, and the height wraps the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        badge.setLayoutParams(params);
        views.grid.addView(badge);
    }

    /**
     * The map is kept by reference, so later changes to it show in cells built afterwards.
     */
    public void setData(HashMap<Integer, Journeys> journeysByDay) {
        this.journeysByDay = journeysByDay;
        mode = 100;
    }
}
