package expenses.requests;

import android.os.Bundle;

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
 * Changes the state of a settlement (ExpenseApi.settlementUserAction); the settlement comes back
 * parsed, with the bundle given at the start and the raw text, for the cache.
 */
public abstract class SettlementStatusRequest extends ApiChecker {

    public interface SettlementStatusCallback extends ApiFailureListener {
        /**
         * args is handed back untouched so the caller can tell which settlement the answer belongs
         * to.
         */
        void onStatusUpdated(ResponseSettlementItem response, Bundle args, String body);
    }

    /**
     * Exactly one callback fires. Without a session the BadRequestException arrives synchronously,
     * inside send, and no request is made.
     */
    public static void send(String json, final Bundle args, final SettlementStatusCallback listener) {
        ExpenseApi api = ApiClient.getInstance().create(ExpenseApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.settlementUserAction(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status check comes first, so a refused answer ends in failureCall
                        // and is never parsed.
                        checkStatus(response.code());
                        listener.onStatusUpdated(ResponseParser.parseSettlementListItem(response.body()), args, response.body());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // t is dropped. Every network failure surfaces as the same
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
