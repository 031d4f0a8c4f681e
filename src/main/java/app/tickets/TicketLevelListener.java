/*
 * Callbacks for picking a ticket level or document, then confirming or cancelling the choice.
 */
package app.tickets;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;

public interface TicketLevelListener {
    void onLevelSelected(LevelTicket levelTicket);
    void onConfirm();
    void onCancel();
    void onDocumentSelected(DocumentTicket documentTicket);
}
