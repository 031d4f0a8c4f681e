/*
 * Loads a list for an id through EventApi.eventLocations, parses it with
 * ResponseParser.parseLocationEvents and returns it through a BundleListCallback. The filters
 * Bundle is never sent in the request. It only rides along and comes back unchanged, together with
 * the parsed list and the raw response text. Validation failures, status or parse errors and
 * transport failures all end in failureCall.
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

public abstract class BundleListFetcher extends ApiChecker {

    public static void fetchBundleList(String id, final Bundle filters, final BundleListCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // When ApiClient.isRequestValid rejects the request, nothing is enqueued and failureCall
        // gets a BadRequestException synchronously.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.eventLocations(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            try {

                                checkStatus(response.code());

                                // The body is cast to String twice, once for parsing and once as
                                // the raw text passed on, so the call must yield a String body.
                                ArrayList locations = ResponseParser.parseLocationEvents((String) response.body());

                                callback.onBundleList(locations, filters, (String) response.body());

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Any transport failure becomes a new ConnectionServiceException, and
                            // the original Throwable is not passed on.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });

        }else{

            callback.failureCall(new BadRequestException());

        }

    }

    public interface BundleListCallback extends ApiFailureListener {

        void onBundleList(ArrayList locations, Bundle filters, String raw);

    }

}
