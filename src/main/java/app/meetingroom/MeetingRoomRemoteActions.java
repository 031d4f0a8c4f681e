/*
 * Lists the server and cache operations a meeting room presenter performs, mostly keyed by room
 * id. They cover loading, joining, leaving, emptying and closing rooms, managing coworkers, and
 * tracking read state and cached chat.
 */
package app.meetingroom;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

public interface MeetingRoomRemoteActions {
    void kickCoworker(String roomId, String coworkerId);

    boolean isRoomMarkedAsRead(String roomId);

    void loadRoom(String roomId, boolean refresh);

    void addCoworkerToRoom(Coworker coworker, MeetingRoom currentRoom);

    void setRoomClosed(String roomId, int closed);

    void markRoomAsRead(String roomId);

    void joinRoom(MeetingRoom room);

    void clearCachedChat(String roomId);

    void emptyRoom(String roomId);

    void leaveRoom(String roomId);
}
