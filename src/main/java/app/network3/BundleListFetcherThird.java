/*
 * Loads a list for an id through EventApi.listEvents, parses it with ResponseParser.parseStories
 * and returns it through a BundleListThirdCallback. The filters Bundle is not sent anywhere. It is
 * captured by the anonymous callback and returned as is, next to the parsed list and the unparsed
 * body text. Every failure, whether immediate or from the enqueued call, goes to failureCall.
 */
package app.network3;

import app.api.EventApi;
import app.util.ResponseParser;

import android.os.Bundle;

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

public abstract class BundleListFetcherThird extends ApiChecker {

    public static void fetchBundleListThird(String id, final Bundle filters, final BundleListThirdCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // If the request is rejected, failureCall receives a BadRequestException on the calling
        // thread and no request is enqueued.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.listEvents(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            try {

                                checkStatus(response.code());

                                // The same String body is parsed here and also forwarded raw, so
                                // both values describe one response.
                                ArrayList stories = ResponseParser.parseStories((String) response.body());

                                callback.onBundleListThird(stories, filters, (String) response.body());

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Network failures are reported as a new ConnectionServiceException
                            // without the original Throwable.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });

        }else{

            callback.failureCall(new BadRequestException());

        }

    }

    public interface BundleListThirdCallback extends ApiFailureListener{

        void onBundleListThird(ArrayList stories, Bundle filters, String raw);

    }

}
