/*
 * Removes an expense on the server and reports the reply, parsed as a BaseDto, to
 * ExpenseDeleteCallback. The session in json is checked first, and a bad session fails fast with
 * BadRequestException without touching the network. The removeExpense call runs asynchronously:
 * transport errors are wrapped in ConnectionServiceException, and a reply must pass checkStatus
 * and parse before onDeleteResponse is called.
 */
package expenses.requests;

import app.util.ResponseParser;

import com.valtevel.woworker.dto.BaseDto;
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

public abstract class ExpenseDeleteRequest extends ApiChecker {

    public interface ExpenseDeleteCallback extends ApiFailureListener {
        void onDeleteResponse(BaseDto response);
    }

    public static void deleteExpense(final String json, final ExpenseDeleteCallback callback) {
        ExpenseApi client = ApiClient.getRetrofit().create(ExpenseApi.class);

        // validate session
        if (ApiClient.isSessionValid(true, json)) {
            Call request = client.removeExpense(ApiClient.authHeader(json));
            request.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        checkStatus(response.code());
                        // No expense item is parsed for a delete; the callback gets only the
                        // BaseDto.
                        BaseDto result = ResponseParser.parseBaseDto((String) response.body());
                        callback.onDeleteResponse(result);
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
