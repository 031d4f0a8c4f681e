/*
 * Requests the evaluations history for a review id and hands the parsed ResponseUserEvaluations to
 * an EvaluationsHistoryCallback. Nothing is sent unless the id passes ApiClient's validity check.
 * The call then runs asynchronously, and a loaded result, a HappyException or a transport error
 * each reach the callback, the last two through failureCall. The caller's extras ride along
 * unchanged so the result can be matched to its request.
 */
package app.userperiod;

import android.os.Bundle;

import app.api.EvaluationApi;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class EvaluationsHistoryLoader extends ApiChecker {

    public interface EvaluationsHistoryCallback extends ApiFailureListener {
        void onEvaluationsHistoryLoaded(ResponseUserEvaluations response, Bundle extras, String jsonString);
    }

    public static void fetchEvaluationsHistory(String reviewId, final Bundle extras, final EvaluationsHistoryCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        if (ApiClient.isValidRequest(true, reviewId)) {
            Call call = api.getEvaluationsHistory(ApiClient.buildParams(reviewId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        // The status is checked first. If that throws a HappyException, parsing
                        // and the success callback are skipped and the catch below routes it to
                        // failureCall.
                        EvaluationsHistoryLoader.checkStatus(response.code());
                        ResponseUserEvaluations evaluations = ResponseParser.parseUserEvaluations((String) response.body());
                        // The body is read a second time here, giving the same String that was
                        // just parsed, and it is passed on as the raw JSON.
                        callback.onEvaluationsHistoryLoaded(evaluations, extras, (String) response.body());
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
