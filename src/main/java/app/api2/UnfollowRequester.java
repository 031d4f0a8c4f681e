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

/**
 * Stops following a wall item (WallApi.subscribePost); the caller is told once the server has
 * accepted it.
 */
public abstract class UnfollowRequester extends ApiChecker {

    public interface UnfollowCallback extends ApiFailureListener {
        void onDataLoaded();
    }

    /**
     * onDataLoaded carries nothing from the answer, so the caller has to keep track of which item
     * the request was for.
     */
    public static void sendUnfollow(String json, final UnfollowCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.subscribePost(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // If this throws, the body is never parsed.
                        checkStatus(response.code());
                        // A status other than 1 throws here.
                        ResponseParser.parseBaseDto(response.body());
                        listener.onDataLoaded();
                    } catch (HappyException e) {
                        // Refused answers and transport failures share failureCall; only the
                        // exception type tells them apart.
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported synchronously, before sendUnfollow returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
