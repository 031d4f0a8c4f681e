package app.tickets2;

import android.view.View;

import app.tickets.TicketItemViewHolder;

import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;

/**
 * Row binding shared by the two ticket list adapters.
 */
final class TicketRows {

    private TicketRows() {
    }

    /**
     * A ticket row: category, author and creation date; the row carries the ticket as its tag
     * for the click listener.
     */
    static void bindTicket(TicketItemViewHolder row, Ticket ticket, int color, View.OnClickListener clickListener) {
        // The click listener is shared by all rows and reads the ticket from this tag.
        row.setTag(ticket);
        row.title.setText(ticket.getCategoryName());
        row.subtitle.setText(ticket.getUserName());
        row.date.setText(ticket.getCreatedAt());
        row.label.setBackgroundColor(color);
        row.footer.setVisibility(View.GONE);
        // All ticket rows get the same listener; the tag tells the rows apart.
        row.rootView.setOnClickListener(clickListener);
    }

    /**
     * A row with one line of text (a section header, the next-page row).
     */
    static void bindText(TicketItemViewHolder row, String text) {
        // The tag is cleared so a recycled row does not hand a stale ticket to a listener.
        row.setTag(null);
        row.title.setText(text);
        row.subtitle.setText(null);
        row.date.setText(null);
        row.footer.setVisibility(View.GONE);
        // 0 is fully transparent and removes the selection tint a recycled ticket row may have
        // had.
        row.container.setBackgroundColor(0);
    }

    /**
     * The calendar of the tickets' dates; a tapped day hands that day's tickets, with the month
     * and year, to the screen (TicketsView.showPage), which lets the user pick one.
     */
    static void bindCalendar(CalendarEventHolder holder, ArrayList calendarEntries, int color, TicketsView ticketsView) {
        // The day index is rebuilt from the entries on every bind, so it always reflects the
        // current list.
        CalendarDayIndex index = new CalendarDayIndex(calendarEntries);
        holder.events.setColor(color);
        holder.events.setClickCell((year, month, day, calendarDay) ->
                ticketsView.showPage(index.getDaysFor(day, month, year), month, year));
        holder.events.setData(index);
        holder.events.updateMonthView();
    }
}
