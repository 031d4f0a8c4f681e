/*
 * Operations for acting on an invitation. Each result comes back asynchronously through the
 * InvitationListener set with setListener.
 */
package tellelia;

public interface InvitationModel {

    void acceptInvitation(String invitationId);

    void declineInvitation(String roomId, String invitationId);

    void cancelInvitation(String invitationId);

    void setListener(InvitationListener listener);

}
