package registry;

import events.CallbackListener;

/**
 * Keeps the parties that follow the session events of the user.
 */
public interface SessionRegistry {

    void addListener(CallbackListener listener);
}
