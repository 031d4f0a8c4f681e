package app.remote.fetch;

import kotlin.coroutines.Continuation;

/**
 * Same shape as the other fetchers, but each call takes a token string.
 */
public interface TokenFetcher {

    /**
     * Performs the fetch operation.
     *
     * @param token the token
     * @param continuation the caller's continuation
     * @return the result of the operation
     */
    Object fetch(String token, Continuation continuation);
}
