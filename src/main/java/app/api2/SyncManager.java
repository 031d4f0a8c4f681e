package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Checks the user's session against the server (WallApi.getProfile). Once the server has accepted
 * it, the listener is asked to keep that session id for the user.
 */
public abstract class SyncManager extends ApiChecker {

    /**
     * loadProfile gives the profile the listener has stored for the user; the sync itself only
     * reports through saveSession and failureCall.
     */
    public interface SyncListener extends ApiFailureListener {
        /**
         * Not called by sync.
         */
        ResponseProfile loadProfile();

        void saveSession(String sessionId, ResponseLogin user);
    }

    /**
     * user must not be null: its session id is read in the success handler, where only
     * HappyException is caught.
     */
    public static void sync(String json, final ResponseLogin user, final SyncListener listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.getProfile(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // A status other than 1 (a session the server no longer knows) throws here.
                        ResponseParser.parseBaseDto(response.body());
                        // The session id saved is the one already in user, not one from the
                        // answer; the answer only decides whether it is saved.
                        listener.saveSession(user.getSessionId(), user);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // saveSession is not called on a transport failure.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // An unsent request also skips saveSession and is reported before sync returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
