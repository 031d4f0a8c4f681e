package app.network3;

import app.api.EventApi;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import client.ApiCallback;
import client.ApiClient;
import core.ApiChecker;
import core.ApiFailureListener;
import http.ApiCall;
import http.ApiResponse;

/**
 * Fetches an invitation state as a BaseDto; exactly one callback fires per call.
 */
public abstract class DtoFetcherThird extends ApiChecker {

    public static void fetchDtoThird(String id, final DtoThirdCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // An invalid id fails synchronously with BadRequestException.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.eventInvitationState(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(ApiCall call, ApiResponse response) {

                            try {

                                // A failing status goes to failureCall instead of onDtoThird.
                                checkStatus(response.getCode());

                                BaseDto dto = ResponseParser.parseBaseDto((String) response.getBody());

                                callback.onDtoThird(dto);

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(ApiCall call, Throwable t) {
                            // Transport failures are reported as ConnectionServiceException.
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
