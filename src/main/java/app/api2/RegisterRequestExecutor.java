package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers a new user account (WallApi.register); the parsed status goes to the callback, which
 * decides what to do with it.
 */
public abstract class RegisterRequestExecutor extends ApiChecker {

    /**
     * Runs only after checkStatus accepts the code. A refused registration can still arrive here,
     * as a parsed status.
     */
    public interface RegisterApiCallback extends ApiFailureListener {
        void onRegisterResponse(BaseDto baseDto);
    }

    public static void execute(String json, final RegisterApiCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // An empty request is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.register(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked first, so parseBaseDto never sees a refused
                        // response.
                        checkStatus(response.code());
                        listener.onRegisterResponse(ResponseParser.parseBaseDto(response.body()));
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException; the Throwable
                    // is dropped.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Nothing is enqueued, so the listener hears this before execute returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
