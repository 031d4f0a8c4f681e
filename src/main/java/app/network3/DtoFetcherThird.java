/*
 * Fetches a BaseDto for an id through EventApi.eventInvitationState and reports it to a
 * DtoThirdCallback. fetchDtoThird validates the request, then enqueues the call or fails
 * immediately. Responses are status-checked and parsed with ResponseParser.parseBaseDto before
 * onDtoThird runs.
 */
package app.network3;

import app.api.EventApi;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class DtoFetcherThird extends ApiChecker {

    public static void fetchDtoThird(String id, final DtoThirdCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // Without a valid request no call is enqueued, and failureCall receives a
        // BadRequestException synchronously.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.eventInvitationState(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            try {

                                // Status checking precedes parsing, and a HappyException from
                                // either step replaces onDtoThird with failureCall.
                                checkStatus(response.code());

                                BaseDto dto = ResponseParser.parseBaseDto((String) response.body());

                                callback.onDtoThird(dto);

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Transport failures lose their cause; the callback sees only
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });

        }else{

            callback.failureCall(new BadRequestException());

        }

    }

    public interface DtoThirdCallback extends ApiFailureListener{

        void onDtoThird(BaseDto dto);

    }

}
