/*
 * Loads an area's event types for the logged-in user in two stages: loadEventTypes returns the
 * list cached under the area and user id, then starts a network fetch. When the fetch finishes,
 * onBundleListAlt stores the raw response under that same key and passes the parsed list to the
 * attached view. Failures go to the view's errorService. attachView must run before results
 * arrive, because with no view attached they are dropped, and so is the cache write.
 */
package app.eventtype;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.network3.BundleListFetcherAlt;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class EventTypeLoader implements EventTypeLoaderContract, BundleListFetcherAlt.BundleListAltCallback {

    private static final String tag = StringDecoder.decode(-9119926142974440080L);

    private final Context context;
    private final CacheDatabase store;
    /**
     * Set by attachView; while it is null, results and failures are ignored.
     */
    private EventTypePickerContract view;

    public EventTypeLoader (Context context) {

        this.context = context;
        this.store = CacheDatabase.getInstance(context);
    }

    @Override
    public void onBundleListAlt(ArrayList arrayList, Bundle requestBundle, String response) {

        if (view != null) {

            // Rebuilds the cache key from the area and user ids carried in the request bundle, so
            // it matches the key loadEventTypes reads.
            final String key = DiagnosticMessages.formatPairAlt(requestBundle.getString(StringDecoder.decode(-9119926074254963344L)), requestBundle.getString(StringDecoder.decode(-9119926108614701712L)));
            store.storeValue(key, response);
            view.onEventTypesReceived(arrayList);
        }
    }

    // Returns the cached list right away; the fresh list is delivered later through onBundleListAlt.
    @Override
    public ArrayList loadEventTypes(String area_id) {

        ResponseLogin user = getUserData();
        ArrayList result = new ArrayList();

        // With no logged-in user, nothing is read or fetched and an empty list is returned.
        if (user != null) {

            final String storedValue = store.readValue(DiagnosticMessages.formatPairAlt(area_id, user.getId()));

            try {

                // A cached value that fails to parse is logged and the empty list is kept, so the
                // caller still gets a non-null list.
                result = ResponseParser.parseEventTypes(storedValue);

            } catch(HappyException ex) {

                AppLogger.logError(StringDecoder.decode(-9119925679117972112L), StringDecoder.decode(-9119925795082089104L), ex);
            }

            final String url = RequestBuilder.getEventTypesUrl(user.getSessionId(), area_id, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            Bundle bundle = new Bundle();
            // The area and user ids travel in the bundle so the callback can build the cache key
            // without keeping extra state.
            bundle.putString(StringDecoder.decode(-9119925842326729360L), area_id);
            bundle.putString(StringDecoder.decode(-9119925876686467728L), user.getId());

            BundleListFetcherAlt.fetchBundleListAlt(url, bundle, this);
        }

        return result;
    }

    @Override
    public void attachView(EventTypePickerContract view) {

        this.view = view;
    }

    @Override
    public void failureCall(HappyException ex) {

        if (view != null) {

            view.errorService(ex);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }
}
