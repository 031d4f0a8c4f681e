package app.remote.fetch;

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
    Object fetch(String name, pf.d_2 continuation);
}
