package ticketcode;

import app.view.BaseView;

import com.valtevel.woworker.beans.Ticket;

/**
 * The ticket QR screen as its presenter drives it.
 */
public interface TicketCodeView extends BaseView {

    /**
     * Shows the ticket's heading and its QR code built from code.
     */
    void showTicket(Ticket ticket, String code);

    void showProgressMessage(String message);

    void setTint(int tint);

    /**
     * The content is set: the screen may draw its background and fade its views in.
     */
    void onWindowReady();
}
