package app.session;

/**
 * Reasons for session transitions.
 */
public enum ExitReason {
    /**
     * Default reason; removeSession also resets to this before recursing into the next stored
     * session.
     */
    NORMAL,
    ERROR_AUTHORIZATION,
    DELETE_ACCOUNT
}
