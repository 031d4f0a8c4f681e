/*
 * Posts to EventApi.addAssistance for an id and returns the parsed ResponseEventAssistance through
 * an EventAssistanceCallback, together with the caller's params Bundle. The Bundle is never sent;
 * it is only passed back unchanged. Unlike the other fetchers, every failure goes to
 * onAssistanceError rather than failureCall.
 */
package app.network3;

import app.api.EventApi;
import app.util.ResponseParser;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import retrofit2.Call;
import retrofit2.Response;

public abstract class EventAssistanceFetcher extends ApiChecker {

    public static void fetchAssistance(String id, final Bundle params, final EventAssistanceCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // A rejected request calls onAssistanceError with a BadRequestException before
        // fetchAssistance returns, and no request is enqueued.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.addAssistance(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            try {

                                checkStatus(response.code());

                                // parseBaseDtoAs receives both the target class and a fresh
                                // ResponseEventAssistance, and its result is cast back, so it must
                                // return that type.
                                ResponseEventAssistance assistance = (ResponseEventAssistance) ResponseParser.parseBaseDtoAs(ResponseEventAssistance.class, new ResponseEventAssistance(), (String) response.body());

                                callback.onAssistance(assistance, params);

                            } catch (HappyException e) {
                                callback.onAssistanceError(e);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // The transport Throwable is replaced by a new
                            // ConnectionServiceException.
                            callback.onAssistanceError(new ConnectionServiceException());
                        }
                    });

        }else{

            callback.onAssistanceError(new BadRequestException());

        }

    }

    /**
     * fetchAssistance reports errors only through onAssistanceError and never calls the inherited
     * failureCall.
     */
    public interface EventAssistanceCallback extends ApiFailureListener {

        void onAssistance(ResponseEventAssistance assistance, Bundle params);
        void onAssistanceError(HappyException e);

    }

}
