package app.api2;

import app.api.WallApi;
import app.base.ApiChecker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the users who reacted to an item (WallApi.reactionList); the parsed status goes to the
 * callback. Errors go to onServiceError.
 */
public abstract class UserListRequester extends ApiChecker {

    /**
     * This interface does not extend ApiFailureListener; every failure, including a transport
     * failure or an unsent request, lands in onServiceError.
     */
    public interface UserListCallback {
        void onDeleteDone(BaseDto dto);

        void onServiceError(HappyException exception);
    }

    public static void fetchUserList(String json, final UserListCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.reactionList(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // onDeleteDone receives the parsed status itself, not a user list; it runs
                        // only once checkStatus has passed.
                        listener.onDeleteDone(ResponseParser.parseBaseDto(response.body()));
                    } catch (HappyException e) {
                        listener.onServiceError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so a caller cannot tell a timeout from any other
                    // transport failure.
                    listener.onServiceError(new ConnectionServiceException());
                }
            });
        } else {
            listener.onServiceError(new BadRequestException());
        }
    }
}
