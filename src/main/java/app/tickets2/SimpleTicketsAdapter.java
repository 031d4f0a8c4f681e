package app.tickets2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CalendarItemBinding;
import app.databinding.PostItemBinding;
import app.tickets.TicketItemViewHolder;

import java.util.ArrayList;

/**
 * The user's own tickets: a calendar of the tickets' dates first (when any ticket has one), then
 * the rows of TicketSections (a header row per section, then its tickets).
 */
class SimpleTicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CALENDAR = 0;

    private final Activity activity;
    private final int color;
    private final View.OnClickListener clickListener;
    private final TicketsView ticketsView;

    private ArrayList calendarEntries;
    private ArrayList items;

    /**
     * The lists are kept as given, not copied. calendarEntries must not be null, because
     * calendarRows calls isEmpty on it.
     */
    SimpleTicketsAdapter(Activity activity, ArrayList calendarEntries, ArrayList items, int color,
            View.OnClickListener clickListener, TicketsView ticketsView) {
        this.activity = activity;
        this.calendarEntries = calendarEntries;
        this.items = items;
        this.color = color;
        this.clickListener = clickListener;
        this.ticketsView = ticketsView;
    }

    void refresh(ArrayList calendarEntries, ArrayList items) {
        this.calendarEntries = calendarEntries;
        this.items = items;
        // The whole list is rebound, since the item positions may all have shifted.
        notifyDataSetChanged();
    }

    private int calendarRows() {
        // Adds at most one calendar row, and only when there are entries. Every other position is
        // offset by this value.
        return calendarEntries.isEmpty() ? 0 : 1;
    }

    /**
     * 0 for the calendar, otherwise the section row's own type (1 header, 2 ticket).
     */
    @Override
    public int getItemViewType(int position) {
        if (position < calendarRows()) {
            return TYPE_CALENDAR;
        }
        // Items must be TicketSections.ListItem, or this cast throws. The type it returns must
        // never be 0, or the row would be taken for the calendar.
        return ((TicketSections.ListItem) items.get(position - calendarRows())).getType();
    }

    @Override
    public int getItemCount() {
        return calendarRows() + items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_CALENDAR) {
            return new CalendarEventHolder(CalendarItemBinding.inflate(inflater, parent, false));
        }
        // Header and ticket rows share one holder layout; only their binding differs.
        return new TicketItemViewHolder(PostItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides the calendar case; onCreateViewHolder
        // makes CalendarEventHolder only for type 0.
        if (holder instanceof CalendarEventHolder) {
            TicketRows.bindCalendar((CalendarEventHolder) holder, calendarEntries, color, ticketsView);
            return;
        }
        TicketSections.ListItem item = (TicketSections.ListItem) items.get(position - calendarRows());
        TicketItemViewHolder row = (TicketItemViewHolder) holder;
        // Any type other than 2 is bound as plain text.
        if (item.getType() == 2) {
            TicketRows.bindTicket(row, item.getTicket(), color, clickListener);
        } else {
            TicketRows.bindText(row, item.getTitle());
            // A recycled holder may still carry the ticket click listener, so it is cleared for a
            // header row.
            row.rootView.setOnClickListener(null);
        }
    }
}
