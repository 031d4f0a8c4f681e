/*
 * Loads a list for an id through EventApi.eventTypes, parses it with
 * ResponseParser.parseEventTypes and returns it through a BundleListAltCallback. The filters
 * Bundle is not part of the request. It is handed back unchanged with the parsed list and the raw
 * response string. Each failure path reports a HappyException subtype through failureCall.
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

public abstract class BundleListFetcherAlt extends ApiChecker {

    public static void fetchBundleListAlt(String id, final Bundle filters, final BundleListAltCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // A rejected request is reported right away as a BadRequestException, before
        // fetchBundleListAlt returns, and no call is made.
        if (ApiClient.isRequestValid(true, id)){

            eventApi.eventTypes(ApiClient.buildEndpoint(id))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            try {

                                checkStatus(response.code());

                                // Parsing happens only after the status check passes; a
                                // HappyException from either step skips onBundleListAlt.
                                ArrayList types = ResponseParser.parseEventTypes((String) response.body());

                                callback.onBundleListAlt(types, filters, (String) response.body());

                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // The cause of the transport failure is discarded; callers only ever
                            // see ConnectionServiceException here.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });

        }else{

            callback.failureCall(new BadRequestException());

        }

    }

    public interface BundleListAltCallback extends ApiFailureListener {

        void onBundleListAlt(ArrayList types, Bundle filters, String raw);

    }

}
