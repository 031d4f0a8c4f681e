package app.session;

/**
 * Callback that receives an integer value.
 */
public interface IntCallback {
    /**
     * Delivers a single integer result to the caller.
     */
    void onResult(int value);
}
