package app.util;

import java.util.ArrayList;

/**
 * Builds requests like {@link RequestBuilder} builds the others: a JSON object with one field per
 * value, empty when there is no session id.
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    public static String buildSaveAnswer(String sessionId, Object id, Object questionId, Object options, Object duration, Object type, Object text, String versionCode, String locale) {
        // Arguments alternate field name then value, so a new field needs both added as a pair; a
        // missing value would shift every later name onto the wrong value.
        return RequestBuilder.request("sessionId", sessionId, "id", id, "questionId", questionId, "options", options, "duration", duration, "type", type, "text", text, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Same pairing rule as above; keep each name directly before its value.
     */
    public static String buildStoryBody(String sessionId, Object storyId, Object storyRequest, Object isEdit, Object coworkers, Object doodleId, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "storyId", storyId, "storyRequest", storyRequest, "isEdit", isEdit, "coworkers", coworkers, "doodleId", doodleId, "versionCode", versionCode, "locale", locale);
    }
}
