package app.api2;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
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
 * Capa PersonalGroupsApi
 */
public abstract class PersonalGroupsApi extends ApiChecker {

    /**
     * The extra Bundle goes back unchanged with the result, so the caller can match the reply to
     * its own request.
     */
    public static void fetchPersonalGroups(String json, final Bundle extra, final PersonalGroupsCallback callback) {
        WallApi webService = ApiClient.getService().b(WallApi.class);

        // When validation fails, the request is not sent and failureCall gets a
        // BadRequestException.
        if (ApiClient.validate(true, json)) {

            qh.d_2 call = webService.listPersonalGroups(ApiClient.encode(json));
            call.C(new ApiCallback() {

                @Override
                public void onSuccess(qh.d_2 call, qh.E_2 response) {
                    try {
                        check(response.b());

                        ResponsePersonalGroups responsePersonalGroups = ResponseParser
                                .parsePersonalGroup((String) response.a());

                        // Passes the raw body along with the parsed groups.
                        callback.onPersonalGroups(responsePersonalGroups, extra, (String) response.a());
                    } catch (HappyException bre) {
                        // Server-reported errors and parse errors share failureCall with transport
                        // failures.
                        callback.failureCall(bre);
                    }
                }

                @Override
                public void onFailure(qh.d_2 call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface PersonalGroupsCallback extends ApiFailureListener {

        void onPersonalGroups(ResponsePersonalGroups responsePersonalGroups, Bundle extra, String json);

    }

}
