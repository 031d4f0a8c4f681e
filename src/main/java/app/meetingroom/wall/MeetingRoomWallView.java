/*
 * Operations the presenter calls on the wall screen: attaching the adapter, reporting the item
 * width, opening a room chat, and showing confirm, alert, error and progress dialogs.
 */
package app.meetingroom.wall;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface MeetingRoomWallView extends BaseView {
    void initViews();

    void setAdapter(MeetingRoomAdapter adapter);

    /**
     * The presenter passes this value to the adapter when it creates it.
     */
    int getItemWidth();

    void openChat(Bundle extraData);

    void showConfirmDialog(String message, MeetingRoom room);

    void errorService(HappyException appException);

    /**
     * Shows the message in the blocking progress dialog, until finishLoading closes it.
     */
    void showMessage(String message);

    void showAlert(String title, String message);
}
