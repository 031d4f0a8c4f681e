/*
 * Requests the user's legal text history through the WallApi userLegalText endpoint and passes the
 * parsed list plus the raw body to a ListCallback. The call runs asynchronously once the session
 * for the key is ready. A missing session, a rejected status or a transport error each end in
 * failureCall.
 */
package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public abstract class ListRequest extends ApiChecker {

    public interface ListCallback extends ApiFailureListener {
        /**
         * The list is a raw ArrayList whose element type is set by
         * ResponseParser.parseLegalHistory, so callers must cast the elements themselves.
         */
        void onListLoaded(ArrayList list, String jsonResponse);
    }

    public static void fetchList(String key, ListCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        if (ApiClient.isSessionReady(true, key)) {
            api.userLegalText(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        // The body is read twice as a String: once for parsing and once,
                        // unchanged, for the callback.
                        ArrayList response = ResponseParser.parseLegalHistory((String) rawResponse.body());
                        callback.onListLoaded(response, (String) rawResponse.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
