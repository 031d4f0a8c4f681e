/*
 * Declares the room-level operations the meeting room screen calls on its presenter. These cover
 * loading, joining, leaving, emptying, closing and reopening a room, and moderating coworkers. The
 * screen also reads the room name, icon, session data and menu options through it.
 */
package app.meetingroom;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface MeetingRoomChatPresenterContract {
    void clearChatAndClose();

    void emptyRoom();

    void openCoworkerChat(Coworker coworker);

    void refreshRoom();

    void closeRoom();

    void leaveRoom();

    String getRoomIcon();

    String getRoomName();

    void kickCoworker(Coworker coworker);

    void reopenRoom();

    /**
     * MeetingRoomPresenter calls this with the refresh flag it reads back in onRoomLoaded, which
     * defaults to true when no extras arrive.
     */
    void updateRoom(MeetingRoom room, boolean isFirstCall);

    ResponseLogin getUserData();

    ArrayList getOptions();

    void joinRoom(MeetingRoom room);

    void loadRoom(boolean refresh);

    void onBack();
}
