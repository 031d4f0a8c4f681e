/*
 * Fetches the complete record for a user's period by period id and delivers it through
 * PeriodCompleteCallback. A valid id leads to an asynchronous call whose response is
 * status-checked, then parsed into UserPeriodComplete. The parsed object is returned with the
 * caller's untouched extras and the raw body string. A rejected id, a transport error or a
 * HappyException each go to failureCall.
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

public abstract class UserPeriodCompleteLoader extends ApiChecker {

    public interface PeriodCompleteCallback extends ApiFailureListener {
        void onPeriodCompleteLoaded(UserPeriodComplete userPeriodComplete, Bundle extras, String jsonString);
    }

    public static void fetchPeriodComplete(String periodId, final Bundle extras, final PeriodCompleteCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        // If the id is rejected here, BadRequestException reaches the callback before
        // fetchPeriodComplete returns.
        if (ApiClient.isValidRequest(true, periodId)) {
            Call call = api.getUserPeriodComplete(ApiClient.buildParams(periodId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    // The original throwable t is not forwarded, only a new
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        UserPeriodCompleteLoader.checkStatus(response.code());
                        // The String cast expects the call to yield its body as text. The same
                        // body is read again below as the raw JSON.
                        UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete((String) response.body());
                        callback.onPeriodCompleteLoaded(userPeriodComplete, extras, (String) response.body());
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
