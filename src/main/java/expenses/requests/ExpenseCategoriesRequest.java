/*
 * Loads expense categories and delivers them to ExpenseCategoriesCallback, together with the
 * caller's extras and the raw response text. The session in json is validated first; an invalid
 * one is reported at once as BadRequestException with no network call. The call goes through the
 * API's resume endpoint asynchronously. Each reply passes checkStatus before its body, cast to
 * String, is parsed into ResponseExpensesCategories.
 */
package expenses.requests;

import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseExpensesCategories;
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

public abstract class ExpenseCategoriesRequest extends ApiChecker {

    public interface ExpenseCategoriesCallback extends ApiFailureListener {
        void onCategoriesLoaded(ResponseExpensesCategories response, Bundle extras, String payload);
    }

    public static void fetchCategories(final String json, final Bundle extras, final ExpenseCategoriesCallback callback) {
        ExpenseApi client = ApiClient.getRetrofit().create(ExpenseApi.class);

        // validate session
        if (ApiClient.isSessionValid(true, json)) {
            Call request = client.resume(ApiClient.authHeader(json));
            request.enqueue(new ApiCallback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    // Every transport failure maps to the same ConnectionServiceException; the
                    // Throwable is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        checkStatus(response.code());
                        // The cast needs the converter to yield the body as a String; a parse
                        // failure raised as HappyException goes to failureCall instead of
                        // onCategoriesLoaded.
                        ResponseExpensesCategories result = ResponseParser.parseExpensesCategories((String) response.body());
                        callback.onCategoriesLoaded(result, extras, ((String) response.body()));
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
