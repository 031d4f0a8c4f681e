/*
 * Serves the wall and profile screens by combining cached data from CacheDatabase with network
 * requests, and reports results back to an attached ProfileWallPresenterContract. Request methods
 * read the logged-in session, build a request string with RequestBuilder, optionally show a
 * progress message, and pass this presenter as the callback. The callbacks end loading on the view
 * and hand on data or errors, and do nothing while no view is attached. Cache reads for areas,
 * categories, profiles and wall posts go through keys built by DiagnosticMessages, most of them
 * scoped by the logged-in user's id.
 */
package app.wall;

import app.api2.CompanyAreaApi;
import app.api2.PerformRequest;
import app.api2.ProfileInfoRequest;
import app.api2.VoidRequest;
import app.api2.VoteRequest;
import app.api2.WallRequest;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DocumentDownloadTask;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import ui.area.AreaDialog;
import ui.area.AreaListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.events.DownloadListener;

import app.autoplay.AutoplayStatus;

import java.util.ArrayList;
import java.util.HashMap;

import strings.StringDecoder;

public class WallPresenter implements WallRepository, ProfileInfoRequest.ProfileCallback, WallRequest.WallCallback, AreaListener, CompanyAreaApi.CompanyAreaCallback, PerformRequest.PerformCallback, VoteRequest.WallItemCallback, DownloadListener, VoidRequest.VoidCallback
{
    private static final String CONSTANT = StringDecoder.decode(-9120327499078316688L);

    private final Context context;
    /**
     * Null until attachView is called. Every callback checks it before touching the screen, so a
     * response that arrives with no view attached is dropped.
     */
    private ProfileWallPresenterContract view;

    /**
     * Shared cache instance, fetched once in the constructor and used for every read and write
     * below.
     */
    private final CacheDatabase storage;

    public WallPresenter(final Context context)
    {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }

    /**
     * Replaces any earlier view. sendVote, subscribe, openGroup, sendWallPost and getGroup do
     * nothing until a view is attached.
     */
    @Override
    public void attachView(ProfileWallPresenterContract view)
    {
        this.view = view;
    }

    /**
     * Wraps the text in a HappyException so it reaches the view through the same errorService path
     * as request failures.
     */
    @Override
    public void showError(String message)
    {
        if (view != null)
        {
            view.errorService(new HappyException(message));
        }
    }

    @Override
    public void onSuccess() {}

    /**
     * Takes the value first and the key second, but stores them as key then value.
     */
    @Override
    public void saveString(final String value, final String key)
    {
        storage.storeValue(key, value);
    }

    /**
     * The key is mapped through DiagnosticMessages.safeStringKey before the read, whereas
     * saveString stores under the key exactly as given.
     */
    @Override
    public String getSafeString(final String key)
    {
        return storage.readValue(DiagnosticMessages.safeStringKey(key));
    }

    @Override
    public void savePreference(final String value)
    {
        // Uses one fixed key, so each call overwrites the previous preference.
        storage.storeValue(DiagnosticMessages.preferenceKey(), value);
    }

    @Override
    public ArrayList loadCachedAreas()
    {
        return storage.getLoginsFromList(storage.readValue(DiagnosticMessages.loginsKey()));
    }

    /**
     * Returns an empty map when no user is logged in. Otherwise it starts from the company's
     * category map and then merges the personal group categories, so a personal entry replaces a
     * company entry with the same key.
     */
    @Override
    public HashMap getCategoriesMap()
    {
        HashMap categoriesTypes = new HashMap<>();

        final ResponseLogin responseLogin = getUserData();

        if (responseLogin != null)
        {
            categoriesTypes = responseLogin.getCompany().getMapCategories();

            final ResponsePersonalGroups personalGroups = loadPersonalGroups();

            if (personalGroups != null)
            {
                final HashMap types = personalGroups.getCategoryMap();

                if (types != null)
                {
                    categoriesTypes.putAll(types);
                }
            }
        }

        return categoriesTypes;
    }

    /**
     * Builds a map keyed by area id: company areas first, then personal groups. A group with the
     * same id replaces the company area, e.g. company ids 1 and 2 plus group id 2 leave area 1
     * from the company and area 2 from the groups.
     */
    @Override
    public HashMap getAreasMap()
    {
        final HashMap areas = new HashMap<>();

        final ResponseLogin responseLogin = getUserData();

        if (responseLogin != null)
        {
            final ArrayList<CompanyArea> areaList = responseLogin.getCompany().getAreas();
            for (CompanyArea area : areaList)
            {
                areas.put(area.getId(), area);
            }

            final String groups = storage.readValue(DiagnosticMessages.personalGroupsKey(responseLogin.getId()));

            if (groups != null)
            {
                ResponsePersonalGroups personalGroups = null;

                try
                {
                    // A parse failure is swallowed, so the map then holds only the company areas.
                    personalGroups = ResponseParser.parsePersonalGroup(groups);
                }
                catch (HappyException ignored) {}

                if (personalGroups != null)
                {
                    final ArrayList<CompanyArea> groupList = (ArrayList<CompanyArea>) personalGroups.getGroups();

                    for (CompanyArea area : groupList)
                    {
                        areas.put(area.getId(), area);
                    }
                }
            }
        }

        return areas;
    }

    @Override
    public HashMap getCategoryTypesMap()
    {
        HashMap categoriesTypes = new HashMap<>();

        final ResponseLogin responseLogin = getUserData();

        if (responseLogin != null)
        {
            categoriesTypes = responseLogin.getCompany().getMapCategoriesTypes();
        }

        return categoriesTypes;
    }

    /**
     * Callers treat a null result as no logged-in user and skip their work.
     */
    @Override
    public ResponseLogin getUserData()
    {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Returns null when the cached text for this id fails to parse.
     */
    @Override
    public ResponseProfile loadProfile(final String id)
    {
        final String cached = storage.getValueForSection(id);

        ResponseProfile profile = null;

        try
        {
            profile = ResponseParser.parseProfileInfo(cached);
        }
        catch (HappyException ex) {}

        return profile;
    }

    /**
     * Reads the entry that onWallLoaded writes under the same wallPostsKey(id).
     */
    @Override
    public ArrayList loadWallPosts(final String id)
    {
        return storage.getWallPosts(DiagnosticMessages.wallPostsKey(id));
    }

    /**
     * Looks the area up through an AreaDialog with this presenter as its listener. Returns null
     * when there is no login or no view.
     */
    @Override
    public CompanyArea getGroup(final int idArea)
    {
        final ResponseLogin response = getUserData();

        CompanyArea area = null;

        if (response != null && view != null)
        {
            final AreaDialog areaDialog = new AreaDialog(view.getActivity(), response, this);

            area = areaDialog.findArea(String.valueOf(idArea), false, true, true, 1550);
        }

        return area;
    }

    /**
     * The default is kept only when no user is logged in; with a login, the value stored under the
     * user's autoplay key is parsed as it is.
     */
    @Override
    public AutoplayStatus createFilter()
    {
        final String defaultValue = StringDecoder.decode(-9120327434653807248L);

        final ResponseLogin response = getUserData();

        String prefValue = defaultValue;

        if (response != null)
        {
            prefValue = storage.readValue(DiagnosticMessages.autoplayKey(response.getId()));
        }

        return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(prefValue);
    }

    @Override
    public void sendVote(final String id, final Vote vote)
    {
        final ResponseLogin responseLogin = getUserData();

        if (responseLogin != null && view != null)
        {
            // Only anonymous votes carry the value stored under the user's id; other votes send
            // null.
            final String anon = vote.isAnnonymous() ? storage.getValueByKey(responseLogin.getId()) : null;

            final String request = RequestBuilder.buildVoteRequest(responseLogin.getSessionId(), id, vote.getValue(), anon, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null)
            {
                view.showProgressMessage(LanguageManager.translate(StringDecoder.decode(-9120327275740017296L)));
            }

            // The reply arrives in onWallItem, and a failure in onWallItemError.
            VoteRequest.fetchWallItem(request, this);
        }
    }

    /**
     * The response body is not read; a successful vote only stops the refresh indicator and ends
     * loading.
     */
    @Override
    public void onWallItem(final BaseDto response)
    {
        if (view != null)
        {
            view.setRefreshing(false);

            view.finishLoading();
        }
    }

    @Override
    public void onWallItemError(final HappyException exc)
    {
        // Routes vote failures through failureCall so they behave like other request errors.
        failureCall(exc);
    }

    @Override
    public void failureCall(final HappyException exc)
    {
        if (view != null)
        {
            // Ending loading first closes the progress display before the error is shown.
            view.finishLoading();

            view.errorService(exc);
        }
    }

    @Override
    public void subscribe(final String idCategory)
    {
        final ResponseLogin responseLogin = getUserData();

        if (responseLogin != null && view != null)
        {
            final String typeValue = StringDecoder.decode(-9120327172660802192L);
            final String extraValue = StringDecoder.decode(-9120327176955769488L);
            // The request always carries a single category id, with selected false and action 1.
            final ArrayList<String> ids = new ArrayList<>();
            ids.add(idCategory);

            final boolean selected = false;
            final int action = 1;

            final String request = RequestBuilder.buildSubscribeRequest(responseLogin.getSessionId(), selected, action, typeValue, null, extraValue, ids, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null)
            {
                view.showProgressMessage(LanguageManager.translate(StringDecoder.decode(-9120327181250736784L)));
            }

            // The reply reaches onCompanyArea, which opens the returned area.
            CompanyAreaApi.fetchCompanyArea(request, this);
        }
    }

    @Override
    public void openGroup(final String id)
    {
        final ResponseLogin response = getUserData();

        if (response != null && view != null)
        {
            final AreaDialog areaDialog = new AreaDialog(view.getActivity(), response, this);

            // The outcome comes back through the AreaListener callbacks on this presenter, such as
            // onAreaSelected.
            areaDialog.forceFetchArea(id, true, false, false, 1555);
        }
    }

    /**
     * Needs only a login, not a view; the view is used just for the optional progress message.
     */
    @Override
    public void requestWallPage(final int page, final boolean showLoading, final String id)
    {
        final ResponseLogin response = getUserData();

        if (response != null)
        {
            if (view != null && showLoading)
            {
                view.showProgressMessage(LanguageManager.translate(StringDecoder.decode(-9120326979387273872L)));
            }

            // The same per-user stored value that sendVote adds to anonymous votes.
            final String existing = storage.getValueByKey(response.getId());

            final String request = RequestBuilder.buildWallRequest(response.getSessionId(), existing, id, page, 0, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            // The extras travel with the request and come back in onWallLoaded, which reads the
            // wall id from them to build the cache key.
            final Bundle extras = new Bundle();

            extras.putString(StringDecoder.decode(-9120327013747012240L), id);

            final String other = RequestBuilder.buildRequestKey(StringDecoder.decode(-9120327129711129232L), request);

            extras.putString(StringDecoder.decode(-9120327060991652496L), String.valueOf(-3));

            extras.putString(StringDecoder.decode(-9120327086761456272L), other);

            WallRequest.fetchWall(request, extras, this);
        }
    }

    /**
     * Success reaches onPerformed, which clears the view's data; failure goes to failureCall.
     */
    @Override
    public void sendWallPost(final String comment, final String destination)
    {
        final ResponseLogin data = getUserData();

        if (data != null && view != null)
        {
            final String request = RequestBuilder.buildPostRequest(data.getSessionId(), comment, destination, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null)
            {
                view.showProgressMessage(LanguageManager.translate(StringDecoder.decode(-9120327241380278928L)));
            }

            PerformRequest.performAction(request, this);
        }
    }

    @Override
    public void downloadDocument(final Document doc)
    {
        // Unlike the other methods, this one reads the view without a null check, so a view must
        // be attached before it is called.
        final Activity current = view.getActivity();

        // This presenter is the download listener; its start and finish callbacks below are empty.
        new DocumentDownloadTask(current, doc, this, 100).start();
    }

    /**
     * AreaDialog calls this after lookups started by openGroup or getGroup; the flags are passed
     * on to the view's updateArea.
     */
    @Override
    public void onAreaSelected(final CompanyArea area, final boolean mustSave, final boolean shouldEdit, final boolean shouldRefresh)
    {
        if (view != null)
        {
            view.updateArea(area, shouldEdit, mustSave, shouldRefresh);
        }
    }

    @Override
    public void onProfileWithUser(final ResponseProfile response, final String profileId)
    {
        if (view != null)
        {
            if (response != null)
            {
                // The profile id the request used is cached under the returned profile's own id
                // before the profile is shown.
                storage.storeValue(DiagnosticMessages.profileKey(response.getId()), profileId);

                view.showProfile(response);
            }
            else
            {
                // A null profile ends loading before the error screen is shown.
                view.finishLoading();

                view.showProfileError();
            }
        }
    }

    @Override
    public void onDownloadFinished(Document doc)
    {

    }

    @Override
    public void onDownloadStarted(Document doc)
    {

    }

    @Override
    public void onPerformed()
    {
        if (view != null)
        {
            // Clears the view's data after a successful wall post, then ends loading.
            view.clearData();

            view.finishLoading();
        }
    }

    @Override
    public void onCompanyArea(final CompanyArea response)
    {
        if (view != null)
        {
            if (response != null)
            {
                view.openArea(response);
            }

            // Loading ends whether or not an area came back.
            view.finishLoading();
        }
    }

    @Override
    public void onCoworkerSelected(final CompanyArea area, boolean success, final Coworker coworker)
    {

    }

    /**
     * Not part of WallRepository; getCategoriesMap uses it. Returns null when no user is logged in
     * or when parsing fails, and logs the failure.
     */
    public ResponsePersonalGroups loadPersonalGroups()
    {
        final ResponseLogin responseLogin = getUserData();

        ResponsePersonalGroups areaList = null;

        if (responseLogin != null)
        {
            final String groups = storage.readValue(DiagnosticMessages.personalGroupsKey(responseLogin.getId()));

            try
            {
                areaList = ResponseParser.parsePersonalGroup(groups);
            }
            catch (HappyException ex)
            {
                AppLogger.logError(StringDecoder.decode(-9120327310099755664L), StringDecoder.decode(-9120327387409166992L), ex);
            }
        }

        return areaList;
    }

    /**
     * Fetches a profile; the result goes to onProfileWithUser and failures go to onError.
     */
    @Override
    public void requestAction(final String id, final boolean showLoading)
    {
        final ResponseLogin response = getUserData();

        if (response != null)
        {
            final String request = RequestBuilder.buildProfileRequest(id, response.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null && showLoading)
            {
                view.showProgressMessage(LanguageManager.translate(StringDecoder.decode(-9120326945027535504L)));
            }

            ProfileInfoRequest.fetchProfile(request, this);
        }
    }

    /**
     * Only forwards the error; unlike failureCall and onWallError, it does not call finishLoading.
     */
    @Override
    public void onError(final HappyException exc)
    {
        if (view != null)
        {
            view.errorService(exc);
        }
    }

    @Override
    public void onWallLoaded(final ResponseWall response, final Bundle extras, final String other)
    {
        if (view != null)
        {
            if (response != null)
            {
                // An empty response or a null filtered list skips both the cache write and
                // showWall, but loading still ends.
                final ArrayList list = response.getFilteredWall();

                if (list != null)
                {
                    final String id = extras.getString(StringDecoder.decode(-9120327443243741840L), StringDecoder.decode(-9120327490488382096L));

                    final String existing = DiagnosticMessages.wallPostsKey(id);

                    // Stores the request text handed back as other under wallPostsKey(id), the
                    // entry loadWallPosts reads later.
                    storage.storeValue(existing, other);

                    view.showWall(list);
                }
            }

            view.finishLoading();
        }
    }

    @Override
    public void onWallError(final HappyException exc)
    {
        if (view != null)
        {
            view.finishLoading();

            view.errorService(exc);
        }
    }

    /**
     * isRemove becomes 1 in the request and false becomes 0. No progress message is shown and no
     * view is needed; the reply goes to the VoidRequest callback.
     */
    @Override
    public void likeStory(final Story story, final boolean isRemove)
    {
        final ResponseLogin data = getUserData();

        if (data != null)
        {
            String request = null;

            // Only an event with a nonzero event date sends the event flag and its date; an event
            // whose date is 0 takes the plain branch with the flag set to false.
            if (story.isEvent() && story.getIdEventDate() != 0)
            {
                request = RequestBuilder.buildLikeRequest(data.getSessionId(), data.getId(), story.getId(), isRemove ? 1 : 0, story.isEvent(), String.valueOf(story.getIdEventDate()), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            }
            else
            {
                request = RequestBuilder.buildLikeRequest(data.getSessionId(), data.getId(), story.getId(), isRemove ? 1 : 0, false, StringDecoder.decode(-9120327494783349392L), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            }

            VoidRequest.fetchVoid(request, this);
        }
    }
}
