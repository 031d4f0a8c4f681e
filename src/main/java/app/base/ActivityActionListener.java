package app.base;

/**
 * A screen that follows the whole app moving between foreground and background; registered with
 * AppLifecycleObserver.
 */
public interface ActivityActionListener {
    /**
     * Called when the whole app, not just this screen, comes to the foreground.
     */
    void onAppForeground();

    void onAppBackground();
}
