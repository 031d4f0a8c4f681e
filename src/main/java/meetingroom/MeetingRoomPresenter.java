package meetingroom;

import com.valtevel.woworker.beans.MeetingRoom;

/**
 * Contract for the meeting room screen logic; a view must be attached before loading or selecting
 * rooms.
 */
public interface MeetingRoomPresenter {

    void selectRoom(MeetingRoom room);

    void loadRooms();

    void attachView(SelectorMeetingRoomPresenterContract view);
}
