/*
 * Suspend-style callback handed a CallbackResult, returning its outcome as Object to the
 * coroutine.
 */
package app.callback;

import kotlin.coroutines.Continuation;

import result.CallbackResult;

public interface ResultCallback {

    Object handle(CallbackResult result, Continuation continuation);

}
