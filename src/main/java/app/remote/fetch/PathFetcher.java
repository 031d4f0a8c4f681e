package app.remote.fetch;

import kotlin.coroutines.Continuation;

/**
 * Same shape as the other fetchers, but each call takes a path string.
 */
public interface PathFetcher {

    /**
     * Performs the fetch operation.
     *
     * @param path the path
     * @param continuation the caller's continuation
     * @return the result of the operation
     */
    Object fetch(String path, Continuation continuation);
}
