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
    public final void accept(Object telemetryService, Object taskCompleter) throws RemoteException {
        TelemetryService telemetryService2 = (TelemetryService) telemetryService;
        TaskCompletionSource taskCompleter2 = (TaskCompletionSource) taskCompleter;
        // Reading the field makes sure TelemetryClient is initialized
        int flags = TelemetryClient.FLAGS_NONE;
        ((TelemetryServiceProxy) telemetryService2.getService()).logTelemetry(transport);
        // The task completes with a null result only if logTelemetry returns without throwing.
        taskCompleter2.setResult(null);
    }
}
