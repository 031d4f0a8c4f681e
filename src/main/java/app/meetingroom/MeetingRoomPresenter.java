/*
 * Sends meeting room requests to the server and handles their replies, keeping cached chat JSON
 * and read markers in chatRepository. Each method that sends a request reads the user session
 * first and sends nothing when it is null. The URL is built with ChatRequestBuilder from the
 * session id, the app version code and the saved locale, then handed to a sender, loader or caller
 * with this presenter as listener. Every callback acts only while a view is attached and ends with
 * finishLoading. Several callbacks cast view to MeetingRoomChatPresenterContract, so the attached
 * view must implement it.
 */
package app.meetingroom;

import static strings.StringDecoder.decode;

import app.cache.DiagnosticMessages;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.ChatRequestBuilder;
import app.util.ResponseParser;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import chat2.ChatRepository;

import app.base.ApiFailureListener;

import app.api.room.ActionCaller;
import app.api.room.BundleDtoLoader;
import app.api.room.ChatLoader;
import app.api.room.ConfirmCaller;
import app.api.room.DtoLoader;
import app.api.room.OptionDtoLoader;
import app.api.room.RoomLoader;
import app.api.room.StatusDtoLoader;
import app.api.room.ToggleCaller;

import senders.ContactRequestSender;

public class MeetingRoomPresenter extends ChatRepository implements MeetingRoomRemoteActions,
        ChatLoader.Listener,
        RoomLoader.Listener,
        ApiFailureListener,
        OptionDtoLoader.Listener,
        ConfirmCaller.ConfirmListener,
        StatusDtoLoader.Listener,
        DtoLoader.Listener,
        ActionCaller.ActionListener,
        BundleDtoLoader.Listener {

    /**
     * The activity goes to ChatRepository, and later methods read it for the version code and
     * saved locale.
     */
    public MeetingRoomPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Requests the room's chat under a decoded route key. The reply comes back through this
     * presenter as listener, not as a return value.
     */
    @Override
    public void loadChat(String roomId) {
        ResponseLogin session = getUserData();
        if (session != null) {
            String routeKey = decode(-9119878138124972688L);
            String url = ChatRequestBuilder.buildChatRequest(session.getSessionId(), routeKey, roomId, AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
            ContactRequestSender.send(url, this);
        }
    }

    @Override
    public void onChatLoaded(ResponseChat data, Bundle bundle, String chatData) {
        // chatData is compared with the cached string stored in the bundle. For example, when the
        // server returns exactly the cached JSON, only finishLoading runs. A null chatData would
        // throw on equals.
        if (view != null) {
            // Only cache and show the response when it differs from the cached data
            if (!chatData.equals(bundle.getString(decode(-9119878546146865808L))) && data != null) {
                String roomIdKey = decode(-9119878571916669584L);
                String userIdKey = decode(-9119878627751244432L);
                // The key order is room then user, the same as loadChatMessages and clearCachedChat.
                // Read markers use the reverse order (user then room).
                String cacheKey = DiagnosticMessages.formatRoomUserKey(bundle.getString(roomIdKey), bundle.getString(userIdKey));
                chatRepository.storeValue(cacheKey, chatData);
                view.showChat(data);
            }
            view.finishLoading();
        }

    }

    /**
     * On a status-ok reply, deletes the user/room read marker, so isRoomMarkedAsRead becomes
     * false, and asks the view to refresh the room. A failed status only stops the loading
     * indicator.
     */
    @Override
    public void onBundleDtoLoaded(BaseDto dto, Bundle extras) {
        if (view != null) {
            if (dto.isStatusOk()) {
                String roomKey = decode(-9119878769485165200L);
                // The room is expected in the extras put by joinRoom. If it is missing, getId
                // throws.
                MeetingRoom room = (MeetingRoom) extras.getSerializable(roomKey);
                String userIdKey = decode(-9119878821024772752L);
                String readKey = DiagnosticMessages.formatUserRoomKey(extras.getString(userIdKey), room.getId());
                chatRepository.deleteValue(readKey);
                ((MeetingRoomChatPresenterContract) view).refreshRoom();
            }
            view.finishLoading();
        }

    }

    /**
     * Called by DtoLoader, which emptyRoom uses. The dto is not inspected, so any reply clears the
     * chat and closes.
     */
    @Override
    public void onDtoLoaded(BaseDto dto) {
        if (view != null) {
            ((MeetingRoomChatPresenterContract) view).clearChatAndClose();
            view.finishLoading();
        }

    }

    /**
     * Called by StatusDtoLoader, which leaveRoom uses. The reply is handled like onDtoLoaded,
     * whatever status it carries.
     */
    @Override
    public void onStatusDtoLoaded(BaseDto dto) {
        if (view != null) {
            ((MeetingRoomChatPresenterContract) view).clearChatAndClose();
            view.finishLoading();
        }
    }

    /**
     * Reply to addCoworkerToRoom; it only stops the loading indicator and does not reload the
     * room.
     */
    @Override
    public void onOptionDtoLoaded(BaseDto dto) {
        if (view != null) {
            view.finishLoading();
        }
    }

    /**
     * The closed value goes into the change-door URL unchanged, and the reply goes through
     * ConfirmCaller to this presenter.
     */
    @Override
    public void setRoomClosed(String roomId, int closed) {
        ResponseLogin session = getUserData();
        if (session != null) {
            String url = ChatRequestBuilder.buildChangeDoorRequest(session.getSessionId(), roomId, closed, AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));

            ConfirmCaller.run(url, this);
        }
    }

    /**
     * Stores a decoded marker locally and sends no request. isRoomMarkedAsRead counts the room as
     * read while a non-empty value sits under this key.
     */
    @Override
    public void markRoomAsRead(String roomId) {
        ResponseLogin session = getUserData();
        if (session != null) {
            String readValue = decode(-9119878146714907280L);
            // Read markers use user/room key order. isRoomMarkedAsRead checks the same key format.
            String readKey = DiagnosticMessages.formatUserRoomKey(session.getId(), roomId);
            chatRepository.storeValue(readKey, readValue);
        }
    }

    @Override
    public void onRoomLoaded(MeetingRoom room, Bundle extras) {
        // With null extras refresh stays true. With extras present but the key missing,
        // Bundle.getBoolean yields false. For example, loadRoom(id, false) reaches the view as
        // updateRoom(room, false).
        if (view != null) {
            boolean refresh = true;
            if (extras != null) {
                String refreshKey = decode(-9119878662110982800L);
                refresh = extras.getBoolean(refreshKey);
            }

            ((MeetingRoomChatPresenterContract) view).updateRoom(room, refresh);
            view.finishLoading();
        }

    }

    @Override
    public boolean isRoomMarkedAsRead(String roomId) {

        ResponseLogin session = getUserData();
        String fallback = decode(-9119878142419939984L);
        // True only when a non-empty value is stored for user and room. Without a session the
        // decoded fallback is tested instead.
        return TextUtils.isEmpty(session != null ? chatRepository.readValue(DiagnosticMessages.formatUserRoomKey(session.getId(), roomId)) : fallback) ? false : true;
    }

    /**
     * The error is shown only when the loader reports a network connection. Offline failures just
     * stop the loading indicator.
     */
    @Override
    public void onChatError(HappyException e, boolean hasNetworkConnection) {
        if (view != null) {
            if (hasNetworkConnection) {
                view.errorService(e);
            }
            view.finishLoading();
        }


    }

    /**
     * The same message is put into the extras under two decoded keys and sent through ToggleCaller
     * with false and this presenter as listener. Nothing is returned to the caller.
     */
    @Override
    public void sendMessage(MsgChat msg) {
        ResponseLogin session = getUserData();
        if (session != null) {
            String url = ChatRequestBuilder.buildSendChatRequest(session.getSessionId(), msg, AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
            Bundle extras = new Bundle();
            String messageKey = decode(-9119878348578370192L);
            extras.putSerializable(messageKey, msg);
            String chatKey = decode(-9119878387233075856L);
            extras.putSerializable(chatKey, msg);
            ToggleCaller.run(url, extras, false, this);

        }
    }

    /**
     * The reply goes through ActionCaller to this presenter. Unlike add, empty, leave and join, no
     * loading indicator is started.
     */
    @Override
    public void kickCoworker(String roomId, String coworkerId) {
        ResponseLogin session = getUserData();
        if (session != null) {
            String url = ChatRequestBuilder.buildKickRequest(session.getSessionId(), roomId, coworkerId, AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
            ActionCaller.run(url, this);
        }

    }

    /**
     * Returns the cached chat for room and user right away, falling back to an empty ResponseChat
     * when parsing throws, and sends a load request whose bundle carries the cached JSON, room id
     * and user id for onChatLoaded. Without a session it returns an empty ResponseChat and sends
     * nothing.
     */
    @Override
    public ResponseChat loadChatMessages(String roomId, int offset, int limit, boolean loading) {
        boolean show = false;
        ResponseLogin session = getUserData();
        ResponseChat data = new ResponseChat();
        if (session != null) {
            String cacheKey = DiagnosticMessages.formatRoomUserKey(roomId, session.getId());
            String cachedJson = chatRepository.readValue(cacheKey);
            try {
                data = ResponseParser.parseChat(cachedJson);
            } catch (HappyException e) {
                data = new ResponseChat();
            }
            // The request asks for messages from position 0 up to limit.
            String url = ChatRequestBuilder.buildLoadChatRequest(session.getSessionId(), roomId, 0, limit, AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
            // The loading text appears only when the cache had no messages, a view is attached and
            // the caller passed loading true. show records this and is passed to ChatLoader.
            if (data.getMessages().isEmpty() && view != null && loading) {
                String loadingKey = decode(-9119877987801117328L);
                view.startLoading(LanguageManager.translate(loadingKey), false);
                show = true;
            }
            Bundle bundle = new Bundle();
            String cachedKey = decode(-9119878022160855696L);
            bundle.putString(cachedKey, cachedJson);
            String roomIdKey = decode(-9119878047930659472L);
            bundle.putString(roomIdKey, roomId);
            String userIdKey = decode(-9119878103765234320L);
            bundle.putString(userIdKey, session.getId());
            ChatLoader.load(url, bundle, show, this);
        }

        return data;
    }

    @Override
    public void loadRoom(String roomId, boolean refresh) {
        ResponseLogin session = getUserData();
        if (session != null) {
            // The refresh flag is not in the URL. It rides in the bundle to the loader.
            String url = ChatRequestBuilder.buildRoomInfoRequest(session.getSessionId(), roomId, AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
            Bundle b = new Bundle();
            String refreshKey = decode(-9119878318513599120L);
            b.putBoolean(refreshKey, refresh);
            // onRoomLoaded reads the flag back from the extras and passes it to updateRoom.
            RoomLoader.load(url, b, this);
        }

    }

    @Override
    public void addCoworkerToRoom(Coworker coworker, MeetingRoom room) {
        ResponseLogin session = getUserData();
        if (session != null) {
            String coworkerId = coworker.getId();
            String roomId = room.getId();
            String url = ChatRequestBuilder.buildAddCoworkerRequest(session.getSessionId(), coworkerId, roomId, AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
            // The loading indicator started here is stopped in onOptionDtoLoaded.
            if (view != null) {
                String loadingKey = decode(-9119878443067650704L);
                view.startLoading(LanguageManager.translate(loadingKey), false);
            }

            OptionDtoLoader.load(url, this);
        }

    }

    @Override
    public void emptyRoom(String roomId) {
        ResponseLogin session = getUserData();
        if (session != null) {
            // Emptying and leaving build the same URL and differ only in which loader and callback
            // handle the response.
            String url = ChatRequestBuilder.buildCoworkerRequest(session.getSessionId(), roomId, AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
            if (view != null) {
                String loadingKey = decode(-9119878516082094736L);
                view.startLoading(LanguageManager.translate(loadingKey), false);
            }

            // The reply reaches onDtoLoaded, which clears the chat and closes whatever the reply
            // says.
            DtoLoader.load(url, this);
        }

    }

    @Override
    public void leaveRoom(String roomId) {
        ResponseLogin session = getUserData();
        if (session != null) {
            // The loading text is decoded before the view check, but it is shown only when a view
            // is attached. onStatusDtoLoaded stops it.
            String loadingKey = decode(-9119878481722356368L);
            String url = ChatRequestBuilder.buildCoworkerRequest(session.getSessionId(), roomId, AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
            if (view != null) {
                view.startLoading(LanguageManager.translate(loadingKey), false);
            }

            StatusDtoLoader.load(url, this);
        }
    }

    @Override
    public void joinRoom(MeetingRoom room) {
        ResponseLogin session = getUserData();
        if (session != null) {
            String roomId = room.getId();
            // The decoded action value is sent in the join URL together with the room id.
            String action = decode(-9119878168189743760L);
            String url = ChatRequestBuilder.buildJoinRoomRequest(session.getSessionId(), roomId, action, AppUtils.getVersionCode(activity), AppUtils.getSavedLocale(activity));
            Bundle b = new Bundle();
            String roomKey = decode(-9119878172484711056L);
            b.putSerializable(roomKey, room);
            String userIdKey = decode(-9119878224024318608L);
            // The user id is bundled so onBundleDtoLoaded can store the read key after a successful
            // join.
            b.putString(userIdKey, session.getId());
            if (view != null) {
                String loadingKey = decode(-9119878258384056976L);
                view.startLoading(LanguageManager.translate(loadingKey), false);
            }

            // The bundle carries the room and the user id through to onBundleDtoLoaded, which
            // needs both to build the read-marker key.
            BundleDtoLoader.load(url, b, this);
        }
    }

    /**
     * Removes only the current user's cached chat for the room, the same room/user entry that
     * loadChatMessages reads and onChatLoaded writes.
     */
    @Override
    public void clearCachedChat(String roomId) {
        ResponseLogin session = getUserData();
        if (session != null) {
            String cacheKey = DiagnosticMessages.formatRoomUserKey(roomId, session.getId());
            chatRepository.deleteValue(cacheKey);
        }
    }
}
