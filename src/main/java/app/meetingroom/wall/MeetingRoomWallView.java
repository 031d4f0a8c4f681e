package app.meetingroom.wall;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import mvp.BaseView;

/**
 * View contract for the wall screen.
 */
public interface MeetingRoomWallView extends BaseView {
    void initViews();

    void setAdapter(MeetingRoomAdapter adapter);

    /**
     * Passed to the adapter as its display mode.
     */
    int getItemWidth();

    void openChat(Bundle extraData);

    void showConfirmDialog(String message, MeetingRoom room);

    void errorService(HappyException appException);
}
