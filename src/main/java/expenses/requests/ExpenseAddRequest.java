/*
 * Sends an add-expense call and reports the outcome through ExpenseAddCallback. addExpense first
 * checks the session held in json; if that check fails, a BadRequestException is reported before
 * the method returns and nothing is sent. Otherwise the call runs asynchronously: a transport
 * failure becomes a ConnectionServiceException, and a response has its status checked and its
 * String body parsed into a ResponseExpenseItem before onExpenseAdded runs.
 */
package expenses.requests;

import app.util.ResponseParser;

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

/**
 * Holds only a static call and reaches checkStatus through ApiChecker.
 */
public abstract class ExpenseAddRequest extends ApiChecker {

    public interface ExpenseAddCallback extends ApiFailureListener {
        void onExpenseAdded(ResponseExpenseItem response);
    }

    public static void addExpense(final String json, final ExpenseAddCallback callback) {
        ExpenseApi client = ApiClient.getRetrofit().create(ExpenseApi.class);

        // validate session
        if (ApiClient.isSessionValid(true, json)) {
            Call request = client.addExpense(ApiClient.authHeader(json));
            request.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Throws a HappyException for a status it rejects, so parsing happens only
                        // after the status passes; the catch turns either failure into
                        // failureCall.
                        checkStatus(response.code());
                        ResponseExpenseItem result = ResponseParser.parseExpenseItem((String) response.body());
                        callback.onExpenseAdded(result);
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
