package app.session;

/**
 * Listener invoked when the biometric screen returns a specific result code.
 */
public interface ExpiryListener {
    /**
     * Fired only when the biometric screen finishes with result code 136.
     */
    void onExpired();
}
