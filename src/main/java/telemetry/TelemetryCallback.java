/*
 * Delivers one TelemetryData to the bound telemetry service when the API call runs.
 */
package telemetry;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.internal.TelemetryData;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

public final class TelemetryCallback implements RemoteCall {
    public final TelemetryData transport;

    public TelemetryCallback(TelemetryData transport) {
        this.transport = transport;
    }

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        // The client is the TelemetryService that TelemetryClientFactory builds.
        TelemetryService telemetryService = (TelemetryService) client;
        TaskCompletionSource taskCompleter = (TaskCompletionSource) completionSource;
        // Reading the field makes sure TelemetryClient is initialized
        int flags = TelemetryClient.FLAGS_NONE;
        ((TelemetryServiceProxy) telemetryService.getService()).logTelemetry(transport);
        // The task completes with null only after logTelemetry returns. A RemoteException thrown
        // there propagates, and this line is skipped.
        taskCompleter.setResult(null);
    }
}
