/*
 * Backs the events screen with a cache-then-network flow: searchStories returns stories parsed
 * from the CacheDatabase copy for a filter, type, year and user, then starts a fetch whose result
 * arrives in onBundleListThird, which stores and shows it only when it differs from the stored
 * text. Favourite toggles go out through ResetCommentsRequest and come back in onCommentResult.
 * Each callback reaches the presenter through view, which attachView sets, and does nothing while
 * view is null.
 */
package app.events;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.network3.BundleListFetcherThird;

import app.api2.ResetCommentsRequest;

import strings.StringDecoder;

public class EventsDataSource
        implements EventStoriesSource,
        BundleListFetcherThird.BundleListThirdCallback,
        ResetCommentsRequest.CommentResultListener {

    private static final String TAG = StringDecoder.decode(-9119930876028400272L);
    private final Context context;
    private final CacheDatabase dataStore;
    /**
     * Set only through attachView. Until then every callback returns without effect and
     * searchStories shows no loading message, though it still reads the cache and sends the
     * request.
     */
    private EventsPresenterContract view;

    public EventsDataSource(Context host) {
        context = host;
        dataStore = CacheDatabase.getInstance(host);
    }

    @Override
    public void onBundleListThird(ArrayList content, final Bundle params, final String raw) {
        if (view != null) {
            // Rebuilds a cache key with joinFour from four values in the request bundle and reads
            // the text stored under it.
            String key = DiagnosticMessages.joinFour(params.getString(StringDecoder.decode(-9119930588265591440L)),
                    params.getString(StringDecoder.decode(-9119930622625329808L)), params.getString(StringDecoder.decode(-9119930648395133584L)),
                    params.getString(StringDecoder.decode(-9119930669869970064L)));
            String prev = dataStore.readValue(key);

            // Only cache and show the response when it differs from the stored copy
            if (!raw.equals(prev)) {
                String keyNew = DiagnosticMessages.joinFour(params.getString(StringDecoder.decode(-9119930704229708432L)),
                        params.getString(StringDecoder.decode(-9119930738589446800L)), params.getString(StringDecoder.decode(-9119930764359250576L)),
                        params.getString(StringDecoder.decode(-9119930785834087056L)));

                // The raw response text is stored, not the parsed list, because searchStories
                // parses the cached text itself with ResponseParser.
                dataStore.storeValue(keyNew, raw);
                view.showStories(content);
            }
            // Runs whether or not the data changed, so a response identical to the cache still
            // ends the loading state.
            view.finishLoading();
        }
    }

    @Override
    public void onCommentResult(BaseDto dto, Bundle params) {
        if (view != null) {
            view.onFavouriteToggled(params.getInt(StringDecoder.decode(-9119930820193825424L)));
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public ArrayList searchStories(String availableFilter, int type, int year, boolean refreshTimeline) {
        final ResponseLogin user = getUserData();
        ArrayList items = null;

        if (user != null) {
            // The cache key uses the same four values that go into the request bundle below.
            String key = DiagnosticMessages.joinFour(availableFilter, String.valueOf(type), String.valueOf(year), user.getId());
            String json = dataStore.readValue(key);

            try {
                items = ResponseParser.parseStories(json);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119930287617880720L), StringDecoder.decode(-9119930390697095824L), e);
            }
            String endpoint = RequestBuilder.buildEventsUrl(user.getSessionId(), availableFilter, type, year, refreshTimeline, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            // The loading message appears only when nothing is cached, so cached stories are not
            // hidden behind it while they refresh.
            if (view != null && TextUtils.isEmpty(json)) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119930437941736080L)), false);
            }
            Bundle configurationBundle = new Bundle();
            configurationBundle.putString(StringDecoder.decode(-9119930472301474448L), availableFilter);
            configurationBundle.putString(StringDecoder.decode(-9119930506661212816L), String.valueOf(type));
            configurationBundle.putString(StringDecoder.decode(-9119930532431016592L), String.valueOf(year));
            configurationBundle.putString(StringDecoder.decode(-9119930553905853072L), user.getId());

            // The call is asynchronous. Its result or error comes back through onBundleListThird
            // or failureCall on this object.
            BundleListFetcherThird.fetchBundleListThird(endpoint, configurationBundle, this);
        }
        return items;
    }

    @Override
    public void sendFavouriteToggle(String eventId, int month, int position) {
        final ResponseLogin user = getUserData();
        // Does nothing without a logged-in user, so no loading message is shown and no callback
        // follows.
        if (user != null) {
            String endpoint = RequestBuilder.buildEventActionUrl(user.getSessionId(), eventId, month, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119930042804744848L)), false);
            }
            Bundle metadata = new Bundle();
            // The position travels in the bundle so the response callback can use it without keeping
            // any request state here.
            metadata.putInt(StringDecoder.decode(-9119930081459450512L), position);
            ResetCommentsRequest.send(endpoint, metadata, this);
        }
    }

    @Override
    public void attachView(EventsPresenterContract target) {
        // The presenter calls this from its constructor, before it sends any request.
        view = target;
    }
}
