package com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import app.databinding.DialogMeetingInvitationBinding;
import app.media.ImageLoader;

import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import tellelia.InvitationPresenter;
import tellelia.InvitationScreen;

/**
 * An invitation to a meeting room, opened from a link with the invitation's id. It loads the
 * invitation and shows who invites to which room; joining opens the room's chat, rejecting or
 * closing leaves.
 */
public class MeetingTelleLiaDialog extends BaseActivity implements InvitationScreen {

    private DialogMeetingInvitationBinding binding;
    private InvitationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogMeetingInvitationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new InvitationPresenter(this);
        // The extras must reach the presenter before the invitation is loaded below.
        presenter.setExtras(getIntent().getExtras());

        // Closing goes through the presenter rather than calling finish() directly.
        binding.closeButton.setOnClickListener(v -> presenter.dismiss());
        // The model's request names are the other way round: "decline" sends the join request
        // and "cancel" the rejection, while "accept" loads the invitation.
        binding.joinButton.setOnClickListener(v -> presenter.declineInvitation());
        binding.rejectButton.setOnClickListener(v -> presenter.cancelInvitation());

        // The invitation is loaded only after the extras and button listeners are in place.
        presenter.acceptInvitation();
    }

    @Override
    public void errorService(HappyException exception) {
        // Service failures go to handleError; other exceptions go to showError.
        handleError(exception);
    }

    @Override
    public void showException(HappyException exception) {
        showError(exception);
    }

    @Override
    public void openNextScreen(Bundle extras) {
        Intent intent = new Intent(this, RoomChatActivity.class);
        // The presenter's extras are passed on unchanged to the room's chat, which reads the room
        // from them.
        intent.putExtras(extras);
        startActivity(intent);
        // Finishing here means going back from the chat does not return to the invitation.
        finish();
    }

    @Override
    public void showTitle(String subtitle) {
        binding.titleText.setText(subtitle);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showSubtitle(String text) {
        binding.subtitleText.setText(text);
    }

    @Override
    public void showDate(String text) {
        binding.dateText.setText(text);
    }

    @Override
    public void showLocation(String text) {
        binding.locationText.setText(text);
    }

    @Override
    public void showStatus(String text) {
        binding.statusText.setText(text);
    }

    @Override
    public void showIcon(String url) {
        // An empty URL leaves the icon as it is.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(this).load(url).into(binding.iconImage);
        }
    }

    /**
     * The presenter passes true once the invitation fills the screen: the content then takes the
     * progress's place.
     */
    @Override
    public void setContentVisible(boolean visible) {
        binding.content.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.progress.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
