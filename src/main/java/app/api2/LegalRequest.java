/*
 * Loads legal information for a session key through the WallApi getVersion endpoint and delivers
 * it to a LegalCallback as a parsed Legal object. fetchLegal issues the asynchronous request only
 * when the session for the key is ready. Otherwise it reports a BadRequestException straight away
 * on the calling thread.
 */
package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public abstract class LegalRequest extends ApiChecker {

    public interface LegalCallback extends ApiFailureListener {
        void onLegalLoaded(Legal legal);
    }

    public static void fetchLegal(String key, LegalCallback callback) {
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        if (ApiClient.isSessionReady(true, key)) {
            api.getVersion(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        // Parsing happens only after checkCode has accepted the status, and unlike
                        // several sibling requests the raw JSON is not passed on.
                        Legal legal = ResponseParser.parseLegal((String) rawResponse.body());
                        callback.onLegalLoaded(legal);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // The Throwable from Retrofit is dropped and replaced by a fresh
                    // ConnectionServiceException, so the callback cannot tell which transport
                    // error occurred.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
