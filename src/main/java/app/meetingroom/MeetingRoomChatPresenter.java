/*
 * Runs the chat screen for one meeting room. roomId, taken from the saved bundle, keys every
 * remote call, socket subscription and message filter. Room details arrive through updateRoom,
 * which replaces meetingRoom and redraws the room header, members and dialogs. chatApi, cast to
 * MeetingRoomRemoteActions, does the remote work: loading, joining, leaving, closing, emptying,
 * kicking and clearing cached chat. notJoined comes from the room's join data and from certain
 * announcements, and it controls avatar menus, room options and attachments. Many methods use
 * meetingRoom directly, so a room must be delivered through updateRoom before they run.
 */
package app.meetingroom;

import strings.StringDecoder;

import app.util.LanguageManager;
import app.util.TextEncoder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseLogin;

import chat2.ChatScreen;
import chat2.ChatScreenPresenter;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import app.popup.PopupEntry;

import app.popup2.PopupOptionType;

/**
 * Chat presenter for a meeting room. It layers room state, room-scoped socket subscription and
 * room menus over ChatScreenPresenter.
 */
public class MeetingRoomChatPresenter extends ChatScreenPresenter implements MeetingRoomChatPresenterContract {

    /**
     * Null until updateRoom first runs. getRoomName, getRoomIcon, getOptions, detach,
     * createMessage, closeRoom and reopenRoom use it without a null check; onBack and
     * refreshRoomView check it.
     */
    private MeetingRoom meetingRoom;
    private boolean notJoined = false;
    /**
     * Starts as a decoded default and is replaced from the saved bundle in restoreState.
     */
    private String roomId = StringDecoder.decode(-9119875647043941008L);
    /**
     * The join or closed dialog is offered only on the first showRoomData call.
     */
    private boolean firstLoad = true;

    /**
     * The view must also be a ChatScreen or this cast throws. The remote helper reports back to
     * this presenter.
     */
    public MeetingRoomChatPresenter(MeetingRoomView meetingRoomView) {
        this.view = (ChatScreen) meetingRoomView;
        this.chatApi = new MeetingRoomPresenter(this.view.getActivity());
        this.chatApi.setView(this);
    }

    /**
     * Calls the base avatar handler directly with a null view, which skips this class's own popup
     * and its notJoined check. The bundle is ignored.
     */
    private void openProfile(Coworker coworker, Bundle bundle) {
        super.onAvatarClick(coworker, null);
    }

    private void showRoomData() {
        // Recomputed from the room on every call, which overwrites any true value that
        // onNewMessage set for an announcement.
        notJoined = TextUtils.isEmpty(meetingRoom.getJoinData());


        setVideocallStatus(meetingRoom.getVideocallStatus());
        refreshRoomView();

        ((MeetingRoomView) view).showRoomInfo(meetingRoom);
        view.updateCommentEnabled();


        // Only a room without join data is prompted: a closed room shows an error dialog, and an
        // open one shows a join dialog built from its name. firstLoad is cleared afterwards
        // whatever the result, so later updates never prompt again even if the user still has not
        // joined.
        if (TextUtils.isEmpty(meetingRoom.getJoinData()) && firstLoad) {
            if (meetingRoom.isClosed()) {
                ((MeetingRoomView) view).showErrorDialog(LanguageManager.translate(StringDecoder.decode(-9119875771597992592L)), LanguageManager.translate(StringDecoder.decode(-9119875805957730960L)));
            } else {
                ((MeetingRoomView) view).showJoinDialog(AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119875960576553616L)), meetingRoom.getName()), meetingRoom);
            }

        }

        firstLoad = false;

    }

    private void copyInviteLink() {
        // The toast appears only when the clipboard service was found and the link was set.
        if (copyToClipboard(buildShareUrl()))
            ((MeetingRoomView) view).showToast();
    }

    private boolean copyToClipboard(String text) {

        // If the system service lookup returns null, nothing is copied and the method returns
        // false.
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(StringDecoder.decode(-9119876076540670608L));
        ClipData clip = ClipData.newPlainText(LanguageManager.translate(StringDecoder.decode(-9119876119490343568L)), text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            return true;
        }
        return false;
    }

    private String buildShareUrl() {
        // The link is built from a decoded base, a decoded path part and the current roomId, so it
        // changes if restoreState replaced roomId.
        String baseUrl = StringDecoder.decode(-9119876188209820304L);
        return new UniversalLink(baseUrl, StringDecoder.decode(-9119876312763871888L), roomId).getGeneratedUrl();
    }

    private void refreshRoomView() {
        if (meetingRoom != null) {
            ((MeetingRoomView) view).addCoworkerList(meetingRoom.getId());
            ((MeetingRoomView) view).showCoworkers(meetingRoom.getUsers(), meetingRoom.isClosed());
            // The background image is set only when the room has one; otherwise the view keeps
            // whatever it showed before.
            if (!TextUtils.isEmpty(meetingRoom.getBackground()))
                ((MeetingRoomView) view).showRoomImage(meetingRoom.getBackground());

            ((MeetingRoomView) view).applyTopMargin();
        }
    }

    private void replyMessage(MsgChat msgChat, Bundle bundle) {
        setReplyMessage(msgChat);
    }

    private void openSenderChat(MsgChat msgChat, Bundle bundle) {
        openUserChat(msgChat);
    }

    private void inviteUsers(Bundle bundle) {
        ((MeetingRoomView) view).showUserSelector();
    }

    private void shareLink(Bundle bundle) {
        copyInviteLink();
    }

    private void onReopenSelected(Bundle bundle) {
        ((MeetingRoomView) view).showReopenDialog();
    }

    /**
     * This calls the copyToClipboard overload that takes a MsgChat, not the String version in this
     * class.
     */
    private void copyMessage(MsgChat msgChat, Bundle bundle) {
        copyToClipboard(msgChat);
    }

    private void onCloseSelected(Bundle bundle) {
        ((MeetingRoomView) view).showCloseDialog();

    }

    private void forwardMessage(MsgChat msgChat, Bundle bundle) {
        forwardToChat(msgChat);
    }

    private void onEmptyRoomSelected(Bundle bundle) {
        ((MeetingRoomView) view).showEmptyRoomDialog();

    }

    private void onLeaveSelected(Bundle bundle) {
        ((MeetingRoomView) view).showLeaveDialog();

    }

    private void onKickSelected(Coworker coworker, Bundle bundle) {
        ((MeetingRoomView) view).showKickDialog(coworker);

    }

    @Override
    public void emptyRoom() {
        ((MeetingRoomRemoteActions) chatApi).emptyRoom(roomId);
    }

    /**
     * Side effects run only when the base class takes the message. Announcement types 2 and 3 set
     * notJoined only when the announcement's user is the logged-in user. Type 8 sets it for
     * everyone. Both cases then run disconnectSocket.
     */
    @Override
    public boolean onNewMessage(MsgChat message) {
        boolean belongsToRoom = super.onNewMessage(message);
        if (belongsToRoom) {
            // Each message accepted for this room also triggers a non-refreshing room reload, so
            // member and status changes reach the header.
            loadRoom(false);
            if (message.getAnnouncement() != null) {
                if (message.getAnnouncement().getType() == 2 || message.getAnnouncement().getType() == 3) {
                    if (login.getId().equals(message.getAnnouncement().getUser().getId())) {
                        notJoined = true;
                    }
                    // For types 2 and 3, disconnectSocket runs even when the announcement is about
                    // another user, while notJoined stays unchanged in that case.
                    disconnectSocket();

                } else if (message.getAnnouncement().getType() == 8) {
                    notJoined = true;
                    disconnectSocket();
                }
            }
        }
        return belongsToRoom;
    }

    /**
     * Uses meetingRoom's id rather than roomId and passes 0, where closeRoom passes 1.
     */
    @Override
    public void reopenRoom() {
        ((MeetingRoomRemoteActions) chatApi).setRoomClosed(meetingRoom.getId(), 0);

    }


    @Override
    public void onAvatarClick(Coworker coworker, View view) {
        ResponseLogin userData = chatApi.getUserData();
        // Clicks are ignored when no user data is loaded, when the avatar is the logged-in user's,
        // or when the user has not joined.
        if (userData == null || Objects.equals(coworker.getId(), userData.getId()) || notJoined)
            return;


        // With an anchor view, a two-entry popup offers kick and profile. Without one, the base
        // behaviour runs.
        if (view != null) {
            ArrayList<PopupEntry> items = new ArrayList<>();
            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_DEFAULT
                    , LanguageManager.translate(StringDecoder.decode(-9119877605549027984L)), StringDecoder.decode(-9119877644203733648L), StringDecoder.decode(-9119877648498700944L), AppUtils.primaryColor),
                    PopupOptionType.OPTION_DEFAULT,
                    null,
                    bundle -> onKickSelected(coworker, bundle)));
            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_PROFILE
                    , LanguageManager.translate(StringDecoder.decode(-9119877652793668240L)), StringDecoder.decode(-9119877708628243088L), StringDecoder.decode(-9119877712923210384L), AppUtils.primaryColor),
                    PopupOptionType.OPTION_PROFILE,
                    null,
                    bundle -> openProfile(coworker, bundle)));

            this.view.showPopupOptions(items, view);
        } else {
            super.onAvatarClick(coworker, view);
        }
    }

    @Override
    public void leaveRoom() {
        ((MeetingRoomRemoteActions) chatApi).leaveRoom(roomId);
    }

    @Override
    public void loadRoom(boolean refresh) {
        ((MeetingRoomRemoteActions) chatApi).loadRoom(roomId, refresh);
    }

    @Override
    public String getRoomName() {
        return meetingRoom.getName();

    }

    /**
     * The subscription key is the company id plus a prefix and roomId. connectSocket unsubscribes the
     * same key, so both must change together.
     */
    @Override
    protected void disconnectSocket() {
        super.disconnectSocket();
        // Runs after the base teardown, using the company id of the login held by the base class.
        socket.subscribeChat(login.getCompany().getId(), StringDecoder.decode(-9119875711468450448L) + roomId);
    }

    @Override
    public void joinRoom(MeetingRoom room) {
        ((MeetingRoomRemoteActions) chatApi).joinRoom(room);
    }

    @Override
    public void startVideocall() {
        // The room chat URL is passed through TextEncoder, URL-encoded as UTF-8 and appended to a
        // decoded prefix. If encoding throws, imageUrl keeps its decoded default and the call
        // still opens.
        String url = TextEncoder.encode(chatApi.buildChatUrl(StringDecoder.decode(-9119877717218177680L), roomId));
        String imageUrl = StringDecoder.decode(-9119877721513144976L);
        try {
            imageUrl = StringDecoder.decode(-9119877725808112272L) + URLEncoder.encode(url, StandardCharsets.UTF_8.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The status is set to 2 before the view opens the call, so the state is updated before
        // the screen changes.
        setVideocallStatus(2);
        view.openVideocall(imageUrl, StringDecoder.decode(-9119877983506150032L), roomId);
    }

    /**
     * The room is replaced before showRoomData reads it. The chat is reloaded only when the room
     * has join data and the caller asks for it.
     */
    @Override
    public void updateRoom(MeetingRoom updatedRoom, boolean clearTag) {
        this.meetingRoom = updatedRoom;

        if (!TextUtils.isEmpty(meetingRoom.getJoinData()) && clearTag)
            reloadChat();
        showRoomData();
    }

    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // A null bundle leaves roomId at its current value.
        if (bundle != null) {
            roomId = bundle.getString(StringDecoder.decode(-9119876557577007760L));
        }
    }

    @Override
    public void closeRoom() {
        ((MeetingRoomRemoteActions) chatApi).setRoomClosed(meetingRoom.getId(), 1);
    }

    @Override
    protected ResponseChat fetchChat(int itemId, boolean displayLoading) {
        // Pages through roomId's messages with itemId; the second argument is always 0 here.
        return chatApi.loadChatMessages(roomId, 0, itemId, displayLoading);
    }

    @Override
    public String getInputText() {
        return LanguageManager.translate(StringDecoder.decode(-9119877103037854352L));
    }

    @Override
    public boolean isAttachmentsEnabled() {
        // Follows notJoined, so it changes whenever showRoomData or an announcement updates that
        // flag.
        return !notJoined;
    }

    /**
     * meetingRoom must be non-null here. The chat cache is cleared only while it has no join data.
     */
    @Override
    public void detach() {
        super.detach();
        if (TextUtils.isEmpty(meetingRoom.getJoinData())) {
            ((MeetingRoomRemoteActions) chatApi).clearCachedChat(roomId);
        }
    }

    @Override
    public void refreshRoom() {
        loadRoom(true);
    }

    @Override
    protected MsgChat createMessage(MsgChat message, String guid, ArrayList sizes, ArrayList urls, ImageSize size, String user, int type, LocationEvent locationEvent, Contact contact, String fileName, String url, boolean createUser, boolean isBubble) {
        MsgChat toBeSent = super.createMessage(message, guid, sizes, urls, size, user, type, locationEvent, contact, fileName, url, createUser, isBubble);
        // The area id is a decoded constant, while the room id and name come from meetingRoom, so
        // sending needs a loaded room.
        toBeSent.setAreaId(StringDecoder.decode(-9119876613411582608L));
        toBeSent.setMeetingRoomId(meetingRoom.getId());
        toBeSent.setMeetingRoomName(meetingRoom.getName());
        return toBeSent;
    }

    @Override
    public void clearChatAndClose() {
        ((MeetingRoomRemoteActions) chatApi).clearCachedChat(roomId);
        ((MeetingRoomView) view).close();
    }

    @Override
    public boolean isDraftChanged(String draft, String identifier) {
        // Only the draft value "21" is checked, against getAreaId, which is roomId. For example,
        // draft "21" with identifier equal to roomId returns true, and any other draft returns
        // false.
        if (String.valueOf(21).equals(draft)) {
            return identifier.equals(getAreaId());
        }
        return false;
    }

    @Override
    protected ArrayList buildPopupOptions(MsgChat chat, boolean isEditable) {

        ArrayList<PopupEntry> items = new ArrayList<>();

        // Copy is offered only for messages with no audio, location or contact attached.
        if (TextUtils.isEmpty(chat.getAudioUrl()) && chat.getLocationEvent() == null && chat.getContact() == null) {
            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_COPY
                    , LanguageManager.translate(StringDecoder.decode(-9119877395095630480L)), String.valueOf(R.drawable.icon_copy), StringDecoder.decode(-9119877416570466960L), AppUtils.primaryColor),
                    PopupOptionType.OPTION_COPY,
                    null,
                    bundle -> copyMessage(chat, bundle)));
        }


        items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_FOWARD
                , LanguageManager.translate(StringDecoder.decode(-9119877420865434256L)), String.valueOf(R.drawable.icon_forward_message), StringDecoder.decode(-9119877455225172624L), AppUtils.primaryColor),
                PopupOptionType.OPTION_FOWARD,
                null,
                bundle -> forwardMessage(chat, bundle)));


        items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_REPLY
                , LanguageManager.translate(StringDecoder.decode(-9119877459520139920L)), String.valueOf(R.drawable.icon_reply_message), StringDecoder.decode(-9119877498174845584L), AppUtils.primaryColor),
                PopupOptionType.OPTION_REPLY,
                null,
                bundle -> replyMessage(chat, bundle)));

        // The extra entry appears only for editable messages, and it opens the sender's chat.
        if (isEditable) {
            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_DEFAULT
                    , LanguageManager.translate(StringDecoder.decode(-9119877502469812880L)), String.valueOf(R.drawable.icon_option_favourite), StringDecoder.decode(-9119877601254060688L), AppUtils.primaryColor),
                    PopupOptionType.OPTION_DEFAULT,
                    null,
                    bundle -> openSenderChat(chat, bundle)));
        }

        return items;
    }


    @Override
    public ResponseLogin getUserData() {
        return chatApi.getUserData();
    }

    @Override
    protected String getAreaId() {
        return roomId;
    }

    @Override
    public void connectSocket() {
        super.connectSocket();
        socket.unsubscribeChat(login.getCompany().getId(), StringDecoder.decode(-9119875651338908304L) + roomId);
    }

    @Override
    public void attachView(ChatScreen fragment, Bundle bundle) {
        super.attachView(fragment, bundle);
    }

    @Override
    public void onBack() {
        // The screen closes directly when the room is already marked read, not yet loaded, or has
        // no join data. Otherwise it marks the room read and shows an info dialog instead of
        // closing. isRoomMarkedAsRead is evaluated before the null check on meetingRoom.
        if (((MeetingRoomRemoteActions) chatApi).isRoomMarkedAsRead(roomId) || meetingRoom == null || TextUtils.isEmpty(meetingRoom.getJoinData())) {
            ((MeetingRoomView) view).finishRoom();
        } else {
            ((MeetingRoomRemoteActions) chatApi).markRoomAsRead(roomId);
            ((MeetingRoomView) view).showInfoDialog(LanguageManager.translate(StringDecoder.decode(-9119877240476807824L)), LanguageManager.translate(StringDecoder.decode(-9119877261951644304L)));
        }
    }

    @Override
    public ArrayList getOptions() {
        ArrayList<PopupEntry> items = new ArrayList<>();

        // A user who has not joined gets an empty options list.
        if (!notJoined) {
            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_INVITE
                    , LanguageManager.translate(StringDecoder.decode(-9119876617706549904L)), String.valueOf(R.drawable.icon_invite), view.getContext().getResources().getColor(R.color.greyDark), 25, StringDecoder.decode(-9119876699310928528L)),
                    PopupOptionType.OPTION_INVITE,
                    null,
                    bundle -> inviteUsers(bundle)));

            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_SHARE_LINK
                    , LanguageManager.translate(StringDecoder.decode(-9119876703605895824L)), String.valueOf(R.drawable.icon_share_chat), view.getContext().getResources().getColor(R.color.greyDark), 25, StringDecoder.decode(-9119876772325372560L)),
                    PopupOptionType.OPTION_SHARE_LINK,
                    null,
                    bundle -> shareLink(bundle)));

            // Close or reopen is shown only when the room allows it, and the room's closed state
            // decides which one.
            if (meetingRoom.isAllowClose()) {

                if (meetingRoom.isClosed())
                    items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_OPEN
                            , LanguageManager.translate(StringDecoder.decode(-9119876776620339856L)), String.valueOf(R.drawable.icon_active_role), view.getContext().getResources().getColor(R.color.greyDark), 25, StringDecoder.decode(-9119876849634783888L)),
                            PopupOptionType.OPTION_OPEN,
                            null,
                            bundle -> onReopenSelected(bundle)));
                else
                    items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_CLOSE_SESSION
                            , LanguageManager.translate(StringDecoder.decode(-9119876853929751184L)), String.valueOf(R.drawable.icon_active_role), view.getContext().getResources().getColor(R.color.greyDark), 25, StringDecoder.decode(-9119876931239162512L)),
                            PopupOptionType.OPTION_CLOSE_SESSION,
                            null,
                            bundle -> onCloseSelected(bundle)));
            }


            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_DEFAULT
                    , LanguageManager.translate(StringDecoder.decode(-9119876935534129808L)), String.valueOf(R.drawable.icon_remove_user), view.getContext().getResources().getColor(R.color.red), 25, StringDecoder.decode(-9119877017138508432L)),
                    PopupOptionType.OPTION_DEFAULT,
                    null,
                    bundle -> onEmptyRoomSelected(bundle)));

            items.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_LEAVE
                    , LanguageManager.translate(StringDecoder.decode(-9119877021433475728L)), String.valueOf(R.drawable.icon_soft_delete), view.getContext().getResources().getColor(R.color.red), 25, StringDecoder.decode(-9119877098742887056L)),
                    PopupOptionType.OPTION_LEAVE,
                    null,
                    bundle -> onLeaveSelected(bundle)));

        }

        return items;
    }

    @Override
    protected boolean belongsToArea(MsgChat chat) {
        // Objects.equals lets a null roomId match messages whose room id is also null.
        return Objects.equals(roomId, chat.getMeetingRoomId());
    }

    /**
     * Audio messages from other users are marked live before the base update is applied.
     */
    @Override
    public boolean onMessageUpdated(MsgChat message, boolean moveToEnd) {
        if (!TextUtils.isEmpty(message.getAudioUrl()) && !login.getId().equals(message.getUser().getId()))
            message.setLiveMsg(true);

        return super.onMessageUpdated(message, moveToEnd);
    }

    @Override
    public void openCoworkerChat(Coworker coworker) {
        // Membership uses the users list's contains, so it depends on Coworker equality. An
        // existing member gets an alert naming them, and anyone else is added to the room.
        if (meetingRoom.getUsers().contains(coworker)) {
            view.showAlert(LanguageManager.translate(StringDecoder.decode(-9119876364303479440L)), AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119876398663217808L)), coworker.getCompleteName()));
        } else
            ((MeetingRoomRemoteActions) chatApi).addCoworkerToRoom(coworker, meetingRoom);
    }

    @Override
    public void kickCoworker(Coworker coworker) {
        ((MeetingRoomRemoteActions) chatApi).kickCoworker(roomId, coworker.getId());
    }

    @Override
    public String getRoomIcon() {
        return meetingRoom.getIcon();
    }
}
