/*
 * Immutable holder for a single session id, compared and hashed by that id alone.
 */
package session.data;

import java.util.Objects;

public final class FirebaseSessionsData {
    private final String sessionId;

    public FirebaseSessionsData(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FirebaseSessionsData)) {
            return false;
        }
        FirebaseSessionsData other = (FirebaseSessionsData) o;
        return Objects.equals(sessionId, other.sessionId);
    }

    @Override
    public int hashCode() {
        // A null id is allowed: two null ids are equal and hash to 0, which keeps hashCode
        // consistent with equals.
        return sessionId == null ? 0 : sessionId.hashCode();
    }

    @Override
    public String toString() {
        return "FirebaseSessionsData(sessionId=" + sessionId + ")";
    }
}
