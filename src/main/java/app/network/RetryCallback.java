package app.network;

import app.session.SessionListener;

/**
 * Result of retrying the session after a failed load: onSuccess when it came back, onError with
 * the kind of failure otherwise. Registered with the session listeners (ServiceModule).
 */
public interface RetryCallback extends SessionListener {

    void onError(ErrorType errorType);

    void onSuccess();
}
