package app.cache;

/**
 * The cache keys some screens build under this name; they are built like the other keys of
 * {@link DiagnosticMessages}, and the draft key is the same one.
 */
public final class CacheKeys {

    private CacheKeys() {
    }

    public static String companyUserKey(String companyId, String userId) {
        return DiagnosticMessages.key("companyUserKey", companyId, userId);
    }

    public static String draftKey(String userId, String itemId, String subItemId) {
        return DiagnosticMessages.draftKey(userId, itemId, subItemId);
    }

    public static String reviewerPeriodsKey(String userId) {
        return DiagnosticMessages.key("reviewerPeriodsKey", userId);
    }

    public static String wikiKey(String token) {
        return DiagnosticMessages.key("wikiKey", token);
    }
}
