package app.util;

/**
 * Builds the requests of the meeting-room chat like {@link RequestBuilder} builds the others: a
 * JSON object with one field per value, empty when there is no session id.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String buildAddCoworkerUrl(String sessionId, Object coworkerId, Object roomId, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "coworkerId", coworkerId, "roomId", roomId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChatUrl(String sessionId, Object routeKey, Object roomId, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "routeKey", routeKey, "roomId", roomId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCoworkerUrl(String sessionId, Object coworkerId, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "coworkerId", coworkerId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildJoinRoomUrl(String sessionId, Object roomId, Object action, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "roomId", roomId, "action", action, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLoadChatUrl(String sessionId, Object roomId, Object number, Object limit, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "roomId", roomId, "number", number, "limit", limit, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChangeDoorUrl(String sessionId, Object roomId, Object page, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "roomId", roomId, "page", page, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendChatUrl(String sessionId, Object msg, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "msg", msg, "versionCode", versionCode, "locale", locale);
    }

    public static String buildKickUrl(String sessionId, Object roomId, Object message, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "roomId", roomId, "message", message, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRoomInfoUrl(String sessionId, Object roomId, String versionCode, String locale) {
        return RequestBuilder.request("sessionId", sessionId, "roomId", roomId, "versionCode", versionCode, "locale", locale);
    }
}
