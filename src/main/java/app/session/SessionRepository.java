package app.session;

import kotlin.coroutines.Continuation;

/**
 * The session state kept for the service layer (looked up through the ServiceLocator).
 */
public interface SessionRepository {

    /**
     * Marks the session as authenticated or not; a suspend call whose result comes through the
     * continuation.
     */
    Object update(boolean authenticated, Continuation continuation);
}
