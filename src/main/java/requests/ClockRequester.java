package requests;

import app.api.LaborApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a clock-in or clock-out (RequestBuilder.buildClockRequest); the answer is the working-hours
 * status after the clock. Refused answers, no answer and no session all go to failureCall.
 */
public abstract class ClockRequester extends ApiChecker {

    public interface ClockListener extends ApiFailureListener {
        void onStatusLoaded(ResponseWorkingHoursStatus status);
    }

    /**
     * Without a session in json nothing is enqueued, and BadRequestException reaches the listener
     * at once, on the calling thread.
     */
    public static void request(String json, ClockListener listener) {
        LaborApi api = ApiClient.getRetrofit().create(LaborApi.class);
        if (ApiClient.isSessionReady(true, json)) {
            api.clock(ApiClient.getSession(json)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        // If checkCode refuses the code, the parse is skipped, so onStatusLoaded
                        // only gets accepted answers.
                        checkCode(rawResponse.code());
                        // The call is untyped, hence the cast; the body is read as the answer
                        // text.
                        listener.onStatusLoaded(
                                ResponseParser.parseWorkingHoursStatus((String) rawResponse.body()));
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // The cause is dropped, so every transport failure looks the same to the
                    // listener.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
