/*
 * Loads the history form of a period-complete record for an evaluation id and delivers it through
 * PeriodCompleteHistoryCallback. The request goes out only after ApiClient accepts the id. The
 * asynchronous response is then status-checked and parsed into UserPeriodComplete, and the raw
 * body string is handed over beside the parsed object and the caller's extras. Every failure path
 * shown ends in failureCall.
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

public abstract class PeriodCompleteHistoryLoader extends ApiChecker {

    public interface PeriodCompleteHistoryCallback extends ApiFailureListener {
        void onPeriodCompleteHistoryLoaded(UserPeriodComplete userPeriodComplete, Bundle extras, String jsonString);
    }

    public static void fetchPeriodCompleteHistory(String evalId, final Bundle extras, final PeriodCompleteHistoryCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        // A rejected id never reaches the network, and the callback hears BadRequestException
        // before this method returns.
        if (ApiClient.isValidRequest(true, evalId)) {
            Call call = api.getPeriodCompleteHistory(ApiClient.buildParams(evalId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    // Network or conversion failures reported by the call collapse into one
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        // Status first, parse second. Reversing the order would try to parse error
                        // bodies.
                        PeriodCompleteHistoryLoader.checkStatus(response.code());
                        UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete((String) response.body());
                        callback.onPeriodCompleteHistoryLoaded(userPeriodComplete, extras, (String) response.body());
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
