/*
 * Loads the advanced wall for a session key, but first may schedule a background update driven by
 * the extras. fetchWall calls handleVisualizations, which checks ServerExperiments for the
 * logged-in user's id and, when that check holds, reads an item and a type from extras.
 * scheduleTask maps the type and hands the work to a BackgroundTask, whose postTask launches a
 * coroutine through AsyncHelper that calls IntLongCallback.update. The wall request itself then
 * reports to onWallLoaded, or to onWallError on any failure.
 */
package app.api2;

import android.content.Context;
import android.os.Bundle;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.callback.IntLongCallback;
import app.util.AsyncHelper;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import kotlin.coroutines.Continuation;
import app.di.ServiceLocator;
import retrofit2.Call;
import retrofit2.Response;
import strings.StringDecoder;
import background.BackgroundTask;

public abstract class WallRequest extends ApiChecker {

    public interface WallCallback extends ApiFailureListener {
        void onWallLoaded(ResponseWall wall, Bundle extras, String jsonResponse);
        void onWallError(HappyException e);
    }

    public static void fetchWall(String key, Bundle extras, WallCallback callback) {

        // This runs synchronously before the network call. If the experiment is on, extras must be
        // non-null and hold both entries as numeric strings, or an exception here stops fetchWall
        // before any request is sent.
        handleVisualizations(extras);

        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        if (ApiClient.isSessionReady(true, key)) {
            api.advancedWall(ApiClient.getSession(key)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call call, Response rawResponse) {
                    try {
                        checkCode(rawResponse.code());
                        ResponseWall wall = ResponseParser.parseWall((String) rawResponse.body());
                        callback.onWallLoaded(wall, extras, (String) rawResponse.body());
                    } catch (HappyException e) {
                        callback.onWallError(e);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    callback.onWallError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onWallError(new BadRequestException());
        }
    }

    // Translates the type read from the extras into the value passed on to the task.
    private static int mapErrorCode(int errorCode) {
        // Only two inputs actually change: 1 becomes -1 and -11 becomes -4. Every other value,
        // including -2 and -3, comes back as it was, so a type of 5 stays 5.
        switch (errorCode) {
            case 1:
                return -1;
            case -2:
                return -2;
            case -3:
                return -3;
            case -11:
                return -4;
            default:
                return errorCode;
        }
    }

    // When the visualizations experiment is enabled for the logged-in user,
    // schedules the update for the item and type given in the extras.
    private static void handleVisualizations(Bundle extras) {
        boolean experimentsRequired = ServerExperiments
                .getInstace(ServiceLocator.get(Context.class))
                .getVisualizations(
                        ResponseLogin.getInstance(ServiceLocator.get(Context.class)).getId()
                );

        if (experimentsRequired) {
            String item = extras.getString(StringDecoder.decode(-9120145654457971344L));
            // Both entries are stored as strings, and a null or non-numeric value makes
            // Integer.parseInt or Long.parseLong throw NumberFormatException.
            int type = Integer.parseInt(extras.getString(StringDecoder.decode(-9120145697407644304L)));
            scheduleTask(type, Long.parseLong(item));
        }
    }

    /**
     * Looks up the IntLongCallback from ServiceLocator when the task runs rather than when it is
     * scheduled, and returns the result of update unchanged.
     */
    private static Object invokeTask(int type, long item, Continuation continuation) {
        IntLongCallback task = ServiceLocator.get(IntLongCallback.class);
        return task.update(type, item, continuation);
    }

    private static void postTask(final int type, final long item) {
        AsyncHelper.launch(continuation -> invokeTask(type, item, (Continuation) continuation));
    }

    private static void scheduleTask(int type, long item) {
        // The mapping happens once, here, so later steps only see the mapped type; for example,
        // -11 from the extras reaches update as -4.
        int mappedType = mapErrorCode(type);
        BackgroundTask task = new BackgroundTask();
        task.execute(() -> postTask(mappedType, item));
    }
}
