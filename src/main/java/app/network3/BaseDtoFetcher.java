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
 * Fetches an event invitation as a BaseDto; exactly one callback fires per call.
 */
public abstract class BaseDtoFetcher extends ApiChecker {

    public static void fetchDto(String id, final DtoCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // An invalid id fails synchronously with BadRequestException and sends nothing.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.addEventInvitation(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(ApiCall call, ApiResponse response) {

                            try {

                                // Status is checked first so error bodies are never parsed as a
                                // result.
                                checkStatus(response.getCode());

                                BaseDto dto = ResponseParser.parseBaseDto((String) response.getBody());

                                callback.onDto(dto);

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(ApiCall call, Throwable t) {
                            // Transport errors lose their cause and become
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });

        }else{

            callback.failureCall(new BadRequestException());

        }

    }

    public interface DtoCallback extends ApiFailureListener{

        void onDto(BaseDto dto);

    }

}
