package app.forms.datasource;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * The server side of the forms: sends a request to the url with the params, as a suspending
 * call (its result comes back as the return value or through the continuation).
 */
public interface FormsRemoteDataSource {

    /**
     * Seen from Java as a suspend function: when it suspends, it returns the COROUTINE_SUSPENDED
     * marker, and the result arrives through the continuation.
     */
    Object execute(String url, Map params, Continuation continuation);
}
