package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the legal text published at an address (WallApi.fetchResource) and hands its text to the
 * callback. The address is the caller's, so no session is needed.
 */
public abstract class LegalFetcher extends ApiChecker {

    public interface LegalFetchCallback extends ApiFailureListener {
        void onMessage(String message);
    }

    /**
     * With no session check, this method never reports a BadRequestException. Errors come only
     * from the status check, the parser or the transport.
     */
    public static void fetch(String url, final LegalFetchCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        api.fetchResource(url).enqueue(new ApiCallback<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    // Checking the status first keeps error bodies away from parseRawString.
                    checkStatus(response.code());
                    listener.onMessage(ResponseParser.parseRawString(response.body()));
                } catch (HappyException e) {
                    listener.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The transport Throwable is replaced, not forwarded.
                listener.failureCall(new ConnectionServiceException());
            }
        });
    }
}
