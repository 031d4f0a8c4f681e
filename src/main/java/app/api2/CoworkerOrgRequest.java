package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a page of the coworkers the user follows (WallApi.followCoworkers). The answer comes back
 * parsed, as raw text and with the bundle given at the start.
 */
public abstract class CoworkerOrgRequest extends ApiChecker {

    /**
     * Does not extend ApiFailureListener. HTTP, parsing, transport and session failures all arrive
     * through onLoadError.
     */
    public interface OrgListListener {
        /**
         * A raw ArrayList, so its element type is whatever parseCoworkerList puts in it. The
         * compiler does not check it.
         */
        void onCoworkersLoaded(ArrayList coworkers, String response, Bundle extras);
        void onLoadError(HappyException exception);
    }

    public static void fetchOrgList(String json, final Bundle extras, final OrgListListener listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.followCoworkers(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The raw text goes along with the list, and the extras come back
                        // unchanged so the caller can match the answer to its request.
                        listener.onCoworkersLoaded(ResponseParser.parseCoworkerList(response.body()), response.body(), extras);
                    } catch (HappyException e) {
                        listener.onLoadError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport failure looks the same.
                    listener.onLoadError(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before fetchOrgList returns.
            listener.onLoadError(new BadRequestException());
        }
    }
}
