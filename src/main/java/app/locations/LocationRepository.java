/*
 * Gets location events for an area in two steps. loadLocations returns events parsed from the
 * local cache at once and starts a network fetch. onBundleList later stores the raw response in
 * the cache and hands the parsed list to the attached presenter. attachView must come first, since
 * results and failures that arrive with no view are dropped. Without logged-in user data nothing
 * is read or fetched, and an empty list is returned.
 */
package app.locations;


import app.util.AppLogger;
import app.util.AppUtils;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.network3.BundleListFetcher;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

public class LocationRepository implements LocationDataSource, BundleListFetcher.BundleListCallback {

    private static final String TAG = StringDecoder.decode(-9119925009103073936L);

    private final Context context;
    private final CacheDatabase storage;

    /**
     * Set by attachView. While null, fetched lists and errors are dropped, and the response is not
     * cached.
     */
    private LocationPresenterContract view;

    public LocationRepository(Context context) {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(LocationPresenterContract view) {
        this.view = view;
    }

    @Override
    public void onBundleList(ArrayList parsedList, Bundle params, String rawResponse) {
        if (view != null) {

            // The raw response is cached before the presenter gets the parsed list.
            storage.storeValue(
                    DiagnosticMessages.formatPair(params.getString(StringDecoder.decode(-9119924940383597200L)),
                    params.getString(StringDecoder.decode(-9119924974743335568L))), rawResponse);

            view.onEventsLoaded(parsedList);
        }
    }

    @Override
    public ArrayList loadLocations(String areaId) {

        ResponseLogin userData = getUserData();
        ArrayList cachedEvents = new ArrayList();

        if (userData != null) {

            // Cached events are returned right away; fresh ones arrive through onBundleList
            String cache = storage.readValue(DiagnosticMessages.formatPair(areaId, userData.getId()));
            // A failed parse is only logged, so cachedEvents stays the empty list and the fetch
            // still starts.
            try {
                cachedEvents = ResponseParser.parseLocationEvents(cache);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119924510886867600L),
                        StringDecoder.decode(-9119924644030853776L), e);
            }

            String url = RequestBuilder.buildLocationsRequest(
                    userData.getSessionId(),
                    areaId,
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));

            // The area id and user id travel with the request, so onBundleList can build the cache
            // key from params alone.
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(-9119924691275494032L), areaId);
            params.putString(StringDecoder.decode(-9119924725635232400L), userData.getId());

            BundleListFetcher.fetchBundleList(url, params, this);
        }

        return cachedEvents;
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }
}
