/*
 * Fetches the meeting room list and sends a room-selection request for the logged-in user, then
 * reports each outcome to the attached presenter. loadRooms builds a list URL from the session id,
 * app version code and saved locale, shows a progress message and hands the request to
 * InfoListLoader, whose result is passed straight to the presenter. selectRoom packs the room and
 * the user id into a Bundle that travels with the request, so onBundleDtoLoaded can read the room
 * back and report it only when the response status is ok. Neither request is made when no login is
 * stored. Callbacks are dropped while no view is attached, so attachView must run first for
 * results to appear.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import meetingroom.MeetingRoomRepositoryContract;

import meetingroom.SelectorMeetingRoomPresenterContract;

import app.api.room.BundleDtoLoader;
import app.api.room.InfoListLoader;

import app.cache.CacheDatabase;

import app.util.RequestBuilder;
import app.util.LanguageManager;
import app.util.AppUtils;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseInfoList;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Requests the meeting room list and the selection of a room.
 */
class MeetingRoomRepository implements MeetingRoomRepositoryContract, InfoListLoader.Listener, BundleDtoLoader.Listener {

    private final Context context;
    private final CacheDatabase storage;
    /**
     * Set only by attachView; each callback checks it for null before use.
     */
    private SelectorMeetingRoomPresenterContract view;

    public MeetingRoomRepository(final Context context) {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }

    @Override
    public void onBundleDtoLoaded(final BaseDto baseDto, final Bundle bundle) {
        if (view != null) {
            if (baseDto.isStatusOk()) {
                // The room comes from the Bundle that selectRoom handed to the loader, not from
                // the response body.
                final MeetingRoom room = (MeetingRoom) bundle.getSerializable(strings.StringDecoder.decode(-9120022985897030288L));
                view.onRoomSelected(room);
            }
            // Progress ends whether or not the status is ok; a non-ok status just reports no room.
            view.finishLoading();
        }
    }

    @Override
    public void selectRoom(final MeetingRoom room) {
        final ResponseLogin userLoggedIn = getCurrentLogin();
        // Without a stored login nothing is requested and no progress message is shown.
        if (userLoggedIn != null) {
            final String url = RequestBuilder.buildMeetingRoomUrl(userLoggedIn.getSessionId(),
                    room.getId(),
                    strings.StringDecoder.decode(-9120022835573174928L),
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));
            Bundle data = new Bundle();
            data.putSerializable(strings.StringDecoder.decode(-9120022839868142224L), room);
            data.putString(strings.StringDecoder.decode(-9120022891407749776L), userLoggedIn.getId());

            // The field is copied to a local so the null check and the call use the same
            // reference.
            final SelectorMeetingRoomPresenterContract view = this.view;
            if (view != null) {
                view.showProgressMessage(LanguageManager.translate(strings.StringDecoder.decode(-9120022925767488144L)));
            }
            BundleDtoLoader.load(url, data, this);
        }
    }

    @Override
    public void onInfoListLoaded(final ResponseInfoList responseInfoList, String url) {
        if (view != null) {
            view.showRoomList(responseInfoList);
            view.finishLoading();
        }
    }

    @Override
    public void loadRooms() {
        final ResponseLogin userLoggedIn = getCurrentLogin();
        if (userLoggedIn != null) {
            final String url = RequestBuilder.buildInfoListUrl(userLoggedIn.getSessionId(),
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));
            if (view != null) {
                view.showProgressMessage(LanguageManager.translate(strings.StringDecoder.decode(-9120022801213436560L)));
            }
            InfoListLoader.load(url, this);
        }
    }

    @Override
    public void attachView(final SelectorMeetingRoomPresenterContract view) {
        this.view = view;
    }

    /**
     * Reads the stored login through the context; may return null, which both request methods
     * check.
     */
    public ResponseLogin getCurrentLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(final HappyException happyException) {
        // Progress is dismissed before the error is shown.
        if (view != null) {
            view.finishLoading();
            view.errorService(happyException);
        }
    }
}
