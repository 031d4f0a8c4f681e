package app.remote.fetch;

import kotlin.coroutines.Continuation;

/**
 * Same shape as the other fetchers, but each call takes a boolean flag.
 */
public interface FlagFetcher {

    /**
     * Performs the fetch operation.
     *
     * @param enabled the flag
     * @param continuation the caller's continuation
     * @return the result of the operation
     */
    Object fetch(boolean enabled, Continuation continuation);
}
