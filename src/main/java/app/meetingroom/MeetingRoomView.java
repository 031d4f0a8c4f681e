/*
 * Declares what the room presenter may ask of the screen: confirmation and info dialogs, a toast,
 * a coworker selector and strip, the room image and info, a header margin, and closing or
 * finishing the room.
 */
package app.meetingroom;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

public interface MeetingRoomView {
    void showReopenDialog();

    void showErrorDialog(String title, String message);

    void showLeaveDialog();

    void showKickDialog(Coworker coworker);

    void showUserSelector();

    void showCloseDialog();

    void showEmptyRoomDialog();

    void showInfoDialog(String title, String message);

    void applyTopMargin();

    /**
     * Has no effect until addCoworkerList has created the coworker list.
     */
    void showCoworkers(ArrayList results, boolean isRemoveCoworker);

    void showToast();

    void showRoomImage(String image);

    void showRoomInfo(MeetingRoom room);

    /**
     * MeetingRoomFragment uses the first argument as the dialog message and shows a fixed decoded
     * title instead.
     */
    void showJoinDialog(String title, MeetingRoom room);

    void addCoworkerList(String placeholder);

    void close();

    void finishRoom();
}
