package telemetry;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import internal.ClientSettings;
import internal.TelemetryOptions;

import android.content.Context;
import android.os.Looper;

final class TelemetryClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, ClientSettings clientSettings, Object apiKey, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        TelemetryOptions options = (TelemetryOptions) apiKey;
        return new TelemetryService(context, looper, clientSettings, options, callbacks, failedListener);
    }
}
