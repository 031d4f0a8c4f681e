package app.cache;

/**
 * The cache keys some screens build under this name; they are built like the other keys of
 * {@link DiagnosticMessages}.
 */
public final class CacheKeys {

    private CacheKeys() {
    }

    /**
     * companyUserKey(10, 42) gives "companyUserKey_10_42"; swapping the two ids gives another key.
     */
    public static String companyUserKey(Object companyId, Object userId) {
        return DiagnosticMessages.key("companyUserKey", companyId, userId);
    }

    public static String reviewerPeriodsKey(Object userId) {
        return DiagnosticMessages.key("reviewerPeriodsKey", userId);
    }

    public static String wikiKey(Object token) {
        return DiagnosticMessages.key("wikiKey", token);
    }
}
