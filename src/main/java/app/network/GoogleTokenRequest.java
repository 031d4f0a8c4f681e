package app.network;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.AccessToken;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Trades a Google sign-in for a session of the company server (WallApi.getGoogleToken). It is
 * sent before there is a session, so only an empty request is held back.
 */
public abstract class GoogleTokenRequest extends ApiChecker {

    public interface TokenCallback extends ApiFailureListener {
        void onSuccess(AccessToken accessToken);
    }

    public static void execute(String json, final TokenCallback callback) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // Same test as checkSession: the request text just must not be empty.
        if (ApiClient.isValidRequest(true, json)) {
            api.getGoogleToken(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // Checked before parsing, since answers of every status reach onSuccess.
                        checkStatus(response.code());
                        // null when the server refused the token; the caller handles that.
                        callback.onSuccess(ResponseParser.parseAccessToken(response.body()));
                    } catch (HappyException e) {
                        // A failed status check, or a HappyException from parsing, ends here
                        // instead of onSuccess.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport error reads as a connection
                    // failure.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported before execute returns; nothing is sent.
            callback.failureCall(new BadRequestException());
        }
    }
}
