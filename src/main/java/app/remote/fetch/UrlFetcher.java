package app.remote.fetch;

import kotlin.coroutines.Continuation;

/**
 * Same shape as the other fetchers, but each call takes a URL string.
 */
public interface UrlFetcher {

    /**
     * Performs the fetch operation.
     *
     * @param url the URL
     * @param continuation the caller's continuation
     * @return the result of the operation
     */
    Object fetch(String url, Continuation continuation);
}
