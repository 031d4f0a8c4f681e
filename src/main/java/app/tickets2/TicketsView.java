/*
 * Declares the operations TicketsFragment calls on its presenter field, which has this type. These
 * are reload and reloadTickets, setTickets for filtered results, showMessage for scan results,
 * onAddClick, and getters for the status id, ticket type and selected types that go into launched
 * intents. Other members carry loaded responses, pages, days and errors.
 */
package app.tickets2;

import android.view.View;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseManagedTickets;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseUserTickets;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface TicketsView {
    void showMessage(String message);
    int getStatusId();
    void reload();
    void errorService(HappyException happyException);
    void finishLoading();
    void showDays(ArrayList<ActionTicket> list);
    void setTickets(ArrayList list);
    void showUserTickets(ResponseUserTickets response);
    void showPage(ArrayList<Ticket> itemsList, int config, int page);
    void reloadTickets();
    void onAddClick(View view);
    void showTicketItem(ResponseTicketItem ticketItem);
    void showTicketDetail(ResponseTicketItem ticketItem, long id, String type, String activity);
    void onTicketItemClick(ResponseTicketItem item);
    void startLoading(String message, boolean type);
    TypeTicket getTicketType();
    ArrayList getSelectedTicketTypes();
    void showManagedTickets(ResponseManagedTickets response);
}
