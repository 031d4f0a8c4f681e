package app.api2;

import com.valtevel.woworker.beans.CompanyArea;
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
 * Capa CompanyAreaApi
 */
public abstract class CompanyAreaApi extends ApiChecker {

    /**
     * Posts through addGroup and returns the CompanyArea parsed from the reply.
     */
    public static void fetchCompanyArea(String json, final CompanyAreaCallback callback) {
        WallApi webService = ApiClient.getService().create(WallApi.class);

        // When validation fails, the request is not sent and failureCall gets a
        // BadRequestException.
        if (ApiClient.validate(true, json)) {

            retrofit2.Call call = webService.addGroup(ApiClient.encode(json));
            call.enqueue(new ApiCallback() {

                @Override
                public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                    try {
                        check(response.code());

                        // A body that does not parse raises HappyException, which ends in
                        // failureCall.
                        CompanyArea companyArea = ResponseParser.parseCompanyArea((String) response.body());

                        callback.onCompanyArea(companyArea);
                    } catch (HappyException bre) {
                        callback.failureCall(bre);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call call, Throwable t) {
                    // Transport failures arrive as ConnectionServiceException, the only sign that
                    // nothing came back from the server.
                    callback.failureCall(new ConnectionServiceException());
                }

            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface CompanyAreaCallback extends ApiFailureListener {

        void onCompanyArea(CompanyArea companyArea);

    }

}
