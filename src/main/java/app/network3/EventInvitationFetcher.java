/*
 * Loads the ResponseEventInvitation for an id through EventApi.eventInvitations and returns it
 * through an InvitationCallback. fetchInvitation validates the request first. The enqueued call's
 * response is status-checked, parsed with ResponseParser.parseEventInvitation and handed to
 * onInvitation. Validation, status, parse and transport failures all reach failureCall.
 */
package app.network3;

import app.api.EventApi;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class EventInvitationFetcher extends ApiChecker {

    public static void fetchInvitation(String id, final InvitationCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // When the request is invalid, failureCall gets a BadRequestException synchronously and
        // nothing is sent.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.eventInvitations(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            try {

                                // Parsing runs only after the status check; a HappyException from
                                // either lands in failureCall instead of onInvitation.
                                checkStatus(response.code());

                                ResponseEventInvitation invitation = ResponseParser.parseEventInvitation((String) response.body());

                                callback.onInvitation(invitation);

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // The transport error itself is dropped; only a new
                            // ConnectionServiceException is reported.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });

        }else{

            callback.failureCall(new BadRequestException());

        }

    }

    public interface InvitationCallback extends ApiFailureListener {

        void onInvitation(ResponseEventInvitation invitation);

    }

}
