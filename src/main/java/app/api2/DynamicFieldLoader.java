package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads one area (group) with its details (WallApi.getGroup). The extras given with the request
 * come back unchanged with the area, so the caller knows what it asked for.
 */
public abstract class DynamicFieldLoader extends ApiChecker {

    public interface Listener extends ApiFailureListener {
        void onAreaLoaded(CompanyArea area, Bundle extras);
    }

    /**
     * The extras are not sent. They come back in onAreaLoaded only after a successful parse.
     */
    public static void load(String json, final Bundle extras, final Listener listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            // GroupRequester calls the same endpoint but passes on only the parsed status. Here
            // the whole body is parsed as a CompanyArea.
            api.getGroup(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // An HTTP code that checkStatus refuses goes to the catch below before the
                        // body is parsed.
                        checkStatus(response.code());
                        listener.onAreaLoaded(ResponseParser.parseCompanyArea(response.body()), extras);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport failure looks the same.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before load returns.
            listener.failureCall(new BadRequestException());
        }
    }
}
