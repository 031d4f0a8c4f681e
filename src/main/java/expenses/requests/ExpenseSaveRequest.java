package expenses.requests;

import app.api.ExpenseApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Saves the chosen expenses into a settlement (ExpenseApi.addSettlement); the settlement comes back.
 */
public abstract class ExpenseSaveRequest extends ApiChecker {

    public interface ExpenseSaveCallback extends ApiFailureListener {
        void onSettlementSaved(ResponseSettlementItem response);
    }

    public static void send(String json, final ExpenseSaveCallback listener) {
        // This request uses ApiClient.getInstance and checkSession, while the other requests use
        // getRetrofit and isSessionValid.
        ExpenseApi api = ApiClient.getInstance().create(ExpenseApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            // The callback is typed to String, so the body needs no cast before parsing.
            api.addSettlement(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        listener.onSettlementSaved(ResponseParser.parseSettlementListItem(response.body()));
                    } catch (HappyException e) {
                        // Status and parse failures share failureCall with connection and session
                        // failures.
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException; the Throwable
                    // is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Without a valid session nothing is sent, and the listener fails at once.
            listener.failureCall(new BadRequestException());
        }
    }
}
