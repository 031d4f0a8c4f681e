package api3;

import android.os.Bundle;

import app.api.PersonalApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the user's personal documents (PersonalApi.listDocuments). An answer without documents is
 * reported through onEmptyResponse.
 */
public abstract class ListRequest extends ApiChecker {

    /**
     * load ends each path in one of these methods or in failureCall. A session failure calls
     * failureCall directly, on the thread that called load.
     */
    public interface ListCallback extends ApiFailureListener {
        void onListLoaded(ArrayList list, Bundle requestParams, String responseBody);
        void onEmptyResponse(BaseDto response);
    }

    public static void load(String json, final ListCallback listener) {
        PersonalApi api = ApiClient.getInstance().create(PersonalApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.listDocuments(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A status code that checkStatus rejects throws here, so the body is never
                        // parsed for that answer.
                        checkStatus(response.code());
                        String body = response.body();
                        ArrayList list = ResponseParser.parseDocumentProfiles(body);
                        // A list with no entries is not passed on. The same body is parsed as a
                        // BaseDto instead, so the caller still gets the server's status and
                        // message.
                        if (list.isEmpty()) {
                            listener.onEmptyResponse(ResponseParser.parseBaseDto(body));
                        } else {
                            // The bundle is always new and empty; no request extras come back on
                            // this path.
                            listener.onListLoaded(list, new Bundle(), body);
                        }
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause t is dropped; the listener only ever sees a
                    // ConnectionServiceException.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
