package app.tickets2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CalendarItemBinding;
import app.databinding.PostItemBinding;
import app.tickets.TicketItemViewHolder;

import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;

/**
 * The managed tickets list: a calendar of the tickets' dates first (when any ticket has one), then
 * one row per ticket loaded so far, then, while fewer than the total are loaded, a row that loads
 * the next page. A ticket's row is tinted while it is selected (Ticket.isChecked).
 */
class TicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CALENDAR = 0;
    private static final int TYPE_TICKET = 1;
    private static final int TYPE_NEXT_PAGE = 2;

    private final Activity activity;
    private final int color;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private final TicketsView ticketsView;

    /**
     * The adapter owns this list. The constructor and refresh copy elements into it, so a caller's
     * later change to its own list has no effect.
     */
    private final ArrayList<Ticket> tickets = new ArrayList<>();
    private ArrayList calendarEntries;
    private int totalCount;
    private View.OnClickListener pageNextListener;

    TicketsAdapter(Activity activity, ArrayList<Ticket> tickets, ArrayList calendarEntries, int totalCount,
            int color, View.OnClickListener clickListener, View.OnLongClickListener longClickListener,
            View.OnClickListener pageNextListener, TicketsView ticketsView) {
        this.activity = activity;
        this.tickets.addAll(tickets);
        this.calendarEntries = calendarEntries;
        this.totalCount = totalCount;
        this.color = color;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.pageNextListener = pageNextListener;
        this.ticketsView = ticketsView;
    }

    /**
     * reset replaces the tickets shown (first page); otherwise the page is added to them.
     */
    void refresh(ArrayList<Ticket> page, ArrayList calendarEntries, int totalCount,
            View.OnClickListener pageNextListener, boolean reset) {
        if (reset) {
            tickets.clear();
        }
        // Without reset the page is appended, so passing the same page twice shows its tickets
        // twice.
        tickets.addAll(page);
        this.calendarEntries = calendarEntries;
        this.totalCount = totalCount;
        this.pageNextListener = pageNextListener;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; a change made through it shows after the next notify.
     */
    ArrayList<Ticket> getAllTickets() {
        return tickets;
    }

    private int calendarRows() {
        // calendarEntries must not be null. The calendar takes one row only when it has entries.
        return calendarEntries.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < calendarRows()) {
            return TYPE_CALENDAR;
        }
        // Any position past the tickets is the next-page row. getItemCount allows at most one such
        // row.
        return position - calendarRows() < tickets.size() ? TYPE_TICKET : TYPE_NEXT_PAGE;
    }

    @Override
    public int getItemCount() {
        // For example, with a calendar, 20 tickets loaded and a total of 45: 1 + 20 + 1 = 22 rows.
        // Once 45 are loaded the last row disappears.
        return calendarRows() + tickets.size() + (tickets.size() < totalCount ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_CALENDAR) {
            return new CalendarEventHolder(CalendarItemBinding.inflate(inflater, parent, false));
        }
        return new TicketItemViewHolder(PostItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than taken from the holder, because
        // ticket and next-page rows share a holder class.
        int type = getItemViewType(position);
        if (type == TYPE_CALENDAR) {
            TicketRows.bindCalendar((CalendarEventHolder) holder, calendarEntries, color, ticketsView);
        } else if (type == TYPE_TICKET) {
            Ticket ticket = tickets.get(position - calendarRows());
            TicketItemViewHolder row = (TicketItemViewHolder) holder;
            TicketRows.bindTicket(row, ticket, color, clickListener);
            row.rootView.setOnLongClickListener(longClickListener);
            // Transparent when unchecked, so a recycled row loses an earlier tint.
            row.container.setBackgroundColor(ticket.isChecked() ? color : 0);
        } else {
            TicketItemViewHolder row = (TicketItemViewHolder) holder;
            // Shows progress, for example "20 / 45".
            TicketRows.bindText(row, tickets.size() + " / " + totalCount);
            // This replaces the ticket click listener that bindTicket may have left on a recycled
            // holder.
            row.rootView.setOnClickListener(pageNextListener);
        }
    }
}
