package registry;

import app.session.SessionListener;

/**
 * Keeps the parties that follow the session events of the user.
 */
public interface SessionRegistry {

    void addListener(SessionListener listener);
}
