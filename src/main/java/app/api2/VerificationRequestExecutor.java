package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Checks the code sent to a user who registers (WallApi.verifyRegister); the parsed answer comes
 * back with its raw text.
 */
public abstract class VerificationRequestExecutor extends ApiChecker {

    public interface VerificationApiCallback extends ApiFailureListener {
        void onVerificationResponse(ResponseRegisterVerification response, String json);
    }

    /**
     * The callback is the only outcome of an enqueued call; a request that fails checkSession is
     * reported through failureCall before execute returns.
     */
    public static void execute(String json, final VerificationApiCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // An empty request is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.verifyRegister(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // body is read once so the parser and the callback get the same string;
                        // the raw text lets the caller keep the answer as it came.
                        String body = response.body();
                        listener.onVerificationResponse(ResponseParser.parseRegisterVerification(body), body);
                    } catch (HappyException e) {
                        // A parse failure and a refused HTTP code both arrive here as
                        // HappyException.
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
