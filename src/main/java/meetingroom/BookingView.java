package meetingroom;

import adapters.MeetingRoomAdapter;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * Booking screen callbacks, built on the shared base view.
 */
public interface BookingView extends BaseView {
    void setupSearch();

    void setupRoomClicks();

    void setAdapter(MeetingRoomAdapter adapter);

    /**
     * Asks the user with the message to confirm the room; a confirmation selects that room.
     */
    void showJoinConfirmation(String message, MeetingRoom selectedItem);

    void expandGroups(int groupCount);

    /**
     * Shows the progress dialog with the message while a booking request runs.
     */
    void showProgressMessage(String message);

    void showAlert(String title, String message);

    void errorService(HappyException e);

    void returnRoom(MeetingRoom selectedItem);
}
