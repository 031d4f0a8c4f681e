package app.network;

import app.session.SessionListener;

/**
 * Result of sending the ydev mode records (ServiceModule.registerListener, YdevLogSender):
 * onSuccess when the server took them, onError with the kind of failure otherwise.
 */
public interface RecordsSendCallback extends SessionListener {

    /**
     * Called instead of onSuccess; errorType tells which kind of failure it was.
     */
    void onError(ErrorType errorType);

    void onSuccess();
}
