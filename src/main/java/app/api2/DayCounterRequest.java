/*
 * Fetches the day counter for a session key through the WallApi and hands the parsed result, the
 * caller's extras and the raw JSON body to a DayCounterCallback. The call is enqueued
 * asynchronously, so fetchDayCounter returns before any callback fires. Every failure path ends in
 * failureCall with a HappyException subtype instead of a result: a session that is not ready, a
 * rejected status code or a transport error.
 */
package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public abstract class DayCounterRequest extends ApiChecker {

    public interface DayCounterCallback extends ApiFailureListener {
        /**
         * Receives the parsed counter, the same extras bundle that was passed to fetchDayCounter,
         * and the unparsed body text.
         */
        void onDayCounterLoaded(ResponseDayCounter response, Bundle extras, String __jsonString);
    }

    public static void fetchDayCounter(String key, Bundle extras, DayCounterCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        if (ApiClient.isSessionReady(true, key)) {
            api.listCounter(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        // checkCode runs first, so a rejected status throws before the body is
                        // parsed and onDayCounterLoaded is never reached.
                        ResponseDayCounter response = ResponseParser.parseDayCounter((String) rawResponse.body());
                        callback.onDayCounterLoaded(response, extras, (String) rawResponse.body());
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
