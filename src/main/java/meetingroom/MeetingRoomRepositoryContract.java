package meetingroom;

import com.valtevel.woworker.beans.MeetingRoom;

/**
 * What SelectorMeetingRoomPresenter asks of MeetingRoomRepository; a presenter must be attached
 * before loading or selecting rooms.
 */
public interface MeetingRoomRepositoryContract {

    void selectRoom(MeetingRoom room);

    /**
     * Returns nothing; the rooms reach the attached presenter instead.
     */
    void loadRooms();

    void attachView(SelectorMeetingRoomPresenterContract view);
}
