/*
 * Fetches one expense for approval through the expenseUserAction endpoint and hands it to
 * ExpenseApprovalCallback. When the session check on json fails, failureCall receives a
 * BadRequestException synchronously and nothing is sent. Otherwise the request is enqueued: a
 * transport error yields ConnectionServiceException, and a reply has its status checked before the
 * String body is parsed into a ResponseExpenseItem.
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

public abstract class ExpenseApprovalRequest extends ApiChecker {

    public interface ExpenseApprovalCallback extends ApiFailureListener {
        void onApprovalItemLoaded(ResponseExpenseItem response, Bundle extras, String payload);
    }

    /**
     * extras is not read here; it is captured and returned unchanged with the parsed item and raw
     * body, so the caller can tell which request a reply belongs to.
     */
    public static void fetchItemForApproval(final String json, final Bundle extras, final ExpenseApprovalCallback callback) {
        ExpenseApi client = ApiClient.getRetrofit().create(ExpenseApi.class);

        // validate session
        if (ApiClient.isSessionValid(true, json)) {
            Call request = client.expenseUserAction(ApiClient.authHeader(json));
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
                        // Because this call sits inside the try, a HappyException thrown by the
                        // callback itself also ends up in failureCall.
                        callback.onApprovalItemLoaded(result, extras, (String) response.body());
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
