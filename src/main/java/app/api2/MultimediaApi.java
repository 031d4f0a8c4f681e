package app.api2;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseMultimedia;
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
 * Capa MultimediaApi
 */
public abstract class MultimediaApi extends ApiChecker {

    /**
     * The extra Bundle is not read. It is returned unchanged in onMultimedia so the caller can
     * keep its own context.
     */
    public static void fetchMultimedia(String json, final Bundle extra, final MultimediaCallback callback) {
        WallApi webService = ApiClient.getService().create(WallApi.class);

        // When validation fails, failureCall gets a BadRequestException and no request is sent.
        if (ApiClient.validate(true, json)) {

            retrofit2.Call call = webService.multimediaSent(ApiClient.encode(json));
            call.enqueue(new ApiCallback() {

                @Override
                public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                    try {
                        check(response.code());

                        ResponseMultimedia responseMultimedia = ResponseParser.parseMultimedia((String) response.body());

                        callback.onMultimedia(responseMultimedia, extra, (String) response.body());
                    } catch (HappyException bre) {
                        // Every error path, including a bad request, a server error and a
                        // transport failure, ends in failureCall.
                        callback.failureCall(bre);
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

    public interface MultimediaCallback extends ApiFailureListener {

        void onMultimedia(ResponseMultimedia responseMultimedia, Bundle extra, String json);

    }

}
