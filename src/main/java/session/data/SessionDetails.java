/*
 * Immutable value describing a session: its id, the first session id, its index and its start
 * timestamp, with equality over all four fields.
 */
package session.data;

import java.util.Objects;

public final class SessionDetails {
    private final String sessionId;
    private final String firstSessionId;
    private final int sessionIndex;
    private final long sessionStartTimestampUs;

    public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    public final String getFirstSessionId() {
        return firstSessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final int getSessionIndex() {
        return sessionIndex;
    }

    public final long getSessionStartTimestampUs() {
        return sessionStartTimestampUs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionDetails)) {
            return false;
        }
        SessionDetails other = (SessionDetails) o;
        // The ids use Objects.equals, so null ids compare here without throwing.
        if (!Objects.equals(sessionId, other.sessionId)) {
            return false;
        }
        if (!Objects.equals(firstSessionId, other.firstSessionId)) {
            return false;
        }
        if (sessionIndex != other.sessionIndex) {
            return false;
        }
        return sessionStartTimestampUs == other.sessionStartTimestampUs;
    }

    @Override
    public int hashCode() {
        // Both ids must be non-null. For ids "a" (97) and "b" (98), index 2 and timestamp 1000:
        // (97*31+98)*31 is 96255; adding 2 and multiplying by 31 gives 2983967; adding
        // Long.hashCode(1000), which is 1000, gives 2984967.
        return ((sessionId.hashCode() * 31 + firstSessionId.hashCode()) * 31 + Integer.hashCode(sessionIndex)) * 31
                + Long.hashCode(sessionStartTimestampUs);
    }

    @Override
    public String toString() {
        return "SessionDetails(sessionId=" + sessionId + ", firstSessionId=" + firstSessionId + ", sessionIndex="
                + sessionIndex + ", sessionStartTimestampUs=" + sessionStartTimestampUs + ")";
    }
}
