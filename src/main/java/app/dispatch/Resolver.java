/*
 * Produces a result with only a continuation as its input.
 */
package app.dispatch;

import kotlin.coroutines.Continuation;

public interface Resolver {
    Object resolve(Continuation continuation);
}
