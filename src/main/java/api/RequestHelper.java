package api;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Saves a change to the user's profile (WallApi.updateProfile); the updated profile comes back parsed
 * and as raw text, for the cache.
 */
public abstract class RequestHelper extends ApiChecker {

    public interface RequestListener extends ApiFailureListener {
        /**
         * response is the unparsed body of the reply.
         */
        void onProfileLoaded(ResponseProfile profile, String response);
    }

    public static void send(String json, final RequestListener listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.updateProfile(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing, so a failing reply reaches only
                        // failureCall.
                        checkStatus(response.code());
                        // The raw body goes along with the parsed profile so the caller can cache
                        // it.
                        listener.onProfileLoaded(ResponseParser.parseProfileInfo(response.body()), response.body());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure becomes a ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported synchronously, before send returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
