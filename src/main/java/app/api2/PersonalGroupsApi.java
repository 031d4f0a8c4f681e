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
        WallApi webService = ApiClient.getService().create(WallApi.class);

        // When validation fails, the request is not sent and failureCall gets a
        // BadRequestException.
        if (ApiClient.validate(true, json)) {

            retrofit2.Call call = webService.listPersonalGroups(ApiClient.encode(json));
            call.enqueue(new ApiCallback() {

                @Override
                public void onSuccess(retrofit2.Call call, retrofit2.Response response) {
                    try {
                        check(response.code());

                        ResponsePersonalGroups responsePersonalGroups = ResponseParser
                                .parsePersonalGroup((String) response.body());

                        // Passes the raw body along with the parsed groups.
                        callback.onPersonalGroups(responsePersonalGroups, extra, (String) response.body());
                    } catch (HappyException bre) {
                        // Server-reported errors and parse errors share failureCall with transport
                        // failures.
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

    public interface PersonalGroupsCallback extends ApiFailureListener {

        void onPersonalGroups(ResponsePersonalGroups responsePersonalGroups, Bundle extra, String json);

    }

}
