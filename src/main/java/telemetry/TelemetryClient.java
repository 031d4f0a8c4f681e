package telemetry;

import internal.ClientRequest;
import internal.TelemetryApi;
import internal.TelemetryOptions;

import tasks.Task;

import features.TelemetryConstants;

import android.content.Context;

public final class TelemetryClient extends com.google.android.gms.common.api.b_2 implements TelemetryApi {
    public static final int FLAGS_NONE;
    private static final com.google.android.gms.common.api.a_2.g_2 clientSettings;
    private static final com.google.android.gms.common.api.a_2.a_3 clientBuilder;
    private static final com.google.android.gms.common.api.a_2 API;

    static {
        FLAGS_NONE = 0;
        clientSettings = new com.google.android.gms.common.api.a_2.g_2();
        clientBuilder = new TelemetryClientFactory();
        API = new com.google.android.gms.common.api.a_2("ClientTelemetry.API", clientBuilder, clientSettings);
    }

    public TelemetryClient(Context context, TelemetryOptions telemetryOptions) {
        super(context, API, telemetryOptions, com.google.android.gms.common.api.b_2.a_2.c);
    }

    /**
     * Every send wraps its own request in a new TelemetryCallback, so concurrent sends never share
     * a request.
     */
    @Override
    public final Task sendTelemetry(ClientRequest clientRequest) {
        com.google.android.gms.common.api.internal.d_2.a_2 builder = com.google.android.gms.common.api.internal.d_2.a();
        builder.d(TelemetryConstants.TELEMETRY_FEATURE);
        // The flag is fixed to false for every telemetry call built here.
        builder.c(false);
        builder.b(new TelemetryCallback(clientRequest));
        return d(builder.a());
    }
}
