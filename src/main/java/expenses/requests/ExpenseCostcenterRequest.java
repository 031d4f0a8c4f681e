/*
 * Retrieves the cost center list for the session in json and passes the parsed
 * ResponseExpenseCostcenter to ExpenseCostcenterCallback. Unlike the list and item requests, it
 * carries no extras and does not return the raw body. An invalid session triggers
 * BadRequestException before any request. Otherwise the call is enqueued: transport errors become
 * ConnectionServiceException, and a rejected status or failed parse is reported through
 * failureCall.
 */
package expenses.requests;

import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.api.ExpenseApi;
import app.network.ApiCallback;
import app.network.ApiClient;

public abstract class ExpenseCostcenterRequest extends ApiChecker {

    public interface ExpenseCostcenterCallback extends ApiFailureListener {
        void onCostcenterLoaded(ResponseExpenseCostcenter response);
    }

    /**
     * The callback may run before this method returns, on a bad session, or later from the
     * enqueued call, so callers must handle either timing.
     */
    public static void fetchCostcenter(final String json, final ExpenseCostcenterCallback callback) {
        ExpenseApi client = ApiClient.getRetrofit().create(ExpenseApi.class);

        // validate session
        if (ApiClient.isSessionValid(true, json)) {
            Call request = client.listCostcenters(ApiClient.authHeader(json));
            request.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // checkStatus, from ApiChecker, throws HappyException for a status it does
                        // not accept, which skips the parse.
                        checkStatus(response.code());
                        ResponseExpenseCostcenter result = ResponseParser.parseExpenseCostcenter((String) response.body());
                        callback.onCostcenterLoaded(result);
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
