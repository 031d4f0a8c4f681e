package ticketitem;

import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a ticket detail: the ticket itself first, then each of its levels.
 */
public class TicketItem {

    private final Ticket ticket;
    private final List<Object> rows = new ArrayList<>();

    public TicketItem(Ticket ticket) {
        this.ticket = ticket;
        rows.add(ticket);
        // With null levels the ticket is the only row. Row 0 is always the ticket, and the levels
        // follow in their own order.
        if (ticket.getLevels() != null) {
            for (LevelTicket level : ticket.getLevels()) {
                rows.add(level);
            }
        }
    }

    public Ticket getTicket() {
        return ticket;
    }

    /**
     * The live list, not a copy, so changes to it change the rows.
     */
    public List<Object> getRows() {
        return rows;
    }
}
