package app.network;

/**
 * Kinds of failure the sending of the ydev mode records reports to its RecordsSendCallback; ErrorMapper turns
 * each into the matching HappyException (connection, bad answer, authorization, server, other).
 */
public enum ErrorType {
    /**
     * Adding a constant needs a matching case in ErrorMapper.
     */
    CONNECTION,
    BAD_RESPONSE,
    AUTHORIZATION,
    SERVER,
    UNKNOWN
}
