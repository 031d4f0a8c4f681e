package app.api2;

import com.valtevel.woworker.dto.response.ResponseActiveCalendars;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.WallApi;
import app.util.ResponseParser;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;

/**
 * Capa CalendarApi
 */
public abstract class CalendarApi extends ApiChecker {

    public static void fetchCalendars(String json, final CalendarCallback callback) {
        WallApi webService = ApiClient.getService().create(WallApi.class);

        // Invalid JSON fails right away with BadRequestException, and no network call is made.
        if (ApiClient.validate(true, json)) {

            retrofit2.Call call = webService.getActiveCalendars(ApiClient.encode(json));

            call.enqueue(new ApiCallback() {

                @Override
                public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                    try {
                        check(response.code());

                        ResponseActiveCalendars responseActiveCalendars = ResponseParser.parseActiveCalendars((String) response.body());

                        // The raw body is passed along with the parsed calendars, for example so
                        // the caller can cache it.
                        callback.onCalendars(responseActiveCalendars, (String) response.body());
                    } catch (HappyException bre) {
                        // Server, parse, transport and validation errors all end in
                        // onCalendarsError, each with a different exception type.
                        callback.onCalendarsError(bre);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable t) {
                    callback.onCalendarsError(new ConnectionServiceException());
                }

            });
        } else {
            callback.onCalendarsError(new BadRequestException());
        }
    }

    /**
     * Errors come through onCalendarsError rather than failureCall.
     */
    public interface CalendarCallback extends ApiFailureListener {

        void onCalendars(ResponseActiveCalendars responseActiveCalendars, String json);

        void onCalendarsError(HappyException bre);

    }

}
