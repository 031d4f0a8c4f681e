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
 * Creates a settlement (ExpenseApi.addSettlement); the settlement comes back parsed, with the bundle
 * given at the start and the raw text, for the cache.
 */
public abstract class SettlementCreateRequest extends ApiChecker {

    public interface SettlementCreateCallback extends ApiFailureListener {
        /**
         * body is the same raw text the settlement was parsed from, so a cache can store exactly
         * what the server sent.
         */
        void onSettlementCreated(ResponseSettlementItem response, Bundle args, String body);
    }

    /**
     * Exactly one callback fires. Without a session, failureCall runs at once on the calling
     * thread, before send returns and without any request.
     */
    public static void send(String json, final Bundle args, final SettlementCreateCallback listener) {
        ExpenseApi api = ApiClient.getInstance().create(ExpenseApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.addSettlement(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing. If checkStatus or the parser
                        // throws, only failureCall fires and onSettlementCreated does not.
                        checkStatus(response.code());
                        listener.onSettlementCreated(ResponseParser.parseSettlementListItem(response.body()), args, response.body());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause t is dropped, so every transport failure reaches the listener as
                    // the same ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
