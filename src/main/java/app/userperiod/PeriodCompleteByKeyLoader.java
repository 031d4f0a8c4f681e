/*
 * Fetches a UserPeriodComplete by evaluation key and reports it through PeriodCompleteKeyCallback.
 * The flow is: validate the id, build the parameters, queue the call, check the status, parse the
 * body, then call back with the object, the untouched extras and the raw JSON. Rejected ids fail
 * synchronously with BadRequestException, and transport errors fail asynchronously with
 * ConnectionServiceException.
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

public abstract class PeriodCompleteByKeyLoader extends ApiChecker {

    public interface PeriodCompleteKeyCallback extends ApiFailureListener {
        void onPeriodCompleteByKeyLoaded(UserPeriodComplete userPeriodComplete, Bundle extras, String jsonString);
    }

    public static void fetchPeriodCompleteByKey(String evalId, final Bundle extras, final PeriodCompleteKeyCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        if (ApiClient.isValidRequest(true, evalId)) {
            // The parameters come from ApiClient.buildParams applied to evalId alone.
            Call call = api.getPeriodCompleteByKey(ApiClient.buildParams(evalId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        PeriodCompleteByKeyLoader.checkStatus(response.code());
                        UserPeriodComplete userPeriodComplete = ResponseParser.parseUserPeriodComplete((String) response.body());
                        callback.onPeriodCompleteByKeyLoaded(userPeriodComplete, extras, (String) response.body());
                    } catch (HappyException e) {
                        // Both a failed status check and a parser HappyException arrive here.
                        // Neither success nor a second failure is reported for the same response.
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
