/*
 * Shows a vertical list whose first row is a month calendar and whose other rows are journey logs,
 * one row per log. The calendar gets the date-keyed journey map. Its month-change and cell taps
 * are forwarded to the callback as onMonthChanged and showJourneyInfo. updateData swaps both data
 * sets and rebinds every row, including the calendar.
 */
package app.journey.calendar;

import app.calendar2.CalendarCellDay;
import app.databinding.JourneyLogItemBinding;
import app.databinding.LaborCalendarItemBinding;
import app.util.AppUtils;
import app.util.DateUtils;

import android.app.Activity;
import android.graphics.Point;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.JourneyLog;
import com.valtevel.woworker.beans.Journeys;
import com.valtevel.woworker.customviews.calendar.LaborCalendar;

import java.util.ArrayList;
import java.util.HashMap;

public class JourneyCalendarAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    private final CalendarInteractorCallback callback;
    private HashMap journeysByDate;
    private ArrayList journeyLogs;

    public JourneyCalendarAdapter(Activity activity,
                                  CalendarInteractorCallback callback,
                                  HashMap journeysByDate,
                                  ArrayList journeyLogs) {
        this.activity = activity;
        this.journeysByDate = journeysByDate;
        this.journeyLogs = journeyLogs;
        this.callback = callback;
    }

    private void onMonthChangeClicked(CalendarViewHolder viewHolder, View view) {
        int actualMonth = viewHolder.calendar.getMonth();
        int actualYear = viewHolder.calendar.getYear();
        // The presenter works with 1-based months, so one is added to the month the calendar
        // reports before it is forwarded.
        this.callback.onMonthChanged(actualMonth + 1, actualYear, true);
    }

    private void onJourneyClicked(int day, int month, int year, CalendarCellDay calendarDay) {
        // Only the first story in the tapped cell is shown, and it is cast to Journeys.
        Journeys journeys = (Journeys) calendarDay.getStories().get(0);
        this.callback.showJourneyInfo(journeys);
    }

    public void updateData(HashMap journeysByDate, ArrayList journeyLogs) {
        this.journeysByDate = journeysByDate;
        this.journeyLogs = journeyLogs;
        // A full refresh also rebinds the calendar row, so it redraws with the new journey map.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One calendar row plus one row per log, so an empty log list still shows the calendar.
        return 1 + this.journeyLogs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // the first row holds the calendar, the rest are journey logs
        if (position == 0) {
            // The values 44 and 45 must match the check in onCreateViewHolder, which picks the
            // layout by these numbers.
            return 44;
        } else {
            return 45;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof CalendarViewHolder) {
            CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;

            Display display = this.activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The calendar is sized to the screen width minus AppUtils.dpToPx(24).
            int width = size.x - AppUtils.dpToPx(24);
            // Listeners are set again on every bind, so they always refer to this holder and to
            // the current callback.
            calendarViewHolder.calendar.setClickChangeMonth((v) -> this.onMonthChangeClicked(calendarViewHolder, v));
            calendarViewHolder.calendar.setClickCell((day, month, year, calendarDay) -> this.onJourneyClicked(day, month, year, calendarDay));

            calendarViewHolder.calendar.setWidth(width);
            calendarViewHolder.calendar.setData(this.journeysByDate);
            calendarViewHolder.calendar.updateMonthView();

        } else {
            JourneyLogViewHolder journeyLogViewHolder = (JourneyLogViewHolder) holder;
            // Log rows start at position 1, so position p shows journeyLogs[p - 1]. Position 1
            // shows the first log.
            JourneyLog journeyLog = (JourneyLog) this.journeyLogs.get(position - 1);
            journeyLogViewHolder.title.setText(Html.fromHtml(journeyLog.getTitle(), Html.FROM_HTML_MODE_LEGACY));
            journeyLogViewHolder.date.setText(DateUtils.formatDate(journeyLog.getDate()));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 44) {
            LaborCalendarItemBinding binding = LaborCalendarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CalendarViewHolder(binding);
        } else {
            JourneyLogItemBinding binding = JourneyLogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new JourneyLogViewHolder(binding);
        }
    }

    /**
     * Holds the LaborCalendar shown in the first row.
     */
    public static class CalendarViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        LaborCalendar calendar;

        public CalendarViewHolder(LaborCalendarItemBinding binding) {
            super(binding.getRoot());
            this.itemView = binding.getRoot();
            this.calendar = binding.laborCalendar;
        }
    }

    /**
     * Holds the title and date views of one log row.
     */
    public static class JourneyLogViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        TextView title;
        TextView date;

        public JourneyLogViewHolder(JourneyLogItemBinding binding) {
            super(binding.getRoot());
            this.itemView = binding.getRoot();
            this.title = binding.titleText;
            this.date = binding.dateText;
        }
    }
}
