/*
 * Builds the connection for the telemetry Api. It casts the options given to GoogleApi back to
 * TelemetryLoggingOptions and passes them, together with the looper, settings and callbacks, to a
 * new TelemetryService.
 */
package telemetry;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import android.content.Context;
import android.os.Looper;

final class TelemetryClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        // The cast fails if the Api is created with options of any other type.
        TelemetryLoggingOptions options = (TelemetryLoggingOptions) apiOptions;
        return new TelemetryService(context, looper, clientSettings, options, callbacks, failedListener);
    }
}
