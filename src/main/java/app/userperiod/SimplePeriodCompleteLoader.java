/*
 * Fetches a UserPeriodComplete for an evaluation id and reports it through
 * SimplePeriodCompleteCallback, an interface that ListenerPeriodCompleteLoader also uses for its
 * results. The id is checked, the call is queued, and the response is status-checked and then
 * parsed. Success passes only the object and the extras, with no raw JSON, and every failure path
 * shown calls failureCall.
 */
package app.userperiod;

import android.os.Bundle;

import app.api.EvaluationApi;
import app.util.ResponseParser;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class SimplePeriodCompleteLoader extends ApiChecker {

    public interface SimplePeriodCompleteCallback extends ApiFailureListener {
        /**
         * Has no jsonString parameter, so implementations cannot see the raw response text.
         */
        void onSimplePeriodCompleteLoaded(UserPeriodComplete userPeriodComplete, Bundle extras);
    }

    public static void fetchPeriodCompleteSimple(String evalId, final Bundle extras, final SimplePeriodCompleteCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        // A rejected evalId produces BadRequestException synchronously, and no call is queued.
        if (ApiClient.isValidRequest(true, evalId)) {
            Call call = api.getSimplePeriodComplete(ApiClient.buildParams(evalId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        // A HappyException here skips parsing and the success callback, and the
                        // catch passes it to failureCall.
                        SimplePeriodCompleteLoader.checkStatus(response.code());
                        UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete((String) response.body());
                        callback.onSimplePeriodCompleteLoaded(userPeriodComplete, extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
