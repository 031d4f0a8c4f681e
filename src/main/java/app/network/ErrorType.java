package app.network;

/**
 * Kinds of failure a retried session request reports to its RetryCallback; ErrorMapper turns
 * each into the matching HappyException (connection, bad answer, authorization, server, other).
 */
public enum ErrorType {
    CONNECTION,
    BAD_RESPONSE,
    AUTHORIZATION,
    SERVER,
    UNKNOWN
}
