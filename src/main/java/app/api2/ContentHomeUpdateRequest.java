package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseContentHome;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Follows or unfollows a group of the home content (WallApi.addWallSettings). The server answers
 * with the groups as they now stand, handed over parsed and as raw text for the cache.
 */
public abstract class ContentHomeUpdateRequest extends ApiChecker {

    public interface UpdateCallback extends ApiFailureListener {
        void onContentHomeUpdated(ResponseContentHome response, String json);
    }

    public static void send(String json, final UpdateCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.addWallSettings(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // An HTTP code that checkStatus refuses goes to the catch below before the
                        // body is parsed.
                        checkStatus(response.code());
                        // Read once into a local, so the parsed groups and the raw text passed
                        // with them come from the same string.
                        String body = response.body();
                        // parseBaseDto is not called here. Only parseGroupContentHome judges the
                        // body before it reaches the listener.
                        listener.onContentHomeUpdated(ResponseParser.parseGroupContentHome(body), body);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped; the listener only sees a
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before send returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
