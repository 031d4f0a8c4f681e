package requests;

import android.os.Bundle;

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
 * Fetches the working-hours status of the session in json (RequestBuilder.buildWorkingHoursStatusRequest
 * and the like) and hands it back with the caller's extras. An answer the server refuses goes to
 * onException; no answer, or no session, goes to failureCall.
 */
public abstract class StatusRequester extends ApiChecker {

    public interface StatusListener extends ApiFailureListener {
        void onSuccess(ResponseWorkingHoursStatus response, Bundle data);

        void onException(HappyException exception);
    }

    /**
     * data is never read here. It comes back unchanged with the status so the caller can tell
     * which request answered.
     */
    public static void request(String json, Bundle data, StatusListener listener) {
        LaborApi api = ApiClient.getRetrofit().create(LaborApi.class);
        if (ApiClient.isSessionReady(true, json)) {
            api.getWorkingHoursStatus(ApiClient.getSession(json)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        // A refused code skips the parse; the HappyException goes to onException.
                        checkCode(rawResponse.code());
                        ResponseWorkingHoursStatus response =
                                ResponseParser.parseWorkingHoursStatus((String) rawResponse.body());
                        listener.onSuccess(response, data);
                    } catch (HappyException e) {
                        // Status and parse errors go to onException, not failureCall, so listeners
                        // need both paths.
                        listener.onException(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Transport failures alone use failureCall; the Throwable is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Without a session nothing is enqueued and a bad request is reported at once.
            listener.failureCall(new BadRequestException());
        }
    }
}
