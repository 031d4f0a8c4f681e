package services;

import app.api.LaborApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseIntroduction;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the working-hours introduction cards for the session in json; failures go to
 * failureCall.
 */
public abstract class ServiceCaller extends ApiChecker {

    public interface ServiceCallback extends ApiFailureListener {
        void onIntroductionResponse(ResponseIntroduction response);
    }

    /**
     * Without a session nothing is enqueued, and BadRequestException reaches the callback at once.
     */
    public static void execute(String json, ServiceCallback callback) {
        LaborApi api = ApiClient.getRetrofit().create(LaborApi.class);
        if (ApiClient.isSessionReady(true, json)) {
            api.getIntroduction(ApiClient.getSession(json)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        // If checkCode refuses the code, the parse is skipped, so
                        // onIntroductionResponse only sees accepted answers.
                        checkCode(rawResponse.code());
                        callback.onIntroductionResponse(ResponseParser.parseIntroduction((String) rawResponse.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Every transport failure is reported alike; the Throwable is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
