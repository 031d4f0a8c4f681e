/*
 * Screen-side contract the presenter drives: list binding, loading and error display, assistance
 * results, and opening the add-assistance, user card and QR screens.
 */
package event.invitation;

import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface EventInvitationView extends BaseView {
    void setAdapter(InvitationAdapter adapter);
    void errorService(HappyException e);
    void showMessage(String message);
    void showAssistanceResult(boolean showMessage, EventAssistance assistance, String coworkerName);
    void showLoading();

    void clearInvitations();
    /**
     * Receives the story's group id, event id and event date id, in that order.
     */
    void openAddAssistance(int id, int eventId, int eventDate);

    void openUserCard();

    void showQrCode(String qrContent);

}
