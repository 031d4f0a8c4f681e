package app.network;

import android.os.Bundle;

import app.api.PersonalApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a personal document (PersonalApi.sendDocument); the tag given along comes back with the
 * answer.
 */
public abstract class DocumentSendRequest extends ApiChecker {

    /**
     * Shadows retrofit2.Callback inside this class, so Retrofit's must be named in full here.
     */
    public interface Callback extends ApiFailureListener {
        void onSuccess(BaseDto baseDto, Bundle tag);
    }

    /**
     * tag is passed back untouched, and only on success; failures carry just the exception.
     */
    public static void request(String json, final Bundle tag, final Callback callback) {
        PersonalApi api = ApiClient.getInstance().create(PersonalApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.sendDocument(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // Checked first: error statuses reach onSuccess too (see ApiCallback).
                        checkStatus(response.code());
                        callback.onSuccess(ResponseParser.parseBaseDto(response.body()), tag);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors lose their cause and become ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported synchronously; no request is sent.
            callback.failureCall(new BadRequestException());
        }
    }
}
