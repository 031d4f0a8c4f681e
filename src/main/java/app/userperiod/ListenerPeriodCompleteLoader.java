/*
 * Loads a period-complete record through the listener endpoint of EvaluationApi and reports it
 * with SimplePeriodCompleteLoader's callback type, so one handler can serve both loaders. Success
 * passes only the parsed UserPeriodComplete and the extras, with no raw JSON. An invalid id, a bad
 * status, a parse error of type HappyException and a transport error all end in failureCall.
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
import retrofit2.Call;
import retrofit2.Response;

public abstract class ListenerPeriodCompleteLoader extends ApiChecker {

    public static void fetchPeriodCompleteWithListener(String evalId, final Bundle extras,
                                                       final SimplePeriodCompleteLoader.SimplePeriodCompleteCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        // If evalId fails validation, BadRequestException is reported synchronously and no request
        // is queued.
        if (ApiClient.isValidRequest(true, evalId)) {
            Call call = api.getListenerPeriodComplete(ApiClient.buildParams(evalId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        ListenerPeriodCompleteLoader.checkStatus(response.code());
                        // Only HappyException is caught, so any other exception from parsing or
                        // from the callback leaves onResponse uncaught.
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
