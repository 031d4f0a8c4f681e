package app.util;

/**
 * Builds the requests of the meeting-room chat like {@link RequestBuilder} builds the others: a
 * JSON object with one field per value, empty when there is no session id.
 */
public final class ChatRequestBuilder {

    private ChatRequestBuilder() {
    }

    /**
     * Keys and values alternate, and every key is the field name the server reads. A key without
     * its value would shift every later pair.
     */
    public static String buildAddCoworkerRequest(String sessionId, Object coworkerId, Object roomId, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "coworkerId", coworkerId, "roomId", roomId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChatRequest(String sessionId, Object routeKey, Object roomId, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "routeKey", routeKey, "roomId", roomId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCoworkerRequest(String sessionId, Object coworkerId, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "coworkerId", coworkerId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildJoinRoomRequest(String sessionId, Object roomId, Object action, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "roomId", roomId, "action", action, "versionCode", versionCode, "locale", locale);
    }

    /**
     * The number and limit are sent as given, with no check here.
     */
    public static String buildLoadChatRequest(String sessionId, Object roomId, Object number, Object limit, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "roomId", roomId, "number", number, "limit", limit, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChangeDoorRequest(String sessionId, Object roomId, Object page, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "roomId", roomId, "page", page, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Unlike the other chat requests, this one carries no room id.
     */
    public static String buildSendChatRequest(String sessionId, Object msg, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "msg", msg, "versionCode", versionCode, "locale", locale);
    }

    public static String buildKickRequest(String sessionId, Object roomId, Object message, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "roomId", roomId, "message", message, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRoomInfoRequest(String sessionId, Object roomId, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "roomId", roomId, "versionCode", versionCode, "locale", locale);
    }
}
