/*
 * Turns a ticket list into the rows of a sectioned list and into calendar entries. The constructor
 * partitions tickets into closed and active, then fills items with a translated header row (type
 * 1) followed by one ticket row (type 2) per ticket, active section first. A section with no
 * tickets gets no header. hasCalendarEntries and buildCalendarDays both scan items for type 2
 * rows, so they reflect only the tickets given at construction.
 */
package app.tickets2;

import strings.StringDecoder;

import app.util.LanguageManager;

import android.text.TextUtils;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class TicketSections {
    /**
     * Each flag makes its header appear once, just before the first ticket of its section.
     */
    private boolean addedClosedHeader;
    private boolean addedActiveHeader;
    private ArrayList activeTickets;
    private ArrayList closedTickets;
    private final ArrayList reserved;
    private ArrayList items;

    public TicketSections(ArrayList tickets) {
        addedClosedHeader = false;
        addedActiveHeader = false;
        activeTickets = new ArrayList();
        closedTickets = new ArrayList();
        reserved = new ArrayList();
        items = new ArrayList<>();

        partitionTickets(tickets);

        Iterator it = activeTickets.iterator();
        while (it.hasNext()) {
            Ticket ticket = (Ticket) it.next();
            if (!addedActiveHeader) {
                items.add(new ListItem(LanguageManager.translate(StringDecoder.decode(-9120051414285562512L)), null, 1));
                addedActiveHeader = true;
            }
            items.add(new ListItem(StringDecoder.decode(-9120051448645300880L), ticket, 2));
        }

        it = closedTickets.iterator();
        while (it.hasNext()) {
            Ticket ticket = (Ticket) it.next();
            if (!addedClosedHeader) {
                items.add(new ListItem(LanguageManager.translate(StringDecoder.decode(-9120051452940268176L)), null, 1));
                addedClosedHeader = true;
            }
            items.add(new ListItem(StringDecoder.decode(-9120051495889941136L), ticket, 2));
        }
    }

    private void partitionTickets(ArrayList tickets) {
        Iterator it = tickets.iterator();
        while (it.hasNext()) {
            Ticket ticket = (Ticket) it.next();
            // Status ids 3, 4 and 15 count as closed. Every other id is active, and input order is
            // kept within each group.
            if (ticket.getIdStatus() == 3 ||
                    ticket.getIdStatus() == 4 ||
                    ticket.getIdStatus() == 15 ) {
                closedTickets.add(ticket);
            } else {
                activeTickets.add(ticket);
            }
        }
    }

    public boolean hasCalendarEntries() {
        boolean result = false;

        // Stops at the first ticket row whose start date, end date and color are all non-empty.
        // TextUtils.isEmpty treats null as empty.
        for (int i = 0; i < items.size() && !result; i++) {
            ListItem item = (ListItem) items.get(i);
            if (item.getType() == 2
                    && !TextUtils.isEmpty(item.getTicket().getCalendarStartDate())
                    && !TextUtils.isEmpty(item.getTicket().getCalendarEndDate())
                    && !TextUtils.isEmpty(item.getTicket().getCalendarColor())) {
                result = true;
            }
        }

        return result;
    }

    public ArrayList buildCalendarDays() {
        ArrayList list = new ArrayList();

        Iterator it = items.iterator();
        while (it.hasNext()) {
            ListItem item = (ListItem) it.next();
            // Every ticket row becomes an entry, whether or not its calendar fields are set. Each
            // entry is marked as a request and carries its Ticket as object, which TicketsFragment
            // reads back when a day is picked in the dialog.
            if (item.getType() == 2) {
                CalendarDay day = new CalendarDay();

                day.setDate(item.getTicket().getCreatedAt());
                day.setStartDate(item.getTicket().getCalendarStartDate());
                day.setEndDate(item.getTicket().getCalendarEndDate());
                day.setColor(item.getTicket().getCalendarColor());
                day.setInfo(item.getTicket().getCategoryName());
                day.setObject(item.getTicket());
                day.setRequest(true);

                list.add(day);
            }
        }

        // Collections.sort uses CalendarDay's natural ordering, so CalendarDay must be Comparable
        // or this throws ClassCastException.
        Collections.sort(list);

        return list;
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * A row of items: type 1 is a header with only a title, and type 2 is a ticket row whose title
     * is a fixed decoded string.
     */
    class ListItem {
        String title;
        Ticket ticket;
        int type;

        public ListItem(String title, Ticket ticket, int type) {
            StringDecoder.decode(-9120054309093520016L);
            this.title = title;
            this.ticket = ticket;
            this.type = type;
        }

        public Ticket getTicket() {
            return ticket;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
