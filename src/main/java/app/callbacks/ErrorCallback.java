package app.callbacks;

/**
 * Receives a link once its address has been resolved.
 */
public interface ErrorCallback {

    /**
     * Receives the link with its final address and its text, which may be null.
     */
    void onResult(LinkData data);
}
