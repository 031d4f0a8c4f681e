package app.api2;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.WallApi;
import app.util.ResponseParser;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;

/**
 * Capa DtoApi
 */
public abstract class DtoApi extends ApiChecker {

    /**
     * isLogout is never read here. It is only echoed back to the callback so the caller can tell
     * the two uses apart.
     */
    public static void fetchDto(String json, final boolean isLogout, final DtoCallback callback) {
        WallApi webService = ApiClient.getService().create(WallApi.class);

        // If the JSON does not validate, no request is sent and the callback gets a
        // BadRequestException through failureCall.
        if (ApiClient.validate(true, json)) {

            retrofit2.Call call = webService.logout(ApiClient.encode(json));
            call.enqueue(new ApiCallback(){

                @Override
                public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                    try {
                        // Verificar error controlado
                        check(response.code());

                        BaseDto base = ResponseParser.parseBaseDto((String) response.body());

                        callback.onSuccess(base, isLogout);
                    } catch (HappyException bre) {
                        // Server-reported and parse errors go to onError with the flag. Transport
                        // failures go to failureCall without it.
                        callback.onError(bre, isLogout);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface DtoCallback extends ApiFailureListener {

        void onError(HappyException bre, boolean isLogout);
        void onSuccess(BaseDto base, boolean isLogout);

    }

}
