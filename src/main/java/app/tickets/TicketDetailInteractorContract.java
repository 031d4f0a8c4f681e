/*
 * Contract for loading, changing and storing data for the ticket detail screen. Paging,
 * verification, assignment, documents, actions and rejection are all requested here. Several
 * methods take a String named json or data, and getPreview, getTicketItem and getTicketItemAt
 * return objects built from such a string.
 */
package app.tickets;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseTicketItem;

import java.util.ArrayList;

/**
 * The interface TicketDetailInteractor implements for TicketDetailPresenter, covering paging,
 * actions and documents.
 */
public interface TicketDetailInteractorContract {

    void loadTicketList(String ticketCategory, String status, int orderBy, int sortBy, boolean hasMore);

    void requestVerification(String ticketGuid);

    void setTicketFlag(String id, boolean flag);

    boolean isRefreshing();

    void onRefresh();
    void showTicketStatus(String ticketGuid, int steps, boolean isAuthorize);

    /**
     * loadFirstPage and loadNextPage take the same five kinds of arguments in the same order, with
     * an int page value second.
     */
    void loadFirstPage(ArrayList tickets, int i, String user, int origin, String tickets_type);
    void loadNextPage(ArrayList data, int numberPages, String user, int origin, String json);

    void loadVerifierInfo();

    void assignUser(int userId, String ticketGuid);
    ResponsePreview getPreview(String json);

    void attachDocument(String json, DocumentTicket documentTicket);
    void updateDocument(String json, String guid, DocumentTicket documentTicket);

    ResponseTicketItem getTicketItemAt(String json, int pos);
    ResponseTicketItem getTicketItem(String json);

    /**
     * levelID and position are both int, so swapping them still compiles; the argument order is
     * list level, data, action, comment, position, block.
     */
    void sendAction(int levelID, String data, ActionTicket action, String comment, int position, boolean block);
    ResponseLogin getUserData();
    void setDetailView(TicketDetailPresenterContract ticketDetailView);

    void storeValue(String data, String packId);

    void rejectTicket(String ticketGuid, String message);
}
