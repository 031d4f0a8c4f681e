/*
 * Contract between the wall screen and its data source. The fragment drives lifecycle and user
 * actions through it, and the repository reports walls, join results, messages and errors back
 * through it.
 */
package app.meetingroom.wall;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomWallPresenter {
    void initView();

    void showMessage(String message);

    void refreshWall();

    void restoreState (Bundle arguments);

    void errorService(HappyException appException);

    void updateWall();

    void finishLoading();

    void joinRoom(MeetingRoom room);

    void onWallLoaded(ResponseMeetinRoomWall responseMeetinRoomWall);

    void openRoom(MeetingRoom room);
}
