package chat2;

/**
 * Taps on a message's links that the adapter forwards to the screen: a text to search for and
 * a user whose profile to open.
 */
public interface MessageCallback {
    void openSearch(String text);
    void openUserProfile(String userId);
}
