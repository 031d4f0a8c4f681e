/*
 * Connects the picker screen to the repository, holding the last loaded room list, the current
 * filter text and a single adapter that is reused across refreshes. start wires the view's click
 * and search handlers and then requests the rooms; when the list arrives it is stored, and
 * refreshList builds the groups to show, filtered or not, pushes them to the adapter and expands
 * every group. A tap on a room returns it at once, shows a closed-room alert, or asks for
 * confirmation; confirmed rooms go to the repository, and a successful selection comes back
 * through onRoomSelected to be returned by the view.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import meetingroom.MeetingRoomRepositoryContract;
import meetingroom.SelectorMeetingRoomPresenterContract;
import meetingroom.BookingView;

import adapters.MeetingRoomAdapter;

import app.util.LanguageManager;

import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseInfoList;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class SelectorMeetingRoomPresenter implements SelectorMeetingRoomPresenterContract {

    private final BookingView view;
    private final MeetingRoomRepositoryContract model;
    private MeetingRoomAdapter adapter;
    private ResponseInfoList roomsResponse;
    /**
     * Starts as a fixed decoded string and is replaced on each applyFilter call; buildRoomList
     * reads it on every refresh.
     */
    private CharSequence filterText = strings.StringDecoder.decode(-9120022491975791248L);

    public SelectorMeetingRoomPresenter(BookingView view) {
        this.view = view;
        // The repository gets the view's context and this presenter as its view, so its results
        // arrive in the callbacks below.
        model = new MeetingRoomRepository(view.getContext());
        model.attachView(this);
    }

    // Keeps rooms whose name or one of whose users' names contains the filter text
    private ArrayList filterRooms(ArrayList original) {
        // Builds new CompanyArea objects that copy only the name and icon, so the loaded response
        // is not changed by filtering.
        final ArrayList responses = new ArrayList();
        for (CompanyArea area : (ArrayList<CompanyArea>) original) {
            final CompanyArea filteredArea = new CompanyArea();
            filteredArea.setName(area.getName());
            filteredArea.setIcon(area.getIcon());

            final ArrayList filteredRooms = new ArrayList();
            for (final MeetingRoom room : area.getMeetingRoomList()) {
                // String.contains is case sensitive: with filter "Bo", a room named "Board"
                // matches but one named "board" does not.
                if (room.getName().contains(filterText)) {
                    filteredRooms.add(room);
                } else {
                    for (final Coworker coworker : room.getUsers()) {
                        if (coworker.getName().contains(filterText)) {
                            // The break keeps a room from being added once per matching user.
                            filteredRooms.add(room);
                            break;
                        }
                    }
                }
            }

            // Areas with no matching room are dropped, so the group count, and the groups expanded
            // afterwards, counts only areas with a match.
            if (!filteredRooms.isEmpty()) {
                filteredArea.getMeetingRoomList().addAll(filteredRooms);
                responses.add(filteredArea);
            }
        }

        return responses;
    }

    @Override
    public void start() {
        view.setupRoomClicks();
        view.setupSearch();
        model.loadRooms();
    }

    @Override
    public void showProgressMessage(final String message) {
        view.showProgressMessage(message);
    }

    @Override
    public void onRoomSelected(final MeetingRoom room) {
        view.returnRoom(room);
    }

    @Override
    public void showRoomList(final ResponseInfoList responseInfoList) {
        roomsResponse = responseInfoList;
        refreshList();
    }

    private void refreshList() {
        final ArrayList finalList = buildRoomList();
        // The first refresh creates the adapter and hands it to the view; later refreshes only
        // swap its data, so the list keeps the same adapter.
        if (adapter == null) {
            adapter = new MeetingRoomAdapter(finalList);
            view.setAdapter(adapter);
        } else {
            adapter.updateData(finalList);
        }

        view.expandGroups(finalList.size());
    }

    private ArrayList buildRoomList() {
        // With an empty filter the groups are shown unchanged, copied into a new list; this
        // requires roomsResponse to be set, so a search made before the first load finishes only
        // stores the filter.
        return TextUtils.isEmpty(filterText) ? new ArrayList(roomsResponse.getGroups()) : filterRooms(roomsResponse.getGroups());
    }

    @Override
    public void onRoomClick(int groupPosition, int childPosition) {
        // Positions refer to the list last given to the adapter, which may be the filtered one.
        final MeetingRoom room = (MeetingRoom) adapter.getChild(groupPosition, childPosition);
        // A room with non-empty join data is returned at once, with no confirmation and no
        // request.
        if (!TextUtils.isEmpty(room.getJoinData())) {
            view.returnRoom(room);
        } else {
            // A closed room shows an alert only; no selection request is made.
            if (room.isClosed()) {
                view.showAlert(LanguageManager.translate(strings.StringDecoder.decode(-9120022496270758544L)),
                        LanguageManager.translate(strings.StringDecoder.decode(-9120022530630496912L)));
            } else {
                // The translated message has its placeholder filled with the room name before the
                // confirmation is shown.
                final String message = AppUtils.fillPlaceholder(LanguageManager.translate(strings.StringDecoder.decode(-9120022685249319568L)), room.getName());
                view.showJoinConfirmation(message, room);
            }
        }
    }

    @Override
    public void errorService(final HappyException happyException) {
        view.errorService(happyException);
    }

    @Override
    public void applyFilter(final String query, final boolean search) {
        // The search flag is not used; the filter is always stored, and the list is rebuilt only
        // once a room list has been loaded.
        filterText = query;
        if (roomsResponse != null) {
            refreshList();
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void selectRoom(final MeetingRoom room) {
        model.selectRoom(room);
    }
}
