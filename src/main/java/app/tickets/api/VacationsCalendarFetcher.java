/*
 * Requests the vacations calendar asynchronously for a token and reports the outcome to a listener
 * defined by the vacation calendar contract. A token that fails the request check is never
 * enqueued and is reported as a bad request. A transport failure becomes a connection error. A
 * received response passes a status check, is parsed, and goes to the listener with the caller's
 * bundle and the raw body.
 */
package app.tickets.api;

import app.util.ResponseParser;

import android.os.Bundle;

import app.base.ApiChecker;

import app.network.ApiCallback;
import app.network.ApiClient;

import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.api.TicketService;

import vacationsapi.VacationCalendarContract;

/**
 * Fetches the vacations calendar from the API.
 *
 * Usage:
 * <pre>
 * {@code
 * VacationsCalendarFetcher.fetchVacationsCalendar(token, bundle, listener);
 * }
 * </pre>
 */
public abstract class VacationsCalendarFetcher extends ApiChecker {

    /**
     * Fetches the vacations calendar.
     *
     * @param token    request data
     * @param bundle   bundle forwarded to the callback
     * @param listener callback
     */
    public static void fetchVacationsCalendar(String token, Bundle bundle,
                                               final VacationCalendarContract.VacationCalendarListener listener) {
        TicketService service = ApiClient.getInstance().create(TicketService.class);

        // An invalid token is reported synchronously, before this method returns; every other
        // outcome arrives later through the callback.
        if (ApiClient.isValidRequest(true, token)) {
            service.vacationsCalendar(ApiClient.createBody(token)).enqueue(new ApiCallback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listener.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> result) {
                    try {
                        // The status check runs first, so a body is only parsed after its code
                        // passes.
                        ApiChecker.checkStatus(result.code());
                        ResponseVacationsCalendar response = ResponseParser.parseVacationsCalendar(result.body());
                        // The bundle is handed back exactly as the caller passed it in.
                        listener.onVacationsCalendarLoaded(response, bundle, result.body());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
