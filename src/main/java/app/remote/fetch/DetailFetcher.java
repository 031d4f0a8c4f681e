package app.remote.fetch;

import kotlin.coroutines.Continuation;
import app.forms.model.FormsRequest;

/**
 * Same shape as the other fetchers, but each call is driven by the given request.
 */
public interface DetailFetcher {

    /**
     * Performs the fetch operation.
     *
     * @param request the request
     * @param continuation the caller's continuation
     * @return the result of the operation
     */
    Object fetch(FormsRequest request, Continuation continuation);
}
