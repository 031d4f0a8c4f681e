package app.dispatch;

import kotlin.coroutines.Continuation;
import app.log.ApplicationLogEntity;
import app.log.DeviceLogEntity;
import app.log.NetworkLogEntity;

/**
 * Combines the application, device and network parts of the ydev mode records into one result,
 * resolved through the continuation.
 */
public interface Combiner {
    Object combine(ApplicationLogEntity executionContext, DeviceLogEntity executor, NetworkLogEntity transaction, Continuation continuation);
}
