package app.remote.fetch;

import kotlin.coroutines.Continuation;

/**
 * Same shape as the other fetchers, but each call takes a name string.
 */
public interface NameFetcher {

    /**
     * Performs the fetch operation.
     *
     * @param name the name
     * @param continuation the caller's continuation
     * @return the result of the operation
     */
    Object fetch(String name, Continuation continuation);
}
