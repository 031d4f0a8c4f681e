package app.util;

import java.util.ArrayList;

/**
 * Builds requests like {@link RequestBuilder} builds the others: a JSON object with one field per
 * value, empty when there is no session id.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    /**
     * Keys and values alternate, and each key is the field name the value is sent under. Dropping
     * a value would shift every later pair.
     */
    public static String deleteDocumentUrl(String sessionId, Object id, String versionCode, String locale1, String locale2) {
        return RequestBuilder.request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale1", locale1, "locale2", locale2);
    }

    public static String documentViewUrl(String sessionId, Object id, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Both ids, the external id, the name and the description go into one request, each under its
     * own key.
     */
    public static String updateDocumentUrl(String sessionId, Object id1, Object id2, Object externalId, Object newName, Object newDescription, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "id1", id1, "id2", id2, "externalId", externalId, "newName", newName, "newDescription", newDescription, "versionCode", versionCode, "locale", locale);
    }
}
