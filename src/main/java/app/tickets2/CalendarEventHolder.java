/*
 * Holds one RecyclerView row inflated from CalendarItemBinding and exposes its CalendarEvents view
 * to code in this package through the protected events field.
 */
package app.tickets2;

import app.databinding.CalendarItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

public class CalendarEventHolder extends RecyclerView.ViewHolder {
    private final View view;
    protected CalendarEvents events;

    public CalendarEventHolder(CalendarItemBinding binding) {
        super(binding.getRoot());

        this.view = binding.getRoot();
        this.events = binding.calendarEvents;
    }
}
