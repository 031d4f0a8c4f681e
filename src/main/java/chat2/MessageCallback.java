package chat2;

/**
 * Reply and copy hooks that the adapter forwards to the screen.
 */
public interface MessageCallback {
    void onReplyTo(String guid);
    void onCopy(String msg);
}
