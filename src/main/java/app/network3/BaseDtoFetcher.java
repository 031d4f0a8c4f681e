/*
 * Fetches a BaseDto for an id through EventApi.addEventInvitation and reports it to a DtoCallback.
 * fetchDto builds the Retrofit service, then either enqueues the call or fails at once. A response
 * is status-checked, parsed with ResponseParser.parseBaseDto and passed to onDto.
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

public abstract class BaseDtoFetcher extends ApiChecker {

    public static void fetchDto(String id, final DtoCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // A rejected request makes no network call, and failureCall runs before fetchDto returns;
        // every other outcome arrives later from the enqueued call.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.addEventInvitation(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            try {

                                // The status check runs before parsing, so a HappyException from
                                // either step skips onDto and goes to failureCall.
                                checkStatus(response.code());

                                BaseDto dto = ResponseParser.parseBaseDto((String) response.body());

                                callback.onDto(dto);

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // The transport Throwable is dropped and replaced by a fresh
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
