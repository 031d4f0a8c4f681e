package service;

import android.content.Context;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import app.api.WallApi;
import app.callback.BooleanCallback;
import app.callback.IntLongCallback;
import app.network.ApiClient;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.RequestBuilder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import request.EventMetricRequest;

/**
 * Reports the posts the user has seen while the visualizations experiment is on. The views the
 * video list reports (trackEventView) and the wall a screen loads (update: its category type and
 * item id, as one view) are kept, and sent together once as many as the configured
 * visualizations counter are kept (none configured sends each at once), or whenever a screen asks
 * with force (apply: the wall screen entered or left, the private posts left, a menu option
 * chosen; the loaded configuration asks without force). They go to /api/wall_read
 * (WallApi.readWall), which no first-commit code calls: its name is the one that fits.
 */
public final class PostViewReporter implements MetricsService, IntLongCallback, BooleanCallback {

    /**
     * Every access to views holds its lock, because views can be added while a batch is taken.
     */
    private final List<EventMetricRequest> views = new ArrayList<>();

    /**
     * Read on every non-forced apply, so a changed configuration applies from the next view.
     */
    private final IntSupplier counter;

    public PostViewReporter(IntSupplier counter) {
        this.counter = counter;
    }

    @Override
    public Object trackEventView(EventMetricRequest request, Continuation continuation) {
        synchronized (views) {
            views.add(request);
        }
        return apply(false, continuation);
    }

    @Override
    public Object update(int type, long item, Continuation continuation) {
        // The item is narrowed to int to fit the id; above Integer.MAX_VALUE only its low 32 bits
        // remain.
        return trackEventView(new EventMetricRequest((int) item, type, null, null), continuation);
    }

    @Override
    public Object apply(boolean force, Continuation continuation) {
        // With force, count is 0 and any kept view is sent. With a counter of 5, four views wait
        // and the fifth sends all five.
        int count = force ? 0 : counter.getAsInt();
        List<EventMetricRequest> sent;
        synchronized (views) {
            if (views.isEmpty() || views.size() < count) {
                return Unit.INSTANCE;
            }
            // The copy and clear happen under the lock, so views added during the send go to the
            // next batch and none is sent twice.
            sent = new ArrayList<>(views);
            views.clear();
        }
        Context context = AndroidApplication.getAppContext();
        ResponseLogin user = ResponseLogin.getInstance(context);
        // Without a session the request is empty and the views are dropped.
        String request = RequestBuilder.request("sessionId", user == null ? null : user.getSessionId(),
                "views", sent, "versionCode", AppUtils.getVersionCode(context), "locale", AppUtils.getSavedLocale(context));
        if (ApiClient.isSessionReady(true, request)) {
            try {
                // execute blocks the calling thread until the answer comes. The views are already
                // cleared, so a failed send loses the batch.
                ApiClient.getRetrofit().create(WallApi.class).readWall(ApiClient.getSession(request)).execute();
            } catch (IOException e) {
                AppLogger.logError("PostViewReporter", e.getMessage(), e);
            }
        }
        return Unit.INSTANCE;
    }
}
