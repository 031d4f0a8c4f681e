/*
 * Contract for loading a category's meeting-room wall and joining a room, with results reported to
 * the presenter given through setPresenter.
 */
package app.meetingroom.wall;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;

public interface MeetingRoomWallDataSource {
    void joinRoom(MeetingRoom room);

    ResponseMeetinRoomWall loadWall(String category);

    void setPresenter(MeetingRoomWallPresenter presenter);
}
