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
 * Starts the password recovery (WallApi.forgotPassword). The parsed status goes to the callback
 * whatever its value, so the caller decides what a refused recovery shows.
 */
public abstract class ForgotHttpClient extends ApiChecker {

    public interface ForgotResponseCallback extends ApiFailureListener {
        void onSuccess(BaseDto dto);
    }

    /**
     * HTTP, parsing and transport failures arrive through failureCall. A refused check arrives
     * there too, before send returns.
     */
    public static void send(String json, final ForgotResponseCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // An empty request is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.forgotPassword(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // An HTTP code that checkStatus refuses goes to the catch below before the
                        // body is parsed.
                        checkStatus(response.code());
                        // The parsed dto goes to the caller rather than only being checked, so the
                        // caller reads its status itself.
                        listener.onSuccess(ResponseParser.parseBaseDto(response.body()));
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport failure looks the same.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before send returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
