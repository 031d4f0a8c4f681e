/*
 * Implements TelemetryLoggingClient on top of GoogleApi. The static block builds one Api that ties
 * a new client key to TelemetryClientFactory. Each log call wraps its data in a TelemetryCallback
 * and submits it as a write task.
 */
package telemetry;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.internal.base.zad;

import android.content.Context;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    public static final int FLAGS_NONE;
    private static final Api.ClientKey clientSettings;
    private static final Api.AbstractClientBuilder clientBuilder;
    private static final Api API;

    static {
        FLAGS_NONE = 0;
        clientSettings = new Api.ClientKey();
        clientBuilder = new TelemetryClientFactory();
        // Every instance shares this single Api and key, so all of them connect through
        // TelemetryService clients.
        API = new Api("ClientTelemetry.API", clientBuilder, clientSettings);
    }

    public TelemetryClient(Context context, TelemetryLoggingOptions telemetryOptions) {
        super(context, API, telemetryOptions, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task log(TelemetryData clientRequest) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(zad.zaa);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryCallback(clientRequest));
        // The returned Task completes when TelemetryCallback sets its result, or fails if that
        // call throws.
        return doWrite(builder.build());
    }
}
