/*
 * Most request methods read the logged-in user from ResponseLogin and return early when there is
 * none. They then build a URL with RequestBuilder that carries the app version code and saved
 * locale, show progress on the attached view and hand this instance to a request class. The
 * callbacks update the view and end its loading state, and most skip view work when no view is
 * set. Cached JSON in the CacheDatabase instance backs the immediate results: loadWall and
 * loadFilteredWall parse a cached wall, return it at once and let the server response arrive
 * later. The page field links a load call with its later callback.
 */
package app.wall2;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.prefs.SecurePrefs;
import app.storage.FileStorage;
import app.util.AppUtils;
import app.util.DocumentDownloadTask;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.api2.BannerVisitRequest;
import app.api2.ResetCommentsRequest;
import app.api2.CoworkerOrgRequest;
import app.api2.PerformRequest;
import app.api2.VoidRequest;
import app.api2.VoteRequest;
import app.api2.WallRequest;
import app.api2.PublicWallRequest;
import app.network3.DtoFetcherThird;
import ui.area.AreaDialog;
import ui.area.AreaListener;
import app.events.DownloadListener;
import app.autoplay.AutoplayStatus;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Except for the banner visit, each request class started here takes this instance as its
 * callback, so one object receives wall, vote, action, event, comment, coworker and void results.
 */
class WallPresenterImpl implements WallPresenter, PublicWallRequest.WallCallback, WallRequest.WallCallback, PerformRequest.PerformCallback, DtoFetcherThird.DtoThirdCallback, VoteRequest.WallItemCallback, ResetCommentsRequest.CommentResultListener, DownloadListener, AreaListener, CoworkerOrgRequest.OrgListListener, VoidRequest.VoidCallback {
    private final Context context;
    /**
     * Set through setView and null until then.
     */
    private WallViewPresenterContract view;
    /**
     * Shared cache store from CacheDatabase.getInstance. It holds cached walls, preview JSON, the
     * client code, personal groups and per-user values.
     */
    private final CacheDatabase prefs;
    /**
     * Holds the last page number passed to loadWall or loadFilteredWall. onWallLoaded compares it
     * with 20 and getPage returns it.
     */
    private int page = 0;

    public WallPresenterImpl(Context activity) {
        this.context = activity;
        prefs = CacheDatabase.getInstance(activity);
    }

    /**
     * Needs a logged-in user, and shows progress only when a view is attached.
     */
    @Override
    public void loadStoryComments(String id_story, int page_full, int mode) {
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return;
        }
        String url = RequestBuilder.storyCommentsUrl(user.getSessionId(), id_story, page_full, AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
        if (this.view != null) {
            String message_comment_load = LanguageManager.translate(StringDecoder.decode(-9119870707831550608L));
            this.view.showProgress(message_comment_load);
        }

        Bundle extras = new Bundle();
        // mode is not kept in a field. It goes into the extras Bundle sent to ResetCommentsRequest
        // with the URL.
        extras.putInt(StringDecoder.decode(-9119870746486256272L), mode);
        ResetCommentsRequest.send(url, extras, this);
    }

    /**
     * True only when both hold: the per-id flag in prefs is unset and the user-level flag is
     * present. removeStoredValue sets that per-id flag in the same store.
     */
    @Override
    public boolean canOpenStory(String id) {
        return prefs.isFlagUnset(id) && prefs.hasUserFlag();
    }

    @Override
    public void saveValue(String key, String value) {
        // storeValue takes the key first and the value second, the same order as this method's
        // parameters.
        prefs.storeValue(key, value);
    }

    /**
     * Writes the per-id flag that canOpenStory tests.
     */
    @Override
    public void removeStoredValue(String id_story) {
        prefs.markFlagSet(id_story);
    }

    @Override
    public void setView(WallViewPresenterContract view) {
        this.view = view;
    }

    /**
     * Shared failure path that reports the exception and then ends loading. onWallError and
     * onWallItemError use it, and with no view attached it does nothing.
     */
    @Override
    public void failureCall(HappyException businessException) {
        if (this.view != null) {
            this.view.errorService(businessException);
            this.view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(this.context);
    }

    /**
     * Without a user it returns false instead of reading the config.
     */
    @Override
    public boolean isInteractiveEnabled() {
        ResponseLogin user = this.getUserData();
        return user != null ? user.getConfig().isInteractiveEnabled() : false;
    }

    /**
     * Reads preview JSON cached under a key derived from the URL. The result stays null when
     * parsing throws HappyException, so callers must treat null as no preview.
     */
    @Override
    public ResponsePreview getPreview(String url) {
        ResponsePreview response_preview = null;
        String value_response_preview = prefs.readValue(DiagnosticMessages.previewKey(url));
        try {
            response_preview = ResponseParser.parsePreview(value_response_preview);
        } catch (HappyException businessException) {
            // an unreadable cache entry is treated as missing
        }
        return response_preview;
    }

    /**
     * Deletes no entries; it writes a constant from StringDecoder under the key
     * DiagnosticMessages.cacheResetKey returns.
     */
    @Override
    public void resetCache() {
        prefs.storeValue(DiagnosticMessages.cacheResetKey(), StringDecoder.decode(-9119870213910311568L));
    }

    /**
     * The boolean becomes 1 for true and 0 for false. Only an event with a nonzero event-date id
     * sends isEvent true and that id as text, so id 57 is sent as "57". Every other story sends
     * false and a constant instead.
     */
    @Override
    public void markStory(Story story, boolean value) {
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return;
        }
        String url = null;
        if (story.isEvent() && story.getIdEventDate() != 0) {
            url = RequestBuilder.markStoryUrl(user.getSessionId(), user.getId(), story.getId(), value ? 1 : 0, story.isEvent(), String.valueOf(story.getIdEventDate()), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
        } else {
            url = RequestBuilder.markStoryUrl(user.getSessionId(), user.getId(), story.getId(), value ? 1 : 0, false, StringDecoder.decode(-9119871171688018576L), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
        }
        VoidRequest.fetchVoid(url, this);
    }

    /**
     * Builds an id-to-area map by flattening the company's area tree with collectAreas and then
     * adding the cached personal groups. Example: root A has child B, B has child C, and a
     * personal group shares B's id; the keys are A, B and C, and B maps to the personal group
     * because it is put last. No user gives an empty map, and an unparseable groups entry leaves
     * only the company areas.
     */
    @Override
    public HashMap getAreaMap() {
        HashMap map_areas = new HashMap();
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return map_areas;
        }
        ArrayList<CompanyArea> root_areas = user.getCompany().getAreas();

        if (root_areas != null) {
            for (CompanyArea area : root_areas) {
                this.collectAreas(map_areas, area);
            }
        }

        String response_groups = prefs.readValue(DiagnosticMessages.personalGroupsKey(user.getId()));
        if (response_groups != null) {
            ResponsePersonalGroups rpg = null;

            try {
                rpg = ResponseParser.parsePersonalGroup(response_groups);
            } catch (HappyException businessException) {
                // an unreadable cache entry is treated as missing
            }

            if (rpg != null) {
                ArrayList<CompanyArea> groups = rpg.getGroups();

                for (CompanyArea ar : groups) {
                    map_areas.put(ar.getId(), ar);
                }
            }
        }
        return map_areas;
    }

    /**
     * Depth-first: the area is put before its children are visited, so a child that reuses a
     * parent's id replaces the parent in the map.
     */
    private void collectAreas(HashMap map_areas, CompanyArea area) {
        map_areas.put(area.getId(), area);
        if (area.getAreas() != null) {
            ArrayList<CompanyArea> childs = area.getAreas();

            for (CompanyArea child : childs) {
                this.collectAreas(map_areas, child);
            }
        }
    }

    /**
     * Answers from FileStorage.downloadExists for the id, not from prefs, and makes a new
     * FileStorage on each call.
     */
    @Override
    public boolean checkStoryHidden(String id_story) {
        return (new FileStorage(this.context)).downloadExists(id_story);
    }

    /**
     * The org list request is sent with a null bundle and no progress is shown.
     */
    @Override
    public void loadUserProfile() {
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return;
        }
        String url = RequestBuilder.userProfileUrl(user.getSessionId(), StringDecoder.decode(-9119870862450373264L), 8, AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
        CoworkerOrgRequest.fetchOrgList(url, null, this);
    }

    /**
     * Shows progress first, then PerformRequest runs the feed URL with this instance as its
     * PerformCallback.
     */
    @Override
    public void loadFeed(String id, String origin, boolean filter_local, boolean filter_server) {
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return;
        }
        String url = RequestBuilder.feedUrl(user.getSessionId(), id, origin, AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
        if (this.view != null) {
            this.view.showProgress(LanguageManager.translate(StringDecoder.decode(-9119870600457368208L)));
        }
        PerformRequest.performAction(url, this);
    }

    @Override
    public void voteStory(String id_story, Vote vote) {
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return;
        }
        // For an anonymous vote, the per-user value from getValueByKey goes into the URL.
        // Otherwise null is passed, so the builder gets no key.
        String key = vote.isAnnonymous() ? prefs.getValueByKey(user.getId()) : null;
        String url = RequestBuilder.voteUrl(user.getSessionId(), id_story, vote.getValue(), key, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
        if (this.view != null) {
            this.view.showProgress(LanguageManager.translate(StringDecoder.decode(-9119870673471812240L)));
        }
        VoteRequest.fetchWallItem(url, this);
    }

    /**
     * page, month and year go straight into the URL; the presenter's page field is not changed.
     */
    @Override
    public void loadEvents(int page, int month, int year) {
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return;
        }
        String url = RequestBuilder.eventsUrl(user.getSessionId(), page, month, year, AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
        if (this.view != null) {
            this.view.showProgress(LanguageManager.translate(StringDecoder.decode(-9119870639112073872L)));
        }
        DtoFetcherThird.fetchDtoThird(url, this);
    }

    /**
     * The response body is not read; the view only hides the FAB and ends loading.
     */
    @Override
    public void onWallItem(BaseDto response) {
        if (this.view != null) {
            this.view.hideFab();
            this.view.finishLoading();
        }
    }

    /**
     * BannerVisitRequest receives only the URL, so no callback here reports success or failure.
     */
    @Override
    public void openBanner(Banner banner) {
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return;
        }
        String url = RequestBuilder.bannerVisitUrl(user.getSessionId(), banner.getId(), AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
        BannerVisitRequest.sendBannerVisit(url);
    }

    @Override
    public void onDownloadStarted(Document document) {
    }

    /**
     * Both conditions must hold: AppUtils.isInstalledFromPlayStore must be true and SecurePrefs
     * must hold true under a constant key.
     */
    @Override
    public boolean hasPermission() {
        return AppUtils.isInstalledFromPlayStore(this.context) && SecurePrefs.getBoolean(this.context, StringDecoder.decode(-9119870518852989584L));
    }

    @Override
    public void onLoadError(HappyException businessException) {
    }

    /**
     * A story marked (markStory) needs nothing more shown; a failure goes to onError.
     */
    @Override
    public void onSuccess() {
    }

    /**
     * Reads the cached JSON with getValueForTriple, removes one field from a nested object and
     * writes the whole JSON back under DiagnosticMessages.filteredWallKey built from the same
     * three values. A missing nested object makes getJSONObject throw, so nothing is stored.
     */
    @Override
    public void removeCachedField(String filter_local, String id_filter) {
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return;
        }
        String value = prefs.getValueForTriple(filter_local, id_filter, user.getId());

        try {
            JSONObject response = new JSONObject(value);
            JSONObject header = response.getJSONObject(StringDecoder.decode(-9119870802320831120L));
            header.remove(StringDecoder.decode(-9119870840975536784L));
            value = response.toString();
            prefs.storeValue(DiagnosticMessages.filteredWallKey(filter_local, id_filter, user.getId()), value);
        } catch (JSONException exception) {
            // the cached value is left unchanged
        }
    }

    @Override
    public void onError(HappyException ex) {
        // Like the other callbacks, this one checks for an attached view.
        if (this.view != null) {
            this.view.errorService(ex);
        }
    }

    /**
     * Wraps the text in a ServiceBadResponseException so the view takes the same errorService path
     * as other failures; loading is not ended here.
     */
    @Override
    public void showError(String msg) {
        if (this.view != null) {
            this.view.errorService(new ServiceBadResponseException(msg));
        }
    }

    /**
     * Handles the view the same way as onWallItem and onPerformed.
     */
    @Override
    public void onDtoThird(BaseDto response) {
        if (this.view != null) {
            this.view.hideFab();
            this.view.finishLoading();
        }
    }

    /**
     * Null when there is no user, the area list is null or it has size 0. Otherwise it returns the
     * first area, so a list [X, Y] gives X.
     */
    @Override
    public CompanyArea getFirstArea() {
        ResponseLogin user = this.getUserData();
        return user != null ? (user.getCompany().getAreas() == null ? null : (user.getCompany().getAreas().size() <= 0 ? null : user.getCompany().getAreas().get(0))) : null;
    }

    @Override
    public int getPage() {
        return this.page;
    }

    /**
     * Only the area and the listener flag reach the view through updateArea.
     */
    @Override
    public void onAreaSelected(CompanyArea area, boolean remember, boolean category, boolean listener) {
        if (this.view != null) {
            this.view.updateArea(area, listener);
        }
    }

    // Returns the cached wall and requests the page from the server.
    @Override
    public ResponseWall loadWall(String id_area, String origin, int page_full, boolean filter_server, boolean filter_local) {
        // The page field is written before the user check, so a call that returns null for a
        // missing user still changes getPage.
        this.page = page_full;
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return null;
        }
        ResponseWall response_wall = null;
        String value_id_area = prefs.getValueForRange(id_area, origin, user.getId());
        try {
            response_wall = ResponseParser.parseWall(value_id_area);
        } catch (HappyException businessException) {
            // an unreadable cache entry is treated as missing
        }

        // A missing or unparseable cache entry becomes an empty wall with a new list, so callers
        // get null only when there is no user.
        if (response_wall == null) {
            response_wall = new ResponseWall();
            ArrayList wall_array = new ArrayList<>();
            response_wall.setWall(wall_array);
        }

        // Without a cached client code, the cached or empty wall is returned and no request is
        // sent. Otherwise the client id goes into the URL as text.
        ResponseClientCode client_code = this.getClientCode();
        if (client_code == null) {
            return response_wall;
        }
        String url = RequestBuilder.wallUrl(origin, String.valueOf(client_code.getClientId()), id_area, page_full, filter_server ? 1 : 0, AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
        // Only filter_local shows progress, while filter_server goes into the URL as 1 or 0.
        if (this.view != null && filter_local) {
            this.view.showProgress(LanguageManager.translate(StringDecoder.decode(-9119870054996521616L)));
        }

        // The bundle sent with the request carries the cached text, area id, origin and user id.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-9119870089356259984L), value_id_area);
        bundle.putString(StringDecoder.decode(-9119870115126063760L), id_area);
        bundle.putString(StringDecoder.decode(-9119870140895867536L), origin);
        bundle.putString(StringDecoder.decode(-9119870179550573200L), user.getId());
        PublicWallRequest.fetchWall(url, bundle, this);
        return response_wall;
    }

    /**
     * Does nothing without a view. Refresh and loading end on every path past that check, whether
     * or not a wall is shown.
     */
    @Override
    public void onWallLoaded(ResponseWall response, Bundle bundle, String uuid) {
        if (this.view == null) {
            return;
        }
        // A string from the request bundle is compared with uuid. The wall is shown only when that
        // string is empty or differs and the response is non-null.
        String response_uui = bundle.getString(StringDecoder.decode(-9119870991299392144L));
        if ((TextUtils.isEmpty(response_uui) || !uuid.equals(response_uui)) && response != null) {
            // The uuid is stored only when the page field is 20. On any other page a new response
            // is shown but nothing is saved.
            if (this.page == 20) {
                String id_area = bundle.getString(StringDecoder.decode(-9119871017069195920L));
                String origin = bundle.getString(StringDecoder.decode(-9119871042838999696L));
                String id_user = bundle.getString(StringDecoder.decode(-9119871081493705360L));
                prefs.storeValue(DiagnosticMessages.filteredWallKey(id_area, origin, id_user), uuid);
            }
            this.view.showWall(response);
        }
        this.view.hideRefresh();
        this.view.finishLoading();
    }

    /**
     * Keeps the input order and drops each banner whose id has a set flag in SecurePrefs; for a,
     * b, c with only b flagged the result is a, c. Each element must be a Banner or the cast in
     * the loop fails. A new list is returned and the input is not modified.
     */
    @Override
    public ArrayList filterHiddenBanners(ArrayList banners) {
        ArrayList<Banner> result = new ArrayList<Banner>();
        boolean stored = false;
        for (Banner banner : (ArrayList<Banner>) banners) {
            stored = SecurePrefs.getFlag(this.context, banner.getId());

            if (!stored) {
                result.add(banner);
            }
        }
        return result;
    }

    // Returns the cached filtered wall and, when enabled, requests the page from the server.
    @Override
    public ResponseWall loadFilteredWall(String id_filter, String origin, int page_full, boolean filter_category, boolean filter_server) {
        // As in loadWall, the page field changes before the user check, and a missing or
        // unparseable cache gives an empty wall.
        this.page = page_full;
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return null;
        }
        String value_filter = prefs.getValueForTriple(id_filter, origin, user.getId());
        ResponseWall response_wall = null;

        try {
            response_wall = ResponseParser.parseWall(value_filter);
        } catch (HappyException businessException) {
            // an unreadable cache entry is treated as missing
        }

        if (response_wall == null) {
            response_wall = new ResponseWall();
            ArrayList wall_array = new ArrayList<>();
            response_wall.setWall(wall_array);
        }
        // A request is sent only when this stored boolean is true. Otherwise the cached or empty
        // wall is returned and no progress is shown.
        boolean is_new_version = SecurePrefs.getBoolean(this.context, StringDecoder.decode(-9119870235385148048L));
        String url = null;
        if (is_new_version) {
            String id_client = getUserKey();
            // origin is compared as text. "-2" selects allStoriesUrl, "-11" selects noticesUrl
            // with a fixed 1, and any other value selects filteredWallUrl with filter_category as
            // 1 or 0. id_client comes from getUserKey.
            if (origin.equals(String.valueOf(-2))) {
                url = RequestBuilder.allStoriesUrl(user.getSessionId(), id_client, user.getId(), page_full, AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
            } else if (origin.equals(String.valueOf(-11))) {
                url = RequestBuilder.noticesUrl(user.getSessionId(), id_client, user.getId(), page_full, 1, AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
            } else {
                url = RequestBuilder.filteredWallUrl(user.getSessionId(), id_client, origin, page_full, id_filter, filter_category ? 1 : 0, AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));
            }

            // Progress appears when there was no cached text or filter_server is set. A cached
            // wall with filter_server false therefore refreshes without a progress message.
            if (this.view != null && (TextUtils.isEmpty(value_filter) || filter_server)) {
                this.view.showProgress(LanguageManager.translate(StringDecoder.decode(-9119870274039853712L)));
            }

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-9119870308399592080L), value_filter);
            bundle.putString(StringDecoder.decode(-9119870334169395856L), id_filter);
            bundle.putString(StringDecoder.decode(-9119870359939199632L), origin);
            bundle.putString(StringDecoder.decode(-9119870398593905296L), user.getId());
            // Besides the cached text, filter id, origin and user id, the bundle carries the URL
            // joined with a constant by RequestBuilder.joinValues.
            bundle.putString(StringDecoder.decode(-9119870432953643664L), RequestBuilder.joinValues(StringDecoder.decode(-9119870475903316624L), url));
            WallRequest.fetchWall(url, bundle, this);
        }
        return response_wall;
    }

    /***
     * @param response
     * @param bundle
     * @param uuid
     */
    @Override
    public void onWall(ResponseWall response, Bundle bundle, String uuid) {
        // Does nothing without a view. When a bundle string is empty or differs from uuid and the
        // response has a filtered wall list, the uuid is stored under areaWallKey(filter, origin,
        // user) and the stories are shown. Unlike onWallLoaded there is no page check, and a null
        // list skips both the store and the display.
        if (this.view == null) {
            return;
        }
        String response_uui = bundle.getString(StringDecoder.decode(-9119870866745340560L));
        if (TextUtils.isEmpty(response_uui) || !uuid.equals(response_uui)) {
            ArrayList response_wall = response.getFilteredWall();
            if (response_wall != null) {
                String id_filter = bundle.getString(StringDecoder.decode(-9119870892515144336L));
                String origin = bundle.getString(StringDecoder.decode(-9119870918284948112L));
                String id_user = bundle.getString(StringDecoder.decode(-9119870956939653776L));
                prefs.storeValue(DiagnosticMessages.areaWallKey(id_filter, origin, id_user), uuid);
                this.view.showStories(response_wall);
            }
        }
        this.view.hideRefresh();
        this.view.finishLoading();
    }

    /**
     * failureCall reports the error and ends loading before the retry option is shown.
     */
    @Override
    public void onWallError(HappyException businessException) {
        this.failureCall(businessException);
        if (this.view != null) {
            this.view.showRetry();
        }
    }

    /**
     * Unlike onWallError, no retry option is shown.
     */
    @Override
    public void onWallItemError(HappyException businessException) {
        this.failureCall(businessException);
    }

    /**
     * Needs setView to have run first, since the view's activity hosts the DocumentDownloadTask,
     * and this instance is passed as its DownloadListener.
     */
    @Override
    public void downloadDocument(Document document) {
        DocumentDownloadTask documentDownloadTask = new DocumentDownloadTask(this.view.getActivity(), document, this, 100);
        documentDownloadTask.start();
    }

    @Override
    public void onDownloadFinished(Document document) {
    }

    /**
     * Without a user it returns null. Otherwise an AreaDialog built on the view's activity, with
     * this instance as AreaListener, answers findArea with mode as text, so 3 is passed as "3".
     */
    @Override
    public CompanyArea loadArea(int mode) {
        return this.getUserData() != null ? (new AreaDialog(this.view.getActivity(), this.getUserData(), this)).findArea(String.valueOf(mode), false, true, true, 1550) : null;
    }

    @Override
    public void onCoworkerSelected(CompanyArea coworkerArea, boolean isLoading, Coworker coworkerSelect) {
    }

    /**
     * Parses the cached client code for the user. The result is null when there is no user or
     * parsing throws, and loadWall sends no request while it is null.
     */
    public ResponseClientCode getClientCode() {
        ResponseClientCode response_client_code = null;
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return response_client_code;
        }
        String code = prefs.readValue(DiagnosticMessages.clientCodeKey(user.getId()));
        try {
            response_client_code = ResponseParser.parseClientCode(code);
        } catch (HappyException businessException) {
            // an unreadable cache entry is treated as missing
        }
        return response_client_code;
    }

    /**
     * Starts from a constant default and replaces it with the user's stored autoplay value when a
     * user exists. Either value is then parsed into an AutoplayStatus.
     */
    @Override
    public AutoplayStatus getProfileImage() {
        String value = StringDecoder.decode(-9119870591867433616L);
        ResponseLogin user = this.getUserData();
        if (user != null) {
            value = prefs.readValue(DiagnosticMessages.autoplayKey(user.getId()));
        }
        return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(value);
    }

    /**
     * Falls back to a constant without a user; otherwise it returns getValueByKey for the user id.
     * voteStory sends this same value for anonymous votes, and loadFilteredWall uses it as the
     * client id.
     */
    public String getUserKey() {
        String value = StringDecoder.decode(-9119870050701554320L);
        ResponseLogin user = this.getUserData();
        if (user != null) {
            value = prefs.getValueByKey(user.getId());
        }
        return value;
    }

    /**
     * Falls back to a constant without a user; otherwise it reads the value stored under the
     * user's token key.
     */
    @Override
    public String getUserToken() {
        String value = StringDecoder.decode(-9119870634817106576L);
        ResponseLogin user = this.getUserData();
        if (user != null) {
            value = prefs.readValue(DiagnosticMessages.userTokenKey(user.getId()));
        }
        return value;
    }

    /**
     * Parses the same cached personal-groups entry that getAreaMap reads, and returns null on no
     * user or a parse failure.
     */
    private ResponsePersonalGroups getPersonalGroups() {
        ResponsePersonalGroups response_personal_groups = null;
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return response_personal_groups;
        }

        String value = prefs.readValue(DiagnosticMessages.personalGroupsKey(user.getId()));
        try {
            response_personal_groups = ResponseParser.parsePersonalGroup(value);
        } catch (HappyException businessException) {
            // an unreadable cache entry is treated as missing
        }
        return response_personal_groups;
    }

    /**
     * Starts from the company's category map and adds the personal group categories with putAll,
     * so a personal entry replaces a company one with the same key. No user yields a new empty
     * map.
     */
    @Override
    public HashMap getCategories() {
        ResponseLogin user = this.getUserData();
        HashMap map_categories = new HashMap();
        if (user != null) {
            map_categories = user.getCompany().getMapCategories();
            ResponsePersonalGroups rpg = this.getPersonalGroups();
            if (rpg != null) {
                HashMap personal_categories = rpg.getCategoryMap();
                if (personal_categories != null) {
                    map_categories.putAll(personal_categories);
                }
            }
        }
        return map_categories;
    }

    /**
     * An empty list leaves the current list on screen, and loading ends either way.
     */
    @Override
    public void onCoworkersLoaded(ArrayList response, String message, Bundle bundle) {
        if (this.view != null) {
            if (!response.isEmpty()) {
                this.view.showList(response);
            }
            this.view.finishLoading();
        }
    }

    /**
     * Reads an int from the returned bundle and passes it to showSelectedArea before ending
     * loading; the response body is not read.
     */
    @Override
    public void onCommentResult(BaseDto response, Bundle bundle) {
        if (this.view != null) {
            this.view.showSelectedArea(bundle.getInt(StringDecoder.decode(-9119871115853443728L)));
            this.view.finishLoading();
        }
    }

    /**
     * True only for a user that ServerExperiments whitelists, and only while PowerManager reports
     * that the package is not ignoring battery optimizations. No user, or a user who is not
     * whitelisted, gives false.
     */
    @Override
    public boolean needsBatteryExemption() {
        ResponseLogin user = this.getUserData();
        if (user == null) {
            return false;
        }
        if (ServerExperiments.getInstace(context).getWhitelist(user.getId())) {
            String packageName = this.context.getPackageName();
            PowerManager pm = (PowerManager) this.context.getSystemService(StringDecoder.decode(-9119870566097629840L));
            return !pm.isIgnoringBatteryOptimizations(packageName);
        }
        return false;
    }

    /**
     * Handles the view the same way as onWallItem.
     */
    @Override
    public void onPerformed() {
        if (this.view != null) {
            this.view.hideFab();
            this.view.finishLoading();
        }
    }
}
