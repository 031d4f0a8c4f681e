package app.api2;

import android.os.Bundle;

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
 * Changes the user's password (WallApi.changePassword). The bundle given at the start comes back
 * once the server has accepted the change, so the caller stores the new values only then.
 */
public abstract class ChangePasswordRequest extends ApiChecker {

    public interface Callback extends ApiFailureListener {
        void onSuccess(Bundle extras);
    }

    /**
     * Each outcome reaches the listener through one call: onSuccess with the same extras, or
     * failureCall with the HappyException that was thrown, a ConnectionServiceException, or a
     * BadRequestException.
     */
    public static void execute(String json, final Bundle extras, final Callback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.changePassword(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // An HTTP code that checkStatus refuses goes to the catch below before the
                        // body is parsed.
                        checkStatus(response.code());
                        // A status other than 1 throws here.
                        ResponseParser.parseBaseDto(response.body());
                        // Reached only after both checks pass, so the extras mean the server took
                        // the change.
                        listener.onSuccess(extras);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport failure looks the same to the
                    // listener.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before execute returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
