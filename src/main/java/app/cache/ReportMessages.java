package app.cache;

/**
 * The cache key of a user's labour calendar for one month. Built like the other keys of
 * {@link DiagnosticMessages}.
 */
public final class ReportMessages {

    private ReportMessages() {
    }

    /**
     * Parts go month, year, user id, as passed: "formatIntIntString_<month>_<year>_<userId>".
     */
    public static String formatIntIntString(int month, int year, String userId) {
        return DiagnosticMessages.key("formatIntIntString", month, year, userId);
    }
}
