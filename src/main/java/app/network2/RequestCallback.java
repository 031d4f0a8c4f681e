/*
 * Declares one request call that takes a URL, a parameter map and a Kotlin Continuation, and
 * returns an Object.
 */
package app.network2;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RequestCallback {

        Object execute(String url, Map params, Continuation k);

}
