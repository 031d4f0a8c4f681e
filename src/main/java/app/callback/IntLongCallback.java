/*
 * Suspend-style callback receiving an int with a long time value, through a Continuation.
 */
package app.callback;

import kotlin.coroutines.Continuation;

public interface IntLongCallback {

    Object update(int value, long time, Continuation continuation);

}
