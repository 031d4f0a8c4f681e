/*
 * Converts a Request into a result delivered through the continuation.
 */
package app.dispatch;

import kotlin.coroutines.Continuation;
import execution.Request;

public interface Converter {
    Object convert(Request dto, Continuation continuation);
}
