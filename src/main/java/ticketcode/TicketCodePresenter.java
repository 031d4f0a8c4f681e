package ticketcode;

import android.content.Intent;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Builds the QR code of a ticket for the person who manages it to read: the current time in
 * seconds and a hash of that time with the ticket's guid and user id, as JSON. It is the code that
 * TicketDetailPresenter.onQrCodeRead checks (same keys, same hash, accepted while the time is
 * current).
 */
public class TicketCodePresenter {

    private final TicketCodeView view;

    public TicketCodePresenter(TicketCodeView view, Intent intent) {
        this.view = view;
        // The ticket comes under the key the ticket detail screen reads its own ticket from.
        Ticket ticket = (Ticket) intent.getSerializableExtra(StringDecoder.decode(-9120045706274026128L));
        // The code is built once, when the screen is created, so its time is fixed at that moment.
        view.showTicket(ticket, buildCode(ticket));
        view.onWindowReady();
    }

    private String buildCode(Ticket ticket) {
        // The time is in seconds, as the reader checks it. The hash input is its decimal text,
        // then the guid and then the user id, with no separators.
        long timestamp = System.currentTimeMillis() / 1000L;
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(-9120046071346246288L), timestamp);
            object.put(StringDecoder.decode(-9120046114295919248L),
                    AppUtils.hashHex(timestamp + ticket.getGuid() + ticket.getIdUser()));
        } catch (JSONException e) {
            // Only a null key or a non-finite number makes put fail; neither occurs here.
            throw new IllegalStateException(e);
        }
        return object.toString();
    }
}
