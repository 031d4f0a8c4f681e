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
        WallApi webService = ApiClient.getService().b(WallApi.class);

        if (ApiClient.validate(true, json)) {

            qh.d_2 call = webService.addAdminGroup(ApiClient.encode(json));
            call.C(new ApiCallback() {

                @Override
                public void onSuccess(qh.d_2 call, qh.E_2 response) {
                    try {
                        check(response.b());

                        // The parsed result is thrown away. The call is kept so that parsing
                        // errors can still surface as HappyException.
                        ResponseParser.parseBaseDto((String) response.a());

                        callback.onActionDone();
                    } catch (HappyException bre) {
                        callback.failureCall(bre);
                    }
                }

                @Override
                public void onFailure(qh.d_2 call, Throwable t) {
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
