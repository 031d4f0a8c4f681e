/*
 * Fetches a BaseDto for an id through EventApi.editEvent and reports it to a DtoAltCallback. The
 * Retrofit service is created on every call, before the request is validated. A response passes
 * the status check, is parsed by ResponseParser.parseBaseDto and then reaches onDtoAlt.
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

public abstract class DtoFetcherAlt extends ApiChecker {

    public static void fetchDtoAlt(final String id, final DtoAltCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // A rejected request never reaches the network; failureCall gets a BadRequestException
        // before fetchDtoAlt returns.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.editEvent(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            try {

                                // Checking the status first means a rejected status never reaches
                                // the parser; its HappyException goes to failureCall.
                                checkStatus(response.code());

                                BaseDto dto = ResponseParser.parseBaseDto((String) response.body());

                                callback.onDtoAlt(dto);

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // The transport Throwable is not forwarded, only a new
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });

        }else{

            callback.failureCall(new BadRequestException());

        }

    }

    public interface DtoAltCallback extends ApiFailureListener{

        void onDtoAlt(BaseDto dto);

    }

}
