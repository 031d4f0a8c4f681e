package app.cache;

/**
 * The cache keys some screens build under this name; they are built like the other keys of
 * {@link DiagnosticMessages}, and the draft key is the same one.
 */
public final class CacheKeys {

    private CacheKeys() {
    }

    public static String companyUserKey(Object companyId, Object userId) {
        return DiagnosticMessages.key("companyUserKey", companyId, userId);
    }

    public static String draftKey(Object userId, Object itemId, Object subItemId) {
        return DiagnosticMessages.draftKey(userId, itemId, subItemId);
    }

    public static String reviewerPeriodsKey(Object userId) {
        return DiagnosticMessages.key("reviewerPeriodsKey", userId);
    }

    public static String wikiKey(Object token) {
        return DiagnosticMessages.key("wikiKey", token);
    }
}
