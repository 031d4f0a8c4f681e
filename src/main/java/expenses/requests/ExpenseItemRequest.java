/*
 * Loads a single expense through getExpense and gives ExpenseItemCallback the parsed
 * ResponseExpenseItem, the caller's extras and the raw body. The session in json is validated
 * before anything is sent; if it fails, failureCall gets a BadRequestException synchronously. The
 * enqueued call turns transport errors into ConnectionServiceException and checks the response
 * status before parsing. Any HappyException goes to failureCall instead of onItemLoaded.
 */
package expenses.requests;

import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseExpenseItem;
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

public abstract class ExpenseItemRequest extends ApiChecker {

    public interface ExpenseItemCallback extends ApiFailureListener {
        void onItemLoaded(ResponseExpenseItem response, Bundle extras, String payload);
    }

    /**
     * json both gates the call through isSessionValid and supplies the auth header, so the same
     * string must carry a valid session.
     */
    public static void fetchItem(final String json, final Bundle extras, final ExpenseItemCallback callback) {
        ExpenseApi client = ApiClient.getRetrofit().create(ExpenseApi.class);

        // validate session
        if (ApiClient.isSessionValid(true, json)) {
            Call request = client.getExpense(ApiClient.authHeader(json));
            request.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        checkStatus(response.code());
                        ResponseExpenseItem result = ResponseParser.parseExpenseItem((String) response.body());
                        callback.onItemLoaded(result, extras, (String) response.body());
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
