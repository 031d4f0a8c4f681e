/*
 * Declares presenter operations for loading ticket lists and details, submitting and updating
 * tickets, saving notes, reading user data and building request or filter parameters from a
 * category id. attachView connects a TicketsView.
 */
package app.tickets2;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

interface TicketsPresenter {
    void attachView(TicketsView view);
    String getRequestParam(String categoryId);
    void requestTicketDetail(String token, long ticketId, String ticketType);
    void onTicketsLoaded(ArrayList list);
    void submitTicket(String path, int configuration, int index, ArrayList ticketsArrayList, String ticketType);
    ResponseLogin getUserData();
    void updateTicket(ArrayList itemsList, int itemIndex, String validEndDate, int itemType);
    String getFilterParam(String categoryId);
    void saveTicketNote(String ticketId, String note);
}
