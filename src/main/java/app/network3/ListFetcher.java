/*
 * Loads a list for an id through EventApi.availableUsers, parses it with
 * ResponseParser.parseCoworkerListNested and returns it through a ListCallback. The request is
 * validated before anything is enqueued. Every failure, immediate or asynchronous, arrives through
 * failureCall.
 */
package app.network3;

import app.api.EventApi;
import app.util.ResponseParser;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class ListFetcher extends ApiChecker {

    public static void fetchList(String id, final ListCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // A rejected request fails at once with a BadRequestException, before fetchList returns.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.availableUsers(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            try {

                                // The status check comes first, so a rejected response is never
                                // parsed; its HappyException goes to failureCall.
                                checkStatus(response.code());

                                ArrayList assignedUsers = ResponseParser.parseCoworkerListNested((String) response.body());

                                callback.onList(assignedUsers);

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // The Throwable from the failed call is discarded and replaced by a
                            // ConnectionServiceException.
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
