package app.api2;

import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Publishes a story with its picture (WallApi.multimediaSent). The bundle given at the start comes
 * back once the server has accepted it.
 */
public abstract class StoryRequester extends ApiChecker {

    public interface StoryCallback extends ApiFailureListener {
        void onRestore(Bundle extras);
    }

    /**
     * extras is not sent; it comes back through onRestore only when both checks pass.
     */
    public static void fetchStory(String json, final Bundle extras, final StoryCallback listener) {
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.multimediaSent(ApiClient.buildParams(json)).enqueue(new ApiCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // A status other than 1 throws here.
                        ResponseParser.parseBaseDto(response.body());
                        // The parsed answer is dropped, so nothing from the body reaches the
                        // callback.
                        listener.onRestore(extras);
                    } catch (HappyException e) {
                        // Failures carry no extras, so a caller publishing several stories cannot
                        // tell from failureCall which one failed.
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported before fetchStory returns; no call is enqueued.
            listener.failureCall(new BadRequestException());
        }
    }
}
