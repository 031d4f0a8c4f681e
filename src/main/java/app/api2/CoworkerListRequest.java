package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.response.ResponseCoworkers;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a page of the coworker list with its filter and sort (WallApi.advancedCoworkers). The answer
 * comes back parsed, as raw text and with the bundle given at the start.
 */
public abstract class CoworkerListRequest extends ApiChecker {

    /**
     * Does not extend ApiFailureListener. Every failure, whether HTTP code, parsing, transport or
     * session check, arrives through onPageError.
     */
    public interface CoworkerListListener {
        void onCoworkersResponse(ResponseCoworkers coworkers, String response, Bundle extras);
        void onPageError(HappyException exception);
    }

    public static void execute(String json, final Bundle extras, final CoworkerListListener listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.advancedCoworkers(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // The raw text goes along with the parsed page, and the extras come back
                        // unchanged so the caller can match the answer to its request.
                        listener.onCoworkersResponse(ResponseParser.parseCoworkers(response.body()), response.body(), extras);
                    } catch (HappyException e) {
                        listener.onPageError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport failure looks the same.
                    listener.onPageError(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously, before execute returns.
            listener.onPageError(new BadRequestException());
        }
    }
}
