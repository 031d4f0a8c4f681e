package meetingroom;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseInfoList;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What the room selector screen and MeetingRoomRepository ask of SelectorMeetingRoomPresenter:
 * start, search and room taps, and the repository's results.
 */
public interface SelectorMeetingRoomPresenterContract {

    void start();

    void showProgressMessage(String message);

    void onRoomSelected(MeetingRoom room);

    /**
     * The repository calls this with its rooms; errorService carries its failures.
     */
    void showRoomList(ResponseInfoList roomList);

    /**
     * A group of the room list and a room's position within that group.
     */
    void onRoomClick(int groupPosition, int childPosition);

    void errorService(HappyException e);

    void applyFilter(String query, boolean search);

    void finishLoading();

    void selectRoom(MeetingRoom room);
}
