/*
 * Sends invitation-list and assistance-update requests and reports results to the callback given
 * in setView.
 */
package event.invitation;

public interface InvitationInteractor {
    void loadInvitations(int eventId, int eventDate, int page, int pageSize, String search);
    void updateAssistance(String coworkerId, int eventId, int eventDate, int state, boolean showMessage);
    void setView(InvitationCallback view);
}
