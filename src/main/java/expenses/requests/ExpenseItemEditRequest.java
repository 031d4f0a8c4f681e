/*
 * Fetches an expense for editing through the expenseManagerAction endpoint and returns the parsed
 * ResponseExpenseItem, the untouched extras and the raw body to ExpenseItemEditCallback. An
 * invalid session, judged from json, is reported at once as BadRequestException with no request
 * made. A sent request reports connection failures as ConnectionServiceException. For a reply,
 * checkStatus runs before parsing, and any HappyException from either step reaches failureCall.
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

public abstract class ExpenseItemEditRequest extends ApiChecker {

    public interface ExpenseItemEditCallback extends ApiFailureListener {
        void onItemForEditLoaded(ResponseExpenseItem response, Bundle extras, String payload);
    }

    public static void fetchItemForEdit(final String json, final Bundle extras, final ExpenseItemEditCallback callback) {
        ExpenseApi client = ApiClient.getRetrofit().create(ExpenseApi.class);

        // validate session
        if (ApiClient.isSessionValid(true, json)) {
            Call request = client.expenseManagerAction(ApiClient.authHeader(json));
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
                        // response.body() is read twice, once to parse and once as the raw
                        // payload; both casts expect a String body.
                        callback.onItemForEditLoaded(result, extras, (String) response.body());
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
