package meetingroom;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseInfoList;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks a meeting room screen implements so the presenter can render rooms, paging and errors.
 */
public interface MeetingRoomView {

    void start();

    void showMessage(String message);

    void onRoomSelected(MeetingRoom room);

    void showRoomList(ResponseInfoList roomList);

    void onRoomClick(int groupPosition, int childPosition);

    void errorService(HappyException e);

    void applyFilter(String query, boolean search);

    void finishLoading();

    void selectRoom(MeetingRoom room);
}
