package app.remote.fetch;

import kotlin.coroutines.Continuation;

/**
 * Same shape as the other fetchers, but each call is driven by a string key.
 */
public interface StringKeyFetcher {

    /**
     * Performs the fetch operation.
     *
     * @param key the lookup key
     * @param continuation the caller's continuation
     * @return the result of the operation
     */
    Object fetch(String key, Continuation continuation);
}
