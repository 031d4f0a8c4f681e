package app.remote.fetch;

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
    Object fetch(String token, pf.d_2 continuation);
}
