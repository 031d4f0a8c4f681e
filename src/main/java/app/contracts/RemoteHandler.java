/*
 * Suspend-style handler: takes a request and Continuation, returns result or suspension marker.
 */
package app.contracts;

import requests.RequestF;

import kotlin.coroutines.Continuation;

public interface RemoteHandler {
    Object handle(RequestF request, Continuation continuation);
}
