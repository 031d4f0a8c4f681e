/*
 * Implements FeedRepository over a preference-style CacheDatabase and the ResponseLogin session.
 * It builds request URLs with RequestBuilder and sends them through several request helpers. It is
 * also the callback for those helpers, so responses re-enter here and are forwarded to the
 * FeedView set by setView, usually ending with finishLoading. Most methods do nothing, or return a
 * default, when no user data is available. Feed page requests carry the cached JSON in their
 * bundle so it can be compared with the response when it arrives.
 */
package app.stories;

import app.apicaller.ApiCaller;

import app.api2.ResetCommentsRequest;
import app.api2.VoidRequest;
import app.api2.VoteRequest;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DocumentDownloadTask;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import app.events.DownloadListener;

import app.autoplay.AutoplayStatus;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

class FeedRepositoryImpl implements FeedRepository, ApiCaller.ResponseCallback, VoteRequest.WallItemCallback, DownloadListener, ResetCommentsRequest.CommentResultListener, VoidRequest.VoidCallback {

    private static final String TAG = StringDecoder.decode(-9119946496824455824L);
    private final Context context;
    private final CacheDatabase preferences;
    /**
     * Set later through setView and may be null. Callbacks that check it skip all view updates,
     * while onError, showError and openDocument dereference it directly and need it to be set.
     */
    private FeedView view;

    public FeedRepositoryImpl(Context context) {
        this.context = context;
        preferences = CacheDatabase.getInstance(context);
    }

    @Override
    public String getUserId() {
        // Default returned when no user data is available.
        String userId = StringDecoder.decode(-9119946157522039440L);

        ResponseLogin userData = getUserData();

        // The stored value is looked up using the user's id itself as the key.
        if (userData != null)
            userId = preferences.getValueByKey(userData.getId());

        return userId;
    }

    @Override
    public void setUserSetting(String userId) {
        // Writes under a key derived from the logged-in user's id; without user data nothing is
        // stored.
        ResponseLogin userData = getUserData();

        if (userData != null)
            preferences.storeValue(DiagnosticMessages.userSettingKey(userData.getId()), userId);
    }

    @Override
    public void requestItemsPage(String url, int type, int page) {
        ResponseLogin userData = getUserData();

        if (userData != null) {
            // The URL passed in is only a base: RequestBuilder adds the session, type, app version
            // code and saved locale.
            url = RequestBuilder.buildItemsUrl(userData.getSessionId(), url, type, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null)
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119945745205179024L)), false);

            // The page number travels in the request bundle so the response callback can read it
            // back.
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(-9119945783859884688L), page);

            ResetCommentsRequest.send(url, bundle, this);
        }
    }

    @Override
    public void likeStory(Story story, boolean like) {
        ResponseLogin userData = getUserData();

        if (userData != null) {
            // The like flag is sent as an integer: true gives 1, false gives 0.
            String url = RequestBuilder.buildLikeUrl(userData.getSessionId(), userData.getId(), story.getId(), like ? 1 : 0, false, StringDecoder.decode(-9119946492529488528L), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            // No loading indicator is started for likes, unlike item, vote and refreshed feed
            // requests.
            VoidRequest.fetchVoid(url, this);
        }
    }

    @Override
    public void openDocument(Document document) {
        // view must be set, because its activity hosts the download task.
        new DocumentDownloadTask(view.getActivity(), document, this, 100).start();
    }

    @Override
    public AutoplayStatus getAutoplayStatus() {
        String state = StringDecoder.decode(-9119945736615244432L);

        ResponseLogin userData = getUserData();

        if (userData != null)
            state = preferences.readValue(DiagnosticMessages.autoplayKey(userData.getId()));

        // The stored string, or the default when there is no user, is turned into an
        // AutoplayStatus by the shared parser.
        return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(state);
    }

    @Override
    public void failureCall(HappyException he) {
        // Reports the error first, then ends loading so the screen's indicators and paging gate
        // are reset.
        if (view != null) {
            view.errorService(he);
            view.finishLoading();
        }
    }

    @Override
    public String getPreferenceValue(String key) {
        return preferences.readValue(DiagnosticMessages.preferenceKey(key));
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void setPreference(String key, String value) {
        preferences.storeValue(value, key);
    }

    @Override
    public String getSavedUserSetting() {
        // Unlike most methods here, this dereferences the user data without a null check, so a
        // user must be logged in.
        return preferences.readValue(DiagnosticMessages.savedUserSettingKey(getUserData().getId()));
    }

    @Override
    public void sendVote(String url, Vote vote) {
        ResponseLogin userData = getUserData();

        // Nothing is sent unless both a logged-in user and a view are present.
        if (userData != null && view != null) {
            // Only anonymous votes include the stored user value; otherwise null is passed to the
            // URL builder.
            String userId = vote.isAnnonymous() ? preferences.getValueByKey(userData.getId()) : null;

            url = RequestBuilder.buildVoteUrl(userData.getSessionId(), url, vote.getValue(), userId, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null)
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119945702255506064L)), false);

            // The response comes back through onWallItem, which asks the view to refresh, or
            // through onWallItemError.
            VoteRequest.fetchWallItem(url, this);
        }
    }

    @Override
    public HashMap getCompanyAreas() {
        ArrayList<CompanyArea> areas;

        // Always returns a map keyed by area id, empty when no user is logged in.
        HashMap mapAreas = new HashMap<>();

        ResponseLogin userData = getUserData();

        if (userData != null) {
            areas = userData.getCompany().getAreas();

            for (CompanyArea area : areas) {
                mapAreas.put(area.getId(), area);
            }

            // Personal groups are added after the company areas, so an id present in both ends up
            // mapped to the personal one. For example, company area 7 is replaced by personal
            // group 7.
            String preference = preferences.readValue(DiagnosticMessages.personalGroupsKey(userData.getId()));

            if (preference != null) {
                ResponsePersonalGroups response = null;

                // A stored value that fails to parse is ignored, leaving only the company areas in
                // the map.
                try {
                    response = ResponseParser.parsePersonalGroup(preference);
                } catch (HappyException ignored) {
                    //No se necesita hacer nada, error de parsing o similar
                }

                if (response != null) {
                    ArrayList<CompanyArea> personalAreas = response.getGroups();

                    for (CompanyArea area : personalAreas) {
                        mapAreas.put(area.getId(), area);
                    }
                }
            }
        }

        return mapAreas;
    }

    @Override
    public void setView(FeedView view) {
        this.view = view;
    }

    @Override
    public HashMap getCategoriesMap() {
        // Empty map returned when no user is logged in.
        HashMap categories = new HashMap();

        ResponseLogin userData = getUserData();

        if (userData != null) {
            // Uses the company's map as returned, then merges personal categories into it with
            // putAll, so personal entries win on equal keys.
            categories = userData.getCompany().getMapCategories();

            // getPersonalGroups returns a default instance when nothing is stored; the null check
            // covers a null coming from the parser.
            ResponsePersonalGroups response = getPersonalGroups();

            if (response != null) {
                HashMap personalCategories = response.getCategoryMap();

                if (personalCategories != null)
                    categories.putAll(personalCategories);
            }
        }

        return categories;
    }

    @Override
    public void onError(HappyException he) {
        view.errorService(he);
    }

    @Override
    public ArrayList getCachedItems(int type) {
        // Returns null, not an empty list, when no user is logged in or the cached JSON cannot be
        // parsed; parse failures are logged.
        ArrayList stories = null;
        ResponseLogin userData = getUserData();

        if (userData != null) {
            String json = preferences.readValue(DiagnosticMessages.cachedItemsKey(String.valueOf(type), userData.getId()));

            try {
                stories = ResponseParser.parseStoryArray(json);
            } catch (HappyException he) {
                AppLogger.logError(StringDecoder.decode(-9119945839694459536L), StringDecoder.decode(-9119945951363609232L), he);
            }
        }

        return stories;
    }

    @Override
    public void showError(String message) {
        view.errorService(new HappyException(message));
    }

    @Override
    public void onListLoaded(ArrayList response, Bundle metaData, String json) {
        if (view != null) {
            String itemsMetaData = metaData.getString(StringDecoder.decode(-9119946316435829392L));
            // When this metadata comes from requestFeedPage, it holds the cached JSON. An
            // identical response is then neither cached again nor shown again, but loading still
            // finishes.
            boolean cacheItem = !json.equals(itemsMetaData);

            if (cacheItem) {
                int type = metaData.getInt(StringDecoder.decode(-9119946342205633168L));

                // Only type 50 responses are written to the cache; other types are shown but not
                // stored.
                if (type == 50) {
                    ResponseLogin userData = getUserData();

                    if (userData != null) {
                        // The cache key combines the user id with an int read from the metadata,
                        // the same key form that getCachedItems and requestFeedPage read.
                        preferences.storeValue(DiagnosticMessages.cachedItemsKey(String.valueOf(metaData.getInt(StringDecoder.decode(-9119946385155306128L))), userData.getId()), json);
                    }
                }

                view.showItems(response);
            }

            view.finishLoading();
        }
    }

    @Override
    public void onWallItem(BaseDto response) {
        if (view != null) {
            // A successful vote makes the view refresh before loading ends.
            view.refresh();
            view.finishLoading();
        }
    }

    @Override
    public void onWallItemError(HappyException he) {
        failureCall(he);
    }

    @Override
    public void requestFeedPage(int type, int page, boolean refresh) {
        // Computed before the user check; with no user, no request is made and this value goes
        // unused.
        String userId = getUserId();
        String url = null;
        ResponseLogin userData = getUserData();

        if (userData != null) {
            url = RequestBuilder.buildFeedPageUrl(userData.getSessionId(), type, page, userId, AppUtils.getVersionCode(this.context), AppUtils.getSavedLocale(this.context));

            // The cached JSON for this type and user, possibly null, goes into the request bundle
            // alongside page and type, so it can be compared when the response arrives.
            String json = preferences.readValue(DiagnosticMessages.cachedItemsKey(String.valueOf(type), userData.getId()));

            // The loading indicator is shown only for explicit refreshes, not for paging requests.
            if (view != null && refresh)
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119946161817006736L)), false);

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-9119946196176745104L), json);
            bundle.putInt(StringDecoder.decode(-9119946221946548880L), page);
            bundle.putInt(StringDecoder.decode(-9119946264896221840L), type);

            ApiCaller.call(url, bundle, this);
        }
    }

    @Override
    public void onDownloadStarted(Document document) {

    }

    @Override
    public void onCommentResult(BaseDto response, Bundle metaData) {
        if (view != null) {
            // Reports the page number read from the metadata before ending loading.
            view.onPageLoaded(metaData.getInt(StringDecoder.decode(-9119946436694913680L)));
            view.finishLoading();
        }
    }

    public ResponsePersonalGroups getPersonalGroups() {

        // A default-constructed instance is returned when there is no user, no stored value or a
        // parse failure.
        ResponsePersonalGroups response = new ResponsePersonalGroups();
        ResponseLogin userData = getUserData();

        if (userData != null) {
            String personalGroupPreferenceValue = preferences.readValue(DiagnosticMessages.personalGroupsKey(userData.getId()));

            if (personalGroupPreferenceValue != null) {

                try {
                    response = ResponseParser.parsePersonalGroup(personalGroupPreferenceValue);
                } catch (HappyException he) {
                    AppLogger.logError(StringDecoder.decode(-9119945998608249488L), StringDecoder.decode(-9119946110277399184L), he);
                }
            }
        }

        return response;
    }

    @Override
    public HashMap getCategoriesTypesMap() {
        HashMap categories = new HashMap();

        ResponseLogin userData = getUserData();

        if (userData != null) {
            // Empty map without a user; otherwise the company's own map is returned directly.
            categories = userData.getCompany().getMapCategoriesTypes();
        }

        return categories;
    }

    @Override
    public void onSuccess() {
        // no-op
    }

    @Override
    public void onDownloadFinished(Document document) {

    }
}
