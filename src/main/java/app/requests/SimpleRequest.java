package app.requests;

import app.api.LaborApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the working-hours records request of a date (RequestBuilder.buildRecordsRequest); the
 * answer is only a status and message. Failures go to failureCall.
 */
public abstract class SimpleRequest extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        void onRequestDone(BaseDto response);
    }

    public static void execute(String json, Callback callback) {
        LaborApi api = ApiClient.getRetrofit().create(LaborApi.class);
        if (ApiClient.isSessionReady(true, json)) {
            api.getWorkingHoursRecords(ApiClient.getSession(json)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        callback.onRequestDone(ResponseParser.parseBaseDto((String) rawResponse.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
