package vacationsapi;

import android.os.Bundle;

import app.api.TicketService;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the user's vacation calendar for a month (TicketService.vacationsCalendar). The parsed
 * calendar comes back with the bundle given at the start and the raw answer.
 */
public abstract class VacationCalendarContract extends ApiChecker {

    public interface VacationCalendarListener extends ApiFailureListener {
        void onVacationsCalendarLoaded(ResponseVacationsCalendar calendar, Bundle bundle, String response);
    }

    /**
     * listener must not be null, since every path calls it. The bundle comes back as the same
     * reference, so the caller can tell which request an answer belongs to.
     */
    public static void fetchVacationsCalendar(String json, final Bundle bundle, final VacationCalendarListener listener) {
        TicketService service = ApiClient.getInstance().create(TicketService.class);
        // A request built without a session is not sent.
        if (ApiClient.isValidRequest(true, json)) {
            service.vacationsCalendar(ApiClient.createBody(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // A parse failure that throws HappyException reaches failureCall the same
                        // way a refused status does.
                        ResponseVacationsCalendar calendar = ResponseParser.parseVacationsCalendar(response.body());
                        // The raw body is passed on as well as the parsed calendar.
                        listener.onVacationsCalendarLoaded(calendar, bundle, response.body());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, and every transport failure is reported as a
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
