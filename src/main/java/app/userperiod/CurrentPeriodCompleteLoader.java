/*
 * Fetches the current period's complete record for one period id through EvaluationApi and reports
 * back through CurrentPeriodCompleteCallback. The id is checked before anything is sent, and the
 * call then runs asynchronously. The response status is checked before the body is parsed into
 * UserPeriodComplete, and each HappyException or transport error ends in failureCall.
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

public abstract class CurrentPeriodCompleteLoader extends ApiChecker {

    /**
     * On success the callback gets the parsed object, the caller's extras untouched, and the raw
     * body string the object was parsed from.
     */
    public interface CurrentPeriodCompleteCallback extends ApiFailureListener {
        void onCurrentPeriodCompleteLoaded(UserPeriodComplete userPeriodComplete, Bundle extras, String jsonString);
    }

    public static void fetchCurrentPeriodComplete(String periodId, final Bundle extras, final CurrentPeriodCompleteCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        // When this check fails, no call is made and failureCall runs at once on the caller's
        // thread, before fetchCurrentPeriodComplete returns.
        if (ApiClient.isValidRequest(true, periodId)) {
            Call call = api.getCurrentPeriodComplete(ApiClient.buildParams(periodId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    // Any transport error becomes a ConnectionServiceException, and the throwable
                    // t is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        CurrentPeriodCompleteLoader.checkStatus(response.code());
                        UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete((String) response.body());
                        callback.onCurrentPeriodCompleteLoaded(userPeriodComplete, extras, (String) response.body());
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
