/*
 * Performs the network half of the expenses list load for ExpensesListRepository, returning the
 * parsed ResponseExpensesList, the extras and the raw body to ExpenseListCallback. json, there the
 * string built by RequestBuilder, is checked by isSessionValid first; an invalid one yields
 * BadRequestException at once. Otherwise listExpenses is enqueued: transport errors map to
 * ConnectionServiceException, and a reply must pass checkStatus and parse before
 * onExpenseListLoaded runs.
 */
package expenses.requests;

import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseExpensesList;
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

public abstract class ExpenseListRequest extends ApiChecker {

    public interface ExpenseListCallback extends ApiFailureListener {
        void onExpenseListLoaded(ResponseExpensesList response, Bundle extras, String payload);
    }

    public static void fetchExpenseList(final String json, final Bundle extras, final ExpenseListCallback callback) {
        ExpenseApi client = ApiClient.getRetrofit().create(ExpenseApi.class);

        // validate session
        if (ApiClient.isSessionValid(true, json)) {
            Call request = client.listExpenses(ApiClient.authHeader(json));
            request.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        checkStatus(response.code());
                        ResponseExpensesList result = ResponseParser.parseExpensesList((String) response.body());
                        // The raw body is passed back so the repository can compare it with the
                        // cached payload and store it unchanged.
                        callback.onExpenseListLoaded(result, extras, (String) response.body());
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
