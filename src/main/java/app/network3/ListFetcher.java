package app.network3;

import app.api.EventApi;
import app.util.ResponseParser;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import client.ApiCallback;
import client.ApiClient;
import core.ApiChecker;
import core.ApiFailureListener;
import http.ApiCall;
import http.ApiResponse;

/**
 * Fetches available users for an id; exactly one callback fires per call.
 */
public abstract class ListFetcher extends ApiChecker {

    public static void fetchList(String id, final ListCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // An invalid id fails synchronously with BadRequestException.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.availableUsers(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(ApiCall call, ApiResponse response) {

                            try {

                                // A failing status throws before the body is parsed into users.
                                checkStatus(response.getCode());

                                ArrayList assignedUsers = ResponseParser.parseCoworkerListNested((String) response.getBody());

                                callback.onList(assignedUsers);

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(ApiCall call, Throwable t) {
                            // Network errors are all reported as ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });

        }else{

            callback.failureCall(new BadRequestException());

        }

    }

    public interface ListCallback extends ApiFailureListener {

        void onList(ArrayList assignedUsers);

    }

}
