/*
 * Loads a user's evaluations for a period id and returns them as ResponseUserEvaluations through
 * EvaluationsCallback. It uses the same parser and result type as EvaluationsHistoryLoader, but a
 * different endpoint and key. The id is validated before the asynchronous call. The response
 * status is checked before parsing, and success carries the parsed result, the caller's untouched
 * extras and the raw body string.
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

public abstract class UserEvaluationsLoader extends ApiChecker {

    public interface EvaluationsCallback extends ApiFailureListener {
        void onEvaluationsLoaded(ResponseUserEvaluations response, Bundle extras, String jsonString);
    }

    public static void fetchEvaluations(String periodId, final Bundle extras, final EvaluationsCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        // Validation failure reports BadRequestException immediately, on the calling thread.
        if (ApiClient.isValidRequest(true, periodId)) {
            Call call = api.userEvaluations(ApiClient.buildParams(periodId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    // Any call failure is reduced to ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        // This must come before parsing so that an error status reaches
                        // failureCall as a HappyException instead of being parsed.
                        UserEvaluationsLoader.checkStatus(response.code());
                        ResponseUserEvaluations evaluations = ResponseParser.parseUserEvaluations((String) response.body());
                        callback.onEvaluationsLoaded(evaluations, extras, (String) response.body());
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
