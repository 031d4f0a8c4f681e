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
 * Recovers the client code of a company from its address (WallApi.recoverClientCode). A refused
 * answer goes to onServiceError, a failed transport to failureCall.
 */
public abstract class RequestService extends ApiChecker {

    public interface RequestListener extends ApiFailureListener {
        void onServiceSuccess();

        void onServiceError(HappyException exception);
    }

    /**
     * Every call ends in onServiceError or failureCall unless it succeeds; a request that is never
     * sent also goes to failureCall, before execute returns, not to onServiceError.
     */
    public static void execute(String json, final RequestListener listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // An empty request is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.recoverClientCode(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The code is checked before the body is read, so if it throws, the parser
                        // never runs.
                        checkStatus(response.code());
                        // A status other than 1 throws here.
                        ResponseParser.parseBaseDto(response.body());
                        // Reached only when neither check threw; the parsed body is not kept.
                        listener.onServiceSuccess();
                    } catch (HappyException e) {
                        listener.onServiceError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause t is not passed on, so every transport failure looks the same to
                    // the listener.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
