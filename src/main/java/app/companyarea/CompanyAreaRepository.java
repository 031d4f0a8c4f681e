/*
 * Serves the company-area presenter by building server requests from the logged-in user's session
 * id, app version code and saved locale, and handing them to loader classes with itself as
 * listener. Replies are relayed to the attached CompanyAreaCallbacks. Group lists follow a
 * cache-then-network pattern: the cached JSON in CacheDatabase is parsed and returned at once and
 * also sent along in a Bundle. The fetched JSON is compared with it, so the cache is rewritten and
 * the presenter notified only on change. attachView must come first, because every reply handler
 * checks for an attached view and drops the reply without one.
 */
package app.companyarea;

import app.api.room.RoomLoader;
import app.api.room.StatusDtoLoader;
import app.api2.CompanyAreaApi;
import app.api2.DynamicFieldLoader;
import app.api2.PersonalGroupsApi;
import app.api2.PersonalGroupsRequest;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.privategroups.PrivateGroupsApi;
import app.util.AppUtils;
import app.util.AppLogger;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import ui.area.AreaDialog;
import strings.StringDecoder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class CompanyAreaRepository implements CompanyAreaDataSource,
                            PersonalGroupsApi.PersonalGroupsCallback,
                            PrivateGroupsApi.PrivateGroupsCallback,
                            DynamicFieldLoader.Listener,
                            CompanyAreaApi.CompanyAreaCallback,
                            PersonalGroupsRequest.PersonalGroupsCallback,
        StatusDtoLoader.Listener,
        RoomLoader.Listener {

    private static final String TAG = StringDecoder.decode(-9120024025279115920L);

    /**
     * Set by attachView; while null, every reply handler does nothing.
     */
    private CompanyAreaCallbacks view;
    private final Activity activity;
    /**
     * Per-user cache of raw group JSON and per-area entries, obtained through
     * CacheDatabase.getInstance.
     */
    private final CacheDatabase storage;

    public CompanyAreaRepository(Activity activity) {
        this.activity = activity;
        this.storage = CacheDatabase.getInstance(activity);
    }

    /**
     * Opens a loaded area after clearing any pending coworker; a null area is ignored.
     */
    @Override
    public void onAreaLoaded(CompanyArea area, Bundle bundle) {
        if(view!=null && area!=null) {
            view.clearCoworkerAndOpen(area);
        }
    }

    /**
     * After a status reply the presenter reloads groups from cache without rebuilding the list,
     * and only then is loading closed.
     */
    @Override
    public void onStatusDtoLoaded(BaseDto dto) {
        if(view!=null) {
            view.reloadAreas();
            view.finishLoading();
        }
    }

    /**
     * Routes area errors to onAreaError so the presenter can name a pending coworker instead of
     * showing a generic error.
     */
    public void showError(HappyException exception) {
        if(view!=null) {
            view.onAreaError(exception);
        }
    }

    /**
     * Fills the shortcut grid only when at least one group came back.
     */
    @Override
    public void onPersonalGroups(ResponsePersonalGroups groups) {
        if(view!=null && !groups.getGroups().isEmpty())
            view.showShortcuts(groups.getGroups());
    }

    /**
     * Shows a loading message and sends the save request, whose status reply reaches
     * onStatusDtoLoaded. The cached entry for this area and user is deleted right away, not after
     * the reply.
     */
    @Override
    public void saveArea(CompanyArea area) {
        ResponseLogin user = getUserData();
        if(user == null) {
            return;
        }

        final String request = RequestBuilder.buildSaveAreaUrl(
                user.getSessionId(),
                area.getId(),
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity)
        );

        if(view!=null) {
            view.showLoadingMessage(LanguageManager.translate(StringDecoder.decode(-9120023939379770000L)));
        }
        StatusDtoLoader.load(request, this);
        storage.deleteValue(DiagnosticMessages.areaKey(area.getId(), user.getId()));
    }

    /**
     * Like the other requests, nothing is sent when there is no logged-in user.
     */
    @Override
    public void removeArea(String areaId) {
        ResponseLogin user = getUserData();
        if(user == null) {
            return;
        }
        // The request targets the meeting-room URL builder, and the RoomLoader reply is handled in
        // onRoomLoaded, which opens the room.
        final String request = RequestBuilder.buildMeetingRoomUrl(
                user.getSessionId(),
                areaId,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity)
        );
        RoomLoader.load(request,null, this);
    }

    /**
     * Shared failure path for the loaders: the error goes to errorService, which also releases the
     * presenter's click guard, and loading is closed.
     */
    @Override
    public void failureCall(HappyException exception) {
        if(view!=null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    /**
     * Returns the cached groups at once and also starts a network fetch; the fresh result arrives
     * later in onPersonalGroups.
     */
    @Override
    public ResponsePersonalGroups loadPersonalGroups() {
        ResponseLogin user = getUserData();
        ResponsePersonalGroups groups = null;
        if(user!=null) {
            // A parse failure is only logged, leaving groups null for the caller.
            String json = storage.readValue(DiagnosticMessages.personalGroupsKey(user.getId()));
            try {
                groups = ResponseParser.parsePersonalGroup(json);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9120023651616961168L), StringDecoder.decode(-9120023758991143568L), e);
            }
            String personalUrl = RequestBuilder.buildPersonalGroupsUrl(user.getSessionId(), AppUtils.getVersionCode(activity),
                    AppUtils.getSavedLocale(activity));

            // The loading message appears only when nothing was cached, so a cached list shows
            // without a dialog.
            if(view!=null && TextUtils.isEmpty(json)) {
                view.showLoadingMessage(LanguageManager.translate(StringDecoder.decode(-9120023806235783824L)));
            }
            Bundle args = new Bundle();
            // The cached JSON travels with the request so the reply handler can tell whether
            // anything changed.
            args.putString(StringDecoder.decode(-9120023840595522192L), json);
            PersonalGroupsApi.fetchPersonalGroups(personalUrl, args, this);
        }
        return groups;
    }

    /**
     * Writes the cache and notifies the presenter only when the fetched JSON differs from the
     * cached copy; identical JSON changes nothing, but loading is closed either way. With no cache
     * the stored value is null, and any fetched JSON counts as new.
     */
    @Override
    public void onPersonalGroups(ResponsePersonalGroups groups, Bundle args, String json) {
        if(view!=null) {
            String storedValue = args.getString(StringDecoder.decode(-9120023999509312144L));
            if(!json.equals(storedValue)) {
                ResponseLogin user = getUserData();
                if(user!=null) {
                    storage.storeValue(DiagnosticMessages.personalGroupsKey(user.getId()), json);
                }
                view.onGroupsUpdated(groups);
            }
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        // Fetches the logged-in user on each call; the result can be null, and each request method
        // checks for that.
        return ResponseLogin.getInstance(activity);
    }

    @Override
    public void attachView(CompanyAreaCallbacks view) {
        this.view = view;
    }

    @Override
    public void requestAreaDetail(String areaId) {
        ResponseLogin user = getUserData();
        if(user == null) {
            return;
        }
        final String request = RequestBuilder.buildAreaUrl(
                user.getSessionId(),
                areaId,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity)
        );
        DynamicFieldLoader.load(request, null, this);
    }

    @Override
    public void createArea(ArrayList coworkerIds) {
        ResponseLogin user = getUserData();
        if(user == null) {
            return;
        }

        // Creates one area for the given coworker ids with fixed settings; the reply arrives in
        // onCompanyArea, which opens it.
        final String request = RequestBuilder.buildCreateAreaUrl(
                user.getSessionId(),
                false,
                1,
                StringDecoder.decode(-9120023866365325968L),
                null,
                StringDecoder.decode(-9120023870660293264L),
                coworkerIds,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity)
        );

        if(view!=null) {
            view.showLoadingMessage(LanguageManager.translate(StringDecoder.decode(-9120023874955260560L)));
        }
        CompanyAreaApi.fetchCompanyArea(request, this);
    }

    @Override
    public void requestAreasByType(int type) {
        ResponseLogin user = getUserData();
        if(user == null) {
            return;
        }

        final String request = RequestBuilder.buildAreasByTypeUrl(
                user.getSessionId(),
                StringDecoder.decode(-9120023935084802704L),
                type,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity)
        );
        PersonalGroupsRequest.fetchPersonalGroups(request, false, this);
    }

    /**
     * Returns null without a user or with an empty id; otherwise looks the area up in the cache
     * through a new AreaDialog, with 1550 passed as given.
     */
    @Override
    public CompanyArea findArea(String areaId) {
        ResponseLogin user = getUserData();
        if(user==null || TextUtils.isEmpty(areaId)) {
            return null;
        }
        AreaDialog ad = new AreaDialog(activity, user, null);
        return ad.findCachedArea(areaId, 1550);
    }

    /**
     * Follows the same cache-then-network steps as loadPersonalGroups, but reads the
     * private-groups cache key with parsePersonalGroups and sends the request through
     * PrivateGroupsApi, so the reply goes to onPrivateGroupsReceived.
     */
    @Override
    public ResponsePersonalGroups loadPrivateGroups() {
        ResponseLogin user = getUserData();
        ResponsePersonalGroups groups = null;
        if(user==null) {
            return null;
        }

        String json = storage.readValue(DiagnosticMessages.privateGroupsKey(user.getId()));
        try {
            groups = ResponseParser.parsePersonalGroups(json);
        } catch (HappyException e) {
            AppLogger.logError(StringDecoder.decode(-9120023436868596368L), StringDecoder.decode(-9120023544242778768L), e);
        }
        String personalUrl = RequestBuilder.buildPersonalGroupsUrl(user.getSessionId(), AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));

        if(view!=null && TextUtils.isEmpty(json)) {
            view.showLoadingMessage(LanguageManager.translate(StringDecoder.decode(-9120023591487419024L)));
        }
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-9120023625847157392L), json);
        PrivateGroupsApi.fetchPrivateGroups(personalUrl, args, this);

        return groups;
    }

    /**
     * A null area only closes loading.
     */
    @Override
    public void onCompanyArea(CompanyArea area) {
        if(this.view!=null) {
            if(area!=null)
                this.view.openArea(area);
            this.view.finishLoading();
        }
    }

    /**
     * Handles the reply like the personal-groups one, then asks the presenter to reopen a pending
     * coworker's group whether or not the list changed.
     */
    @Override
    public void onPrivateGroupsReceived(ResponsePersonalGroups groups, Bundle bundle, String json) {
        if(view!=null) {
            String storedValue = bundle.getString(StringDecoder.decode(-9120023973739508368L));
            if(!json.equals(storedValue)) {
                ResponseLogin user = getUserData();
                if(user!=null) {
                    storage.storeValue(DiagnosticMessages.privateGroupsKey(user.getId()), json);
                }
                view.onGroupsUpdated(groups);
            }
            view.restoreCoworkerSelection();
            view.finishLoading();
        }
    }

    /**
     * Opens the loaded room; openMeetingRoom also releases the presenter's click guard.
     */
    @Override
    public void onRoomLoaded(MeetingRoom room, Bundle bundle) {
        if (view != null) {
            view.openMeetingRoom(room);
            view.finishLoading();
        }
    }


}
