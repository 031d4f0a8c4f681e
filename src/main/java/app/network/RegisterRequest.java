package app.network;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * First step of creating an account (WallApi.register): the client and the user's code go out,
 * the verification to ask the user for comes back. There is no session yet, so only an empty
 * request is held back.
 */
public abstract class RegisterRequest extends ApiChecker {

    public interface RegisterCallback extends ApiFailureListener {
        void onVerificationResponse(ResponseRegisterVerification verification);
    }

    /**
     * The json is checked with isValidRequest, not checkSession, because the user has no session
     * at this point.
     */
    public static void call(String json, final RegisterCallback callback) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        if (ApiClient.isValidRequest(true, json)) {
            api.register(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked first, so a failing code never reaches the parser
                        // or onVerificationResponse.
                        checkStatus(response.code());
                        callback.onVerificationResponse(ResponseParser.parseRegisterVerification(response.body()));
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure is reported as ConnectionServiceException; the cause
                    // is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // The request is refused before sending; the callback hears BadRequestException on the
            // calling thread.
            callback.failureCall(new BadRequestException());
        }
    }
}
