/*
 * Looks up a period's name for an evaluation id and reports the plain string through
 * PeriodNameCallback. It has no extras parameter and passes no raw JSON, so the callback receives
 * only the extracted name. The id is validated, the call is queued, the status is checked and the
 * body is parsed. HappyException or transport errors go to failureCall.
 */
package app.userperiod;

import app.api.EvaluationApi;
import app.util.ResponseParser;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class PeriodNameLoader extends ApiChecker {

    public interface PeriodNameCallback extends ApiFailureListener {
        /**
         * Receives just the extracted string, with no request context, so a caller running several
         * lookups must tell them apart itself.
         */
        void onPeriodNameLoaded(String periodName);
    }

    public static void fetchPeriodName(String evalId, final PeriodNameCallback callback) {
        EvaluationApi api = ApiClient.getInstance().create(EvaluationApi.class);
        if (ApiClient.isValidRequest(true, evalId)) {
            Call call = api.getPeriodName(ApiClient.buildParams(evalId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call apiCall, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call apiCall, Response response) {
                    try {
                        PeriodNameLoader.checkStatus(response.code());
                        // The name is pulled out of the response body by parseNestedStringValue,
                        // and the rest of the body is discarded.
                        String name = ResponseParser.parseNestedStringValue((String) response.body());
                        callback.onPeriodNameLoaded(name);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            // An invalid evalId is reported synchronously as BadRequestException, and no call is
            // queued.
            callback.failureCall(new BadRequestException());
        }
    }
}
