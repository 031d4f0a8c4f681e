/*
 * Coordinates the wall: it owns the repository and the adapter, turns wall data into adapter
 * updates, and decides what a tap on a room does. Wall data can arrive twice per load: first as
 * the cached copy that loadWall returns in updateWall, then through onWallLoaded when the server
 * response differs from the cache. Both paths end in updateAdapter. A join goes from a confirm
 * dialog in the view to the repository and ends in openRoom.
 */
package app.meetingroom.wall;

import app.util.LanguageManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class MeetingRoomWallPresenterImpl implements MeetingRoomWallPresenter {

    private final MeetingRoomWallView view;
    private MeetingRoomAdapter adapter;
    private ResponseMeetinRoomWall wall;
    private final MeetingRoomWallDataSource repository;
    private CompanyArea area;
    private Category category;

    public MeetingRoomWallPresenterImpl(MeetingRoomWallView view) {
        this.view = view;
        this.repository = new MeetingRoomWallRepository(view.getContext());
        // Registers this presenter so that the repository's callbacks come back to it.
        repository.setPresenter(MeetingRoomWallPresenterImpl.this);
    }

    private void onRoomClick(View v) {
        // The clicked item view's tag is expected to hold its MeetingRoom; handleRoomClick ignores
        // any other tag, including null.
        Object data = v.getTag();
        handleRoomClick(data);
    }

    private void handleRoomClick(Object data) {
        if (data instanceof MeetingRoom) {
            MeetingRoom room = (MeetingRoom) data;
            // Non-empty join data opens the chat directly. Otherwise a closed room shows an alert,
            // and an open room asks for confirmation with its name filled into the message.
            if (!TextUtils.isEmpty(room.getJoinData())) {
                openRoomChat(room);
            } else {
                if (room.isClosed()) {
                    view.showAlert(LanguageManager.translate(strings.StringDecoder.decode(-9119874775165579920L)), LanguageManager.translate(strings.StringDecoder.decode(-9119874809525318288L)));
                } else {
                    String message = AppUtils.fillPlaceholder(LanguageManager.translate(strings.StringDecoder.decode(-9119874964144140944L)), room.getName());
                    view.showConfirmDialog(message, room);
                }
            }
        }
    }






    private void openRoomChat(MeetingRoom room) {
        Bundle b = new Bundle();
        b.putSerializable(strings.StringDecoder.decode(-9119875080108257936L), room);
        view.openChat(b);
    }

    private void updateAdapter() {
        if (wall != null) {
            // An empty list leaves the adapter and its current rows untouched.
            if (!wall.getMeetingRoomList().isEmpty()) {
                if (adapter == null) {
                    // The first non-empty wall creates and attaches the adapter, and later loads
                    // only swap its data. The view's item width is passed as the adapter's third
                    // argument, which the adapter forwards to every bind.
                    adapter = new MeetingRoomAdapter(view.getActivity(), wall.getMeetingRoomList(), view.getItemWidth(), v -> onRoomClick(v));
                    view.setAdapter(adapter);
                } else {
                    adapter.setData(wall.getMeetingRoomList());
                }
            }
        }
    }
    @Override
    public void initView() {
        view.initViews();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void refreshWall() {
        // The cached wall returned here is discarded; only a server response that differs from the
        // cache updates the list, through onWallLoaded.
        repository.loadWall(category.getId());
    }

    @Override
    public void restoreState(Bundle arguments) {
        if (arguments != null) {
            // The category must be set here before updateWall or refreshWall, because both call
            // category.getId().
            category = (Category) arguments.getSerializable(strings.StringDecoder.decode(-9119874710741070480L));
            area = (CompanyArea) arguments.getSerializable(strings.StringDecoder.decode(-9119874749395776144L));
        }
    }

    @Override
    public void errorService(HappyException appException) {
        view.errorService(appException);
    }

    @Override
    public void updateWall() {
        wall = repository.loadWall(category.getId());
        updateAdapter();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void joinRoom(MeetingRoom room) {
        // The repository shows a progress message, and on success it reports back through
        // openRoom.
        repository.joinRoom(room);
    }

    @Override
    public void onWallLoaded(ResponseMeetinRoomWall responseMeetinRoomWall) {
        wall = responseMeetinRoomWall;
        updateAdapter();
    }

    @Override
    public void openRoom(MeetingRoom room) {
        openRoomChat(room);
    }

}
