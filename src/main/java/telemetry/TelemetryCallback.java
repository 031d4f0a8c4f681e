package telemetry;

import api.RemoteCallback;

import internal.ClientRequest;

import tasks.TaskCompleter;

public final class TelemetryCallback implements RemoteCallback {
    public final ClientRequest transport;

    public TelemetryCallback(ClientRequest transport) {
        this.transport = transport;
    }

    @Override
    public final void accept(Object telemetryService, Object taskCompleter) {
        TelemetryService telemetryService2 = (TelemetryService) telemetryService;
        TaskCompleter taskCompleter2 = (TaskCompleter) taskCompleter;
        // Reading the field makes sure TelemetryClient is initialized
        int flags = TelemetryClient.FLAGS_NONE;
        ((TelemetryServiceProxy) telemetryService2.getService()).logTelemetry(transport);
        // The task completes with a null result only if logTelemetry returns without throwing.
        taskCompleter2.setResult(null);
    }
}
