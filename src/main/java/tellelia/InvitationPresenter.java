package tellelia;

import app.util.LanguageManager;

import strings.StringDecoder;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseMeetinTelleLia;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.Serializable;

/**
 * Links one screen to its model and keeps the current invitation and its id.
 */
public class InvitationPresenter implements InvitationListener {

    private final InvitationModel model;
    private final InvitationScreen screen;

    private String invitationId;
    private ResponseMeetinTelleLia invitation;

    public InvitationPresenter(InvitationScreen screen) {
        this.screen = screen;
        // The model is created here and wired back to this presenter, so it must not be shared
        // between screens.
        this.model = new InvitationModelImpl(screen.getContext());
        this.model.setListener(this);
    }

    /**
     * Needs invitation, its inviter and its room to be non-null, or this throws.
     */
    private void populateScreen() {
        screen.setContentVisible(true);

        String titleS = LanguageManager.translate(StringDecoder.decode(-9119881213321556624L));
        screen.showTitle(titleS);

        String requestedBy = invitation.getHost().getCompleteName();
        String roomName = invitation.getMeetingRoom().getName();

        String sub = LanguageManager.translate(StringDecoder.decode(-9119881342170575504L));
        // The translated text takes two placeholders, filled with the inviter's full name and then
        // the room name.
        String subtitleS = AppUtils.fillTwoPlaceholders(sub, requestedBy, roomName);
        screen.showSubtitle(subtitleS);

        String roomIcon = invitation.getMeetingRoom().getIcon();
        screen.showIcon(roomIcon);

        String dateS = LanguageManager.translate(StringDecoder.decode(-9119881462429659792L));
        screen.showDate(dateS);

        String locationS = LanguageManager.translate(StringDecoder.decode(-9119881505379332752L));
        screen.showLocation(locationS);

        String statusS = LanguageManager.translate(StringDecoder.decode(-9119881535444103824L));
        screen.showStatus(statusS);
    }

    @Override
    public void acceptInvitation() {
        model.acceptInvitation(invitationId);
    }

    @Override
    public void openDetails() {
        // The room is passed on as a Serializable to the next screen.
        Bundle extras = new Bundle();

        String roomKey = StringDecoder.decode(-9119881157486981776L);
        Serializable room = invitation.getMeetingRoom();
        extras.putSerializable(roomKey, room);

        screen.openNextScreen(extras);
    }

    @Override
    public void dismiss() {
        screen.close();
    }

    @Override
    public void declineInvitation() {
        String roomId = invitation.getMeetingRoom().getId();
        model.declineInvitation(roomId, invitationId);
    }

    @Override
    public void errorService(HappyException exception) {
        screen.errorService(exception);
    }

    @Override
    public void onActionSucceeded() {
        screen.close();
    }

    @Override
    public void cancelInvitation() {
        model.cancelInvitation(invitationId);
    }

    @Override
    public void showException(HappyException exception) {
        screen.showException(exception);
    }

    @Override
    public void showInvitation(ResponseMeetinTelleLia invitation) {
        this.invitation = invitation;
        populateScreen();
    }


    @Override
    public void setExtras(Bundle extras) {
        if (extras != null) {
            this.invitationId = extras.getString(StringDecoder.decode(-9119881110242341520L));
        }
    }

}
