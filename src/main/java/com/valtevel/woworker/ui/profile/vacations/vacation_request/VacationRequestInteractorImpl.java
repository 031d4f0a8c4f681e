/*
 * Supplies the request-list presenter with user data and ticket-type profile data, cache first.
 * getSessionAccess parses the profile cached for the current user and returns it at once, then
 * starts a network fetch. When that fetch completes, onTicketSummaryLoaded compares the new
 * payload with the cached string. If they differ, it pushes the new profile to the presenter and
 * stores the payload. The presenter reference may be null, in which case every callback skips its
 * work.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import strings.StringDecoder;
import app.tickets.api.TicketSummaryFetcher;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.calendar.SessionDataSource;
import app.calendar.VacationRequestPresenterContract;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ProfileResponse;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

class VacationRequestInteractorImpl implements SessionDataSource, TicketSummaryFetcher.TicketSummaryListener {

    private static final String TAG = StringDecoder.decode(-9120338721827861136L);

    private final Context context;
    /**
     * Shared cache instance obtained from CacheDatabase.getInstance.
     */
    private final CacheDatabase apiManager;
    private VacationRequestPresenterContract listener;


    public VacationRequestInteractorImpl(Context context, VacationRequestPresenterContract listener) {
        this.context = context;
        this.listener = listener;
        apiManager = CacheDatabase.getInstance(context);
    }

    @Override
    public void onTicketSummaryLoaded(ProfileResponse response, Bundle extras, String responseData) {

        if (listener != null) {

            // Comprobar si los datos que recibo, son diferentes a los que ya tengo almacenados
            if (!responseData.equals(extras.getString(StringDecoder.decode(-9120338661698318992L)))) {
                // Si son diferentes, notificar al presenter los nuevos datos y almacenar el Value
                listener.showData(response);
                // The key is the user id prefixed with 7, the same key getSessionAccess reads, so
                // the next visit starts from this payload.
                apiManager.storeValue(DiagnosticMessages.prefixIntString(7, extras.getString(StringDecoder.decode(-9120338687468122768L))), responseData);
            }

            // Loading ends whether or not the data changed.
            listener.finishLoading();
        }
    }

    /**
     * Returns an empty ProfileResponse when there is no logged-in user or the cache cannot be
     * parsed. With no user, no network fetch is started either.
     */
    @Override
    public ProfileResponse getSessionAccess() {
        ResponseLogin responseLogin = getUserData();
        ProfileResponse sessionResponse = new ProfileResponse();
        String responseString;

        if (responseLogin != null) {
            // Leer la CacheDatabase - Validar los datos
            responseString = apiManager.readValue(DiagnosticMessages.prefixIntString(7, responseLogin.getId()));
            try {
                sessionResponse = ResponseParser.parseTypeProfileTickets(responseString);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9120338382525444752L), StringDecoder.decode(-9120338519964398224L), e);
            }

            String url = RequestBuilder.buildTypeTicketsUrl(responseLogin.getSessionId(), 7, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            // Si no hay datos en la Cache, mostrar cargando
            if (listener != null && sessionResponse.getTicketTypes().isEmpty()) {
                listener.startLoading(LanguageManager.translate(StringDecoder.decode(-9120338567209038480L)), false);
            }

            // The cached string and the user id travel with the request, so the callback compares
            // against, and stores under, the values current when the request started.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-9120338601568776848L), responseString);
            extras.putString(StringDecoder.decode(-9120338627338580624L), responseLogin.getId());

            TicketSummaryFetcher.fetchTicketSummary(url, extras, this);

        }

        return sessionResponse;
    }

    /**
     * Reports the error to the presenter and then stops its loading indicator.
     */
    @Override
    public void failureCall(HappyException e) {
        if (listener != null) {
            listener.errorService(e);
            listener.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

}
