/*
 * Maps a Reducer into a result delivered through the continuation.
 */
package app.dispatch;

import kotlin.coroutines.Continuation;
import app.auth.Reducer;

public interface Mapper {
    Object map(Reducer reducer, Continuation continuation);
}
