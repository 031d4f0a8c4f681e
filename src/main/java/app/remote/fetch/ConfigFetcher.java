package app.remote.fetch;

import kotlin.coroutines.Continuation;

/**
 * The result type is left open, so callers must cast the returned object themselves.
 */
public interface ConfigFetcher {

    /**
     * Performs the fetch operation.
     *
     * @param continuation the caller's continuation
     * @return the result of the operation
     */
    Object fetch(Continuation continuation);
}
