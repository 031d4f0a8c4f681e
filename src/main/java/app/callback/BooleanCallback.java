/*
 * Suspend-style callback for a boolean: it returns its result or a suspension marker as Object.
 */
package app.callback;

import kotlin.coroutines.Continuation;

public interface BooleanCallback {

    Object apply(boolean value, Continuation continuation);
}
