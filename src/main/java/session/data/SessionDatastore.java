/*
 * Interface for reading and updating the current session id. Its companion's getDatastore fetches
 * the component registered as SessionDatastore on the default Firebase app and casts it.
 */
package session.data;

import com.google.firebase.Firebase;
import com.google.firebase.FirebaseKt;

public interface SessionDatastore {
    Companion companion = Companion.INSTANCE;

    void updateSessionId(String sessionId);

    String getSessionId();

    final class Companion {
        static final Companion INSTANCE = new Companion();

        public final SessionDatastore getDatastore() {
            Object datastore = FirebaseKt.getApp(Firebase.INSTANCE).get(SessionDatastore.class);
            return (SessionDatastore) datastore;
        }

        private Companion() {}
    }
}
