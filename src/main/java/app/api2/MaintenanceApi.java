package app.api2;

import com.valtevel.woworker.dto.response.ResponseMaintenance;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.ResponseParser;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;

/**
 * Capa MaintenanceApi
 */
public abstract class MaintenanceApi extends ApiChecker {

    /**
     * Uses the public service rather than getService, so this call goes through the other client
     * instance.
     */
    public static void fetchMaintenance(final MaintenanceCallback callback) {
        app.api.MaintenanceApi webService = ApiClient.getPublicService().create(app.api.MaintenanceApi.class);

        retrofit2.Call call = webService.getMaintenance();
        call.enqueue(new ApiCallback() {

            @Override
            public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                try {
                    // An error body raises HappyException here, before the body is parsed.
                    check(response.code());

                    ResponseMaintenance maintenance = ResponseParser.parseMaintenance((String) response.body());

                    callback.onMaintenance(maintenance);
                } catch (HappyException bre) {
                    callback.onError(bre);
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // Transport failures and server errors both arrive at onError. The caller only
                // sees the difference in the exception type.
                callback.onError(new ConnectionServiceException());
            }

        });
    }

    /**
     * Unlike the other callbacks here, errors come through onError, not failureCall.
     */
    public interface MaintenanceCallback extends ApiFailureListener {

        void onMaintenance(ResponseMaintenance maintenance);

        void onError(HappyException bre);

    }

}
