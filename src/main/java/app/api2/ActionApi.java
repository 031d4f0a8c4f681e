package app.api2;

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
 * Capa ActionApi
 */
public abstract class ActionApi extends ApiChecker {

    /**
     * Posts to addAdminGroup and reports only whether it worked; no data comes back.
     */
    public static void performAction(String json, final ActionCallback callback) {
        WallApi webService = ApiClient.getService().create(WallApi.class);

        if (ApiClient.validate(true, json)) {

            retrofit2.Call call = webService.addAdminGroup(ApiClient.encode(json));
            call.enqueue(new ApiCallback() {

                @Override
                public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                    try {
                        check(response.code());

                        // The parsed result is thrown away. The call is kept so that parsing
                        // errors can still surface as HappyException.
                        ResponseParser.parseBaseDto((String) response.body());

                        callback.onActionDone();
                    } catch (HappyException bre) {
                        callback.failureCall(bre);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

            });
        } else {
            // Invalid JSON is rejected before any request is made.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ActionCallback extends ApiFailureListener {

        void onActionDone();

    }

}
