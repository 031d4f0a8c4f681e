package app.daycounter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.DayCounterRequest;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import strings.StringDecoder;

/**
 * This class is responsible for fetching and managing the data for the days counter.
 * It implements the {@link DayCounterRequest.DayCounterCallback} interface to handle the asynchronous response from the network request.
 * It also implements the {@link DaysCounterSource} interface used by the presenter.
 */
public class DaysCounterModel implements DayCounterRequest.DayCounterCallback, DaysCounterSource {
    private static final String TAG = StringDecoder.decode(-9119910698272043664L);
    private final Context context;
    private final CacheDatabase preferences;
    private DaysCounterListener listener;

    /**
     * Creates an instance of the model.
     *
     * @param context The application context.
     */
    public DaysCounterModel(Context context) {
        this.context = context;
        this.preferences = CacheDatabase.getInstance(this.context);
    }

    /**
     * This method retrieves the currently logged-in user's information.
     *
     * @return A {@link ResponseLogin} object containing the user's information, or null if the user is not logged in.
     */
    @Override
    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * This method sets the listener for the presenter to communicate with the model.
     *
     * @param presenter The presenter that will communicate with the model.
     */
    @Override
    public void setListener(DaysCounterListener presenter) {
        this.listener = presenter;
    }

    /**
     * This method loads the days counter data for a given area and category.
     *
     * @param idArea     The ID of the area for which to load the counter data.
     * @param idCategory The ID of the category for which to load the counter data.
     * @return A {@link ResponseDayCounter} object read from the cache, or null if there is none or it could not be parsed.
     */
    @Override
    public ResponseDayCounter loadDayCounter(String idArea, String idCategory) {

        ResponseLogin login = getLogin();
        // Stays null when there is no login, no cached entry or the cached text fails to parse.
        ResponseDayCounter daysCounter = null;

        if (null != login) {

            // The cache key is built from area, category and user id, so each combination has its
            // own entry.
            String localCacheFetch = preferences.readValue(DiagnosticMessages.formatQTriple(idArea, idCategory, login.getId()));

            // Parsing is skipped for null or empty text, and a parse error is logged instead of
            // rethrown.
            if (!TextUtils.isEmpty(localCacheFetch)) {
                try {
                    daysCounter = ResponseParser.parseDayCounter(localCacheFetch);
                } catch (HappyException error) {
                    AppLogger.logError(StringDecoder.decode(-9119910268775314064L),
                            StringDecoder.decode(-9119910341789758096L), error);
                }
            }

            // The token is read from preferences under the user id and included in the request
            // URL.
            String token = preferences.getValueByKey(login.getId());
            String endpoint = RequestBuilder.buildDayCounterUrl(login.getSessionId(), token,
                    login.getId(), idArea, idCategory, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-9119910389034398352L), idArea);
            bundle.putString(StringDecoder.decode(-9119910414804202128L), idCategory);
            bundle.putString(StringDecoder.decode(-9119910466343809680L), login.getId());
            // The cached text is stored in the bundle so the callback can compare it with the
            // network response.
            bundle.putString(StringDecoder.decode(-9119910500703548048L), localCacheFetch);

            // The message is shown only when no cached text exists, so a cache hit loads without a
            // message.
            if (listener != null && TextUtils.isEmpty(localCacheFetch)) {
                listener.showMessage(LanguageManager.translate(
                        StringDecoder.decode(-9119910526473351824L)));
            }

            DayCounterRequest.fetchDayCounter(endpoint, bundle, this);
        }
        return daysCounter;
    }

    /**
     * This method handles failure response from the request.
     *
     * @param error The error that occurred.
     */
    @Override
    public void failureCall(HappyException error) {
        if (listener != null) {
            // The error is reported before loading ends, which is the reverse of the order used in
            // the expenses model.
            listener.errorService(error);
            listener.finishLoading();
        }
    }

    /**
     * This method handles successful response from the request.
     * It updates the listener with the fetched counter data.
     *
     * @param days         The counter data fetched from the server.
     * @param bundle       The bundle containing the request parameters.
     * @param fromInternet The raw response, stored in the cache when it differs from the cached value.
     */
    @Override
    public void onDayCounterLoaded(ResponseDayCounter days, Bundle bundle, String fromInternet) {
        if (listener != null) {
            // A null result skips the cache and the screen, but loading still finishes.
            if (days != null) {
                String areaResponse = bundle.getString(StringDecoder.decode(-9119910560833090192L));

                // A response equal to the cached text is neither stored nor shown again. A null
                // raw response would throw here.
                if (!fromInternet.equals(areaResponse)) {
                    preferences.storeValue(
                            DiagnosticMessages.formatQTriple(
                                    bundle.getString(StringDecoder.decode(-9119910586602893968L)),
                                    bundle.getString(StringDecoder.decode(-9119910612372697744L)),
                                    bundle.getString(StringDecoder.decode(-9119910663912305296L))),
                            fromInternet);
                    // The cache is written before the presenter is notified, using the area,
                    // category and user id that were sent with the request.
                    listener.showCounter(days);
                }
            }
            listener.finishLoading();
        }

    }
}
