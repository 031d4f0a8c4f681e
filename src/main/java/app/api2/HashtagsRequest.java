package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseHashtag;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the hashtags that match a text (WallApi.hashtags).
 */
public abstract class HashtagsRequest extends ApiChecker {

    public interface NetworkCallback extends ApiFailureListener {
        void onHashtagsReceived(ResponseHashtag response);
    }

    /**
     * When showError is false, network and HTTP failures are dropped, so the callback may never
     * be called at all. A failed session check is reported regardless of the flag.
     */
    public static void execute(String json, final boolean showError, final NetworkCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.hashtags(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // An HTTP code that checkStatus refuses goes to the catch below before the
                        // body is parsed.
                        checkStatus(response.code());
                        listener.onHashtagsReceived(ResponseParser.parseHashtags(response.body()));
                    } catch (HappyException e) {
                        // This covers everything the try throws, including a body that
                        // parseHashtags refuses, so those failures are also silent when showError
                        // is false.
                        if (showError) {
                            listener.failureCall(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // With showError false, the callback is never called for this request.
                    if (showError) {
                        listener.failureCall(new ConnectionServiceException());
                    }
                }
            });
        } else {
            // This ignores showError and is called synchronously, before execute returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
