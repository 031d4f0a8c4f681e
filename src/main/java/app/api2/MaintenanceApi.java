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
        app.api.MaintenanceApi webService = ApiClient.getPublicService().b(app.api.MaintenanceApi.class);

        qh.d_2 call = webService.getMaintenance();
        call.C(new ApiCallback() {

            @Override
            public void onSuccess(qh.d_2 call, qh.E_2 response) {
                try {
                    // An error body raises HappyException here, before the body is parsed.
                    check(response.b());

                    ResponseMaintenance maintenance = ResponseParser.parseMaintenance((String) response.a());

                    callback.onMaintenance(maintenance);
                } catch (HappyException bre) {
                    callback.onError(bre);
                }
            }

            @Override
            public void onFailure(qh.d_2 call, Throwable t) {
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
