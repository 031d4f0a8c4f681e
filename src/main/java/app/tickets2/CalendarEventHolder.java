package app.tickets2;

import app.databinding.CalendarBinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

/**
 * Holds one calendar row; the root view and the events widget are both taken from the same
 * binding.
 */
public class CalendarEventHolder extends RecyclerView.ViewHolder {
    private final View view;
    protected CalendarEvents events;

    public CalendarEventHolder(CalendarBinding2 binding) {
        super(binding.getRoot());

        this.view = binding.getRoot();
        this.events = binding.calendarEvents;
    }
}
