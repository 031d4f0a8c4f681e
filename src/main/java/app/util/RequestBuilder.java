package app.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Builds the text of the requests sent to the company server: a JSON object with one field per
 * value, named after the value, that the request classes post as the body
 * (ApiClient.buildHeaders and the like). The app's version code and language travel with every
 * request that has them.
 * A request that needs the user's session is built empty when there is no session id; the
 * request classes then report BadRequestException instead of sending it
 * (ApiClient.checkSession).
 */
public final class RequestBuilder {
    private static final String sessionField = "session";
    private static final String separator = "_";

    private RequestBuilder() {
    }

    /**
     * The JSON text of the given name/value pairs. Null values are left out; lists and arrays
     * become JSON arrays, and other values their text.
     */
    static String request(Object... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                String name = (String) namesAndValues[i];
                Object value = namesAndValues[i + 1];
                if (name.toLowerCase().contains(sessionField) && TextUtils.isEmpty(value == null ? null : value.toString())) {
                    return "";
                }
                if (value != null) {
                    json.put(name, wrap(value));
                }
            }
        } catch (JSONException e) {
            AppLogger.logError(RequestBuilder.class.getSimpleName(), e.getMessage(), e);
        }
        return json.toString();
    }

    private static Object wrap(Object value) {
        if (value instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) {
                array.put(item == null ? JSONObject.NULL : wrap(item));
            }
            return array;
        }
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                Object item = Array.get(value, i);
                array.put(item == null ? JSONObject.NULL : wrap(item));
            }
            return array;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof String
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        return String.valueOf(value);
    }

    /**
     * The values joined into one key, in order.
     */
    private static String join(Object... values) {
        return TextUtils.join(separator, values);
    }

    public static String addFavouriteUrl(String sessionId, String docId, int docType, String value, String versionCode, String locale) {
        return request("sessionId", sessionId, "docId", docId, "docType", docType, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String allStoriesUrl(String sessionId, String idClient, String id, int pageFull, String versionCode, String locale) {
        return request("sessionId", sessionId, "idClient", idClient, "id", id, "pageFull", pageFull, "versionCode", versionCode, "locale", locale);
    }

    public static String attachmentRequest(Object sessionId, Object marking, String versionCode, String locale) {
        return request("sessionId", sessionId, "marking", marking, "versionCode", versionCode, "locale", locale);
    }

    public static String bannerVisitUrl(String sessionId, String id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String blockAnswersUrl(String sessionId, Object userPeriodId, Object tipoPeriodo, Object answers, String versionCode, String locale) {
        return request("sessionId", sessionId, "userPeriodId", userPeriodId, "tipoPeriodo", tipoPeriodo, "answers", answers, "versionCode", versionCode, "locale", locale);
    }

    public static String blockCommentUrl(String sessionId, Object userPeriodId, Object tipoPeriodo, Object answers, Object comment, String versionCode, String locale) {
        return request("sessionId", sessionId, "userPeriodId", userPeriodId, "tipoPeriodo", tipoPeriodo, "answers", answers, "comment", comment, "versionCode", versionCode, "locale", locale);
    }

    public static String blockedUsersUrl(String sessionId, int version, String savedLocale) {
        return request("sessionId", sessionId, "version", version, "savedLocale", savedLocale);
    }

    public static String buildAcceptLegalUrl(String sessionId, boolean answer, String id, String versionCode, String locale) {
        return request("sessionId", sessionId, "answer", answer, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildActionRequest(String sessionId, int levelId, String ticketId, String note, int priority, String versionCode, String locale) {
        return request("sessionId", sessionId, "levelId", levelId, "ticketId", ticketId, "note", note, "priority", priority, "versionCode", versionCode, "locale", locale);
    }

    public static String buildActionUrl(String sessionId, String userId, int coworkerIds, String versionCode, String locale) {
        return request("sessionId", sessionId, "userId", userId, "coworkerIds", coworkerIds, "versionCode", versionCode, "locale", locale);
    }

    public static String buildAlerts(String baseUrl, int number, String versionCode, String locale) {
        return request("baseUrl", baseUrl, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildAreaDetailsUrl(String sessionId, String areaId, String id, String versionCode, String locale) {
        return request("sessionId", sessionId, "areaId", areaId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildAreaListUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildAreaUrl(String sessionId, Object areaId, String versionCode, String locale) {
        return request("sessionId", sessionId, "areaId", areaId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildAreasByTypeUrl(String sessionId, String value, Object type, String versionCode, String locale) {
        return request("sessionId", sessionId, "value", value, "type", type, "versionCode", versionCode, "locale", locale);
    }

    public static String buildAttachmentRequest(String sessionId, Object ticketGUID, Object url, Object securityPin, int number, String versionCode, String locale) {
        return request("sessionId", sessionId, "ticketGUID", ticketGUID, "url", url, "securityPin", securityPin, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildAwardsCategoriesUrl(String sessionId, Object tag, String locale, String versionCode) {
        return request("sessionId", sessionId, "tag", tag, "locale", locale, "versionCode", versionCode);
    }

    public static String buildAwardsUrl(String sessionId, String userId, String versionCode, String locale) {
        return request("sessionId", sessionId, "userId", userId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCalendarsUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChangePasswordRequest(String sessionId, Object currentPassword, Object newPassword, Object localPassword, Object password, String versionCode, String locale) {
        return request("sessionId", sessionId, "currentPassword", currentPassword, "newPassword", newPassword, "localPassword", localPassword, "password", password, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChangePasswordUrl(Object clientID, Object forgotToken, Object hashNewPass, Object email, String versionCode, String locale) {
        return request("clientID", clientID, "forgotToken", forgotToken, "hashNewPass", hashNewPass, "email", email, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChatConfigUrl(String appName, String versionCode, String locale) {
        return request("appName", appName, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChatPageUrl(String sessionId, String chatId, int number, int objects, String versionCode, String locale) {
        return request("sessionId", sessionId, "chatId", chatId, "number", number, "objects", objects, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChatRequest(String sessionId, String groupId, String value, String versionCode, String locale) {
        return request("sessionId", sessionId, "groupId", groupId, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChatUrl(String sessionId, String name, String role, String versionCode, String locale) {
        return request("sessionId", sessionId, "name", name, "role", role, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCheckSignStatusUrl(String sessionId, String locale, String versionCode) {
        return request("sessionId", sessionId, "locale", locale, "versionCode", versionCode);
    }

    public static String buildClientCodeRequest(Object code, String locale, String versionCode) {
        return request("code", code, "locale", locale, "versionCode", versionCode);
    }

    public static String buildClientCodeRequest(Object url, Object username, Object password, String versionCode, String locale) {
        return request("url", url, "username", username, "password", password, "versionCode", versionCode, "locale", locale);
    }

    public static String buildClientLogin(String clientId, String versionCode, String locale) {
        return request("clientId", clientId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildClockRequest(String sessionId, Object guid, Object ioTypeCode, Object selectedIncidence, Object selectedTime, Object isDeferred, Object currentLocation, String versionCode, String locale) {
        return request("sessionId", sessionId, "guid", guid, "ioTypeCode", ioTypeCode, "selectedIncidence", selectedIncidence, "selectedTime", selectedTime, "isDeferred", isDeferred, "currentLocation", currentLocation, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCommentListRequest(String sessionId, String itemId, Boolean loadMore, int page, String versionCode, String locale) {
        return request("sessionId", sessionId, "itemId", itemId, "loadMore", loadMore, "page", page, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCommentsUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildComparativeUrl(String sessionId, Object companyAreaId, String versionCode, String locale) {
        return request("sessionId", sessionId, "companyAreaId", companyAreaId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildConfirmSignatureUrl(String sessionId, Object code, String locale, String versionCode) {
        return request("sessionId", sessionId, "code", code, "locale", locale, "versionCode", versionCode);
    }

    public static String buildContentHomeGroupUrl(Object token, Object id, Object follow, String versionCode, String locale) {
        return request("token", token, "id", id, "follow", follow, "versionCode", versionCode, "locale", locale);
    }

    public static String buildContentHomeUrl(Object token, String versionCode, String locale) {
        return request("token", token, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCostcenterRequest(Object token, String versionCode, String locale) {
        return request("token", token, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCoworkerUrl(Object sessionId, Object userId, Object coworkerId, String versionCode, String locale) {
        return request("sessionId", sessionId, "userId", userId, "coworkerId", coworkerId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCoworkersUrl(String sessionId, String searchQuery, int paramInt1, int paramInt2, String versionCode, String locale) {
        return request("sessionId", sessionId, "searchQuery", searchQuery, "paramInt1", paramInt1, "paramInt2", paramInt2, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCreateAreaUrl(String sessionId, boolean flag, int number, String value1, Object value2, String value3, Object coworkerIds, String versionCode, String locale) {
        return request("sessionId", sessionId, "flag", flag, "number", number, "value1", value1, "value2", value2, "value3", value3, "coworkerIds", coworkerIds, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCreateExpenseRequest(String sessionId, String expenseType, String exchangeAmount, String exchangeRate, String versionCode, String locale) {
        return request("sessionId", sessionId, "expenseType", expenseType, "exchangeAmount", exchangeAmount, "exchangeRate", exchangeRate, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCreateGroupUrl(String sessionId, boolean privateGroup, int number, String name, String imagePath, String description, ArrayList selectedCoworker, String savedStamp, String locale) {
        return request("sessionId", sessionId, "privateGroup", privateGroup, "number", number, "name", name, "imagePath", imagePath, "description", description, "selectedCoworker", selectedCoworker, "savedStamp", savedStamp, "locale", locale);
    }

    public static String buildCreateSettlementUrl(Object sessionId, Object workId, Object currencyId, Object settlementDate, String versionCode, String locale) {
        return request("sessionId", sessionId, "workId", workId, "currencyId", currencyId, "settlementDate", settlementDate, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDayCounterUrl(String sessionId, Object token, Object id, Object idArea, Object idCategory, String versionCode, String locale) {
        return request("sessionId", sessionId, "token", token, "id", id, "idArea", idArea, "idCategory", idCategory, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDefaultInfoRequest(Object token, String versionCode, String locale) {
        return request("token", token, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDeleteExpenseRequest(String sessionId, String id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDeleteMessageUrl(String sessionId, String message, String versionCode, String locale) {
        return request("sessionId", sessionId, "message", message, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDeleteMessagesUrl(String sessionId, ArrayList messages, String versionCode, String locale) {
        return request("sessionId", sessionId, "messages", messages, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDeleteUrl(String sessionId, Object destinationId, Object type, String versionCode, String locale) {
        return request("sessionId", sessionId, "destinationId", destinationId, "type", type, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDetailRequest(String sessionId, String ticketGUID, String versionCode, String locale) {
        return request("sessionId", sessionId, "ticketGUID", ticketGUID, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDetailRequest(String sessionId, Object requestType, Object profileOption, String versionCode, String locale) {
        return request("sessionId", sessionId, "requestType", requestType, "profileOption", profileOption, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDigitalSignRequest(String userSession, String versionCode, String language) {
        return request("userSession", userSession, "versionCode", versionCode, "language", language);
    }

    public static String buildDigitalSignatureRequest(String session, int ticketId, String eventType, int pageNumber, int signaturePosition, ArrayList additionalParams, String versionCode, String locale) {
        return request("session", session, "ticketId", ticketId, "eventType", eventType, "pageNumber", pageNumber, "signaturePosition", signaturePosition, "additionalParams", additionalParams, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDocumentUpdateRequest(String sessionId, String ticketGUID, String value, String body, String versionCode, String locale) {
        return request("sessionId", sessionId, "ticketGUID", ticketGUID, "value", value, "body", body, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDownloadDocumentUrl(String sessionId, Object guid, Object url, Object securityPin, int number, String locale, String versionCode) {
        return request("sessionId", sessionId, "guid", guid, "url", url, "securityPin", securityPin, "number", number, "locale", locale, "versionCode", versionCode);
    }

    public static String buildEvaluationsUrl(String sessionId, String platform, String locale) {
        return request("sessionId", sessionId, "platform", platform, "locale", locale);
    }

    public static String buildEvaluationsUrl(String sessionId, Object evaluationId, Object userId, String versionCode, String locale) {
        return request("sessionId", sessionId, "evaluationId", evaluationId, "userId", userId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildEventActionUrl(String sessionId, String eventId, int month, String versionCode, String locale) {
        return request("sessionId", sessionId, "eventId", eventId, "month", month, "versionCode", versionCode, "locale", locale);
    }

    public static String buildEventInvitations(String sessionId, int eventId, int eventDate, int page, int pageSize, String search, String versionCode, String locale) {
        return request("sessionId", sessionId, "eventId", eventId, "eventDate", eventDate, "page", page, "pageSize", pageSize, "search", search, "versionCode", versionCode, "locale", locale);
    }

    public static String buildEventsUrl(String sessionId, String availableFilter, int type, int year, boolean refreshTimeline, String versionCode, String locale) {
        return request("sessionId", sessionId, "availableFilter", availableFilter, "type", type, "year", year, "refreshTimeline", refreshTimeline, "versionCode", versionCode, "locale", locale);
    }

    public static String buildExpenseItemRequest(String sessionId, String categoryId, String versionCode, String locale) {
        return request("sessionId", sessionId, "categoryId", categoryId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildExpensesCategoriesUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildExpensesUrl(String sessionId, Object state, Object referenceId, Object value, String versionCode, String locale) {
        return request("sessionId", sessionId, "state", state, "referenceId", referenceId, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFavouriteRequest(String sessionId, String surveyId, int action, String versionCode, String locale) {
        return request("sessionId", sessionId, "surveyId", surveyId, "action", action, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFavouritesUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFeedPageUrl(String sessionId, int type, int page, String userId, String versionCode, String locale) {
        return request("sessionId", sessionId, "type", type, "page", page, "userId", userId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFeedRequest(String sessionId, String area, int page, boolean isRefreshing, String versionCode, String locale) {
        return request("sessionId", sessionId, "area", area, "page", page, "isRefreshing", isRefreshing, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFetchSignaturesUrl(String sessionId, String locale, String versionCode) {
        return request("sessionId", sessionId, "locale", locale, "versionCode", versionCode);
    }

    public static String buildFieldsUpdateRequest(String sessionId, int itemId, String updateValue, String attributeId, int number, String versionCode, String language) {
        return request("sessionId", sessionId, "itemId", itemId, "updateValue", updateValue, "attributeId", attributeId, "number", number, "versionCode", versionCode, "language", language);
    }

    public static String buildFilteredCoworkersUrl(String sessionId, String searchQuery, int paramInt1, int paramInt2, String versionCode, String filterId, String locale) {
        return request("sessionId", sessionId, "searchQuery", searchQuery, "paramInt1", paramInt1, "paramInt2", paramInt2, "versionCode", versionCode, "filterId", filterId, "locale", locale);
    }

    public static String buildFilteredUrl(String sessionId, Object type, Object filter, Object showLoading, Object list, int number, String versionCode, String locale) {
        return request("sessionId", sessionId, "type", type, "filter", filter, "showLoading", showLoading, "list", list, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFollowUrl(String sessionId, String paramString, int paramInt1, String versionCode, String locale) {
        return request("sessionId", sessionId, "paramString", paramString, "paramInt1", paramInt1, "versionCode", versionCode, "locale", locale);
    }

    public static String buildForgotPasswordUrl(Object clientID, Object email, String versionCode, String locale) {
        return request("clientID", clientID, "email", email, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFramesRequest(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFuncUrl(String sessionId, Object portal, String versionCode, String locale) {
        return request("sessionId", sessionId, "portal", portal, "versionCode", versionCode, "locale", locale);
    }

    public static String buildGroupRequest(String sessionId, String url, String versionCode, String locale) {
        return request("sessionId", sessionId, "url", url, "versionCode", versionCode, "locale", locale);
    }

    public static String buildHashtagsRequest(String sessionId, Object text, int number, String versionCode, String locale) {
        return request("sessionId", sessionId, "text", text, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildInfoListUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildItemUpdateRequest(String session, String itemId, String updateData, String versionCode, String language) {
        return request("session", session, "itemId", itemId, "updateData", updateData, "versionCode", versionCode, "language", language);
    }

    public static String buildItemsUrl(String sessionId, String url, int type, String versionCode, String locale) {
        return request("sessionId", sessionId, "url", url, "type", type, "versionCode", versionCode, "locale", locale);
    }

    public static String buildJoinGroupUrl(String sessionId, Object message, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "message", message, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildJoinRoomUrl(String sessionId, Object id, Object decode, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "decode", decode, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLegalStatusUrl(String sessionId, int status, String versionCode, String locale) {
        return request("sessionId", sessionId, "status", status, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLikeListRequest(String sessionId, String id, int parseInt1, int parseInt2, int number, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "parseInt1", parseInt1, "parseInt2", parseInt2, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLikeRequest(String sessionId, String itemId, boolean liked, int position, String versionCode, String locale) {
        return request("sessionId", sessionId, "itemId", itemId, "liked", liked, "position", position, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLikeRequest(String sessionId, String id1, String id2, int isRemove, Boolean event, String idEventDate, String versionCode, String locale) {
        return request("sessionId", sessionId, "id1", id1, "id2", id2, "isRemove", isRemove, "event", event, "idEventDate", idEventDate, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLikeUrl(String sessionId, String id1, String id2, int like, boolean flag, String value, String versionCode, String locale) {
        return request("sessionId", sessionId, "id1", id1, "id2", id2, "like", like, "flag", flag, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String buildListRequest(String sessionId, Object tab, Object query, Object filter, String versionCode, String locale) {
        return request("sessionId", sessionId, "tab", tab, "query", query, "filter", filter, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLoadPageUrl(String sessionId, String chatId, int position, String versionCode, String locale) {
        return request("sessionId", sessionId, "chatId", chatId, "position", position, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLocationsRequest(String sessionId, Object areaId, String versionCode, String locale) {
        return request("sessionId", sessionId, "areaId", areaId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLogin(String sessionId, String first, String second, int loginType, String value, String versionCode, String locale) {
        return request("sessionId", sessionId, "first", first, "second", second, "loginType", loginType, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String buildMarkAsReadRequest(String sessionId, String[] actions, boolean update, String versionCode, String locale) {
        return request("sessionId", sessionId, "actions", actions, "update", update, "versionCode", versionCode, "locale", locale);
    }

    public static String buildMarkReadUrl(String sessionId, boolean flag, int number, String value1, Object value2, String value3, ArrayList ids, String versionCode, String locale) {
        return request("sessionId", sessionId, "flag", flag, "number", number, "value1", value1, "value2", value2, "value3", value3, "ids", ids, "versionCode", versionCode, "locale", locale);
    }

    public static String buildMeetingRoomUrl(String sessionId, Object areaId, String versionCode, String locale) {
        return request("sessionId", sessionId, "areaId", areaId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildMeetingRoomUrl(String sessionId, Object id, Object decode, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "decode", decode, "versionCode", versionCode, "locale", locale);
    }

    public static String buildMoodVote(Object sessionId, Object moodId, Object moodType, String versionCode, String locale) {
        return request("sessionId", sessionId, "moodId", moodId, "moodType", moodType, "versionCode", versionCode, "locale", locale);
    }

    public static String buildMultimediaUrl(String sessionId, String folderId, int page, int pageSize, boolean refresh, int version, String lang) {
        return request("sessionId", sessionId, "folderId", folderId, "page", page, "pageSize", pageSize, "refresh", refresh, "version", version, "lang", lang);
    }

    public static String buildMuteTimeRequest(String sessionId, String mutedState, String muteUntilDate, int appVersion, String languageCode) {
        return request("sessionId", sessionId, "mutedState", mutedState, "muteUntilDate", muteUntilDate, "appVersion", appVersion, "languageCode", languageCode);
    }

    public static String buildNewPostRequest(String sessionId, String value1, String postContent, String photoPath, String areaId, ArrayList vpMediaIds, Object value2, Boolean isHighlighted, int eventType, ArrayList attachmentIds, String docUrl, String versionCode, String locale) {
        return request("sessionId", sessionId, "value1", value1, "postContent", postContent, "photoPath", photoPath, "areaId", areaId, "vpMediaIds", vpMediaIds, "value2", value2, "isHighlighted", isHighlighted, "eventType", eventType, "attachmentIds", attachmentIds, "docUrl", docUrl, "versionCode", versionCode, "locale", locale);
    }

    public static String buildNotifications(String sessionId, int number, String versionCode, String locale) {
        return request("sessionId", sessionId, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildNotificationsRequest(String sessionId, String lastId, boolean markAsread, String versionCode, String locale) {
        return request("sessionId", sessionId, "lastId", lastId, "markAsread", markAsread, "versionCode", versionCode, "locale", locale);
    }

    public static String buildNotificationsRequest(String sessionId, int userId, int page, int limit, String versionCode, String locale) {
        return request("sessionId", sessionId, "userId", userId, "page", page, "limit", limit, "versionCode", versionCode, "locale", locale);
    }

    public static String buildOrgCoworkersUrl(String sessionId, String searchQuery, int paramInt, String versionCode, String locale) {
        return request("sessionId", sessionId, "searchQuery", searchQuery, "paramInt", paramInt, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPageRequest(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPageRequest(String sessionId, Object section, String versionCode, String locale) {
        return request("sessionId", sessionId, "section", section, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPageUrl(String sessionId, int page, int limit, String versionCode, String locale) {
        return request("sessionId", sessionId, "page", page, "limit", limit, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPageWithListUrl(String sessionId, int page, int limit, ArrayList list, String versionCode, String locale) {
        return request("sessionId", sessionId, "page", page, "limit", limit, "list", list, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPagedListRequest(String sessionId, ArrayList list, int levelId, String ticketGUID, int version, String searchText, String versionCode, String locale) {
        return request("sessionId", sessionId, "list", list, "levelId", levelId, "ticketGUID", ticketGUID, "version", version, "searchText", searchText, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPersonalGroupsUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPersonalGroupsUrl(String sessionId, String areaId, String versionCode, String locale) {
        return request("sessionId", sessionId, "areaId", areaId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPersonalGroupsUrl(String sessionId, Object search, Object limit, String versionCode, String locale) {
        return request("sessionId", sessionId, "search", search, "limit", limit, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPostRequest(String sessionId, String comment, String destination, String versionCode, String locale) {
        return request("sessionId", sessionId, "comment", comment, "destination", destination, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPostRequest(String sessionId, String itemText, String loadSessionKey, int entityType, int entityId, boolean isClientComment, String fileContent, String timestamp, String versionCode, String locale) {
        return request("sessionId", sessionId, "itemText", itemText, "loadSessionKey", loadSessionKey, "entityType", entityType, "entityId", entityId, "isClientComment", isClientComment, "fileContent", fileContent, "timestamp", timestamp, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPostRequestForClient(String codeStr, String itemText, String loadSessionKey, int entityType, String versionCode, String locale) {
        return request("codeStr", codeStr, "itemText", itemText, "loadSessionKey", loadSessionKey, "entityType", entityType, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPreviewUrl(Object urlHost, Object title, Object context, String locale) {
        return request("urlHost", urlHost, "title", title, "context", context, "locale", locale);
    }

    public static String buildProcessActionUrl(String sessionId, String processId, String actionName, String versionCode, String locale) {
        return request("sessionId", sessionId, "processId", processId, "actionName", actionName, "versionCode", versionCode, "locale", locale);
    }

    public static String buildProcessDetailUrl(String sessionId, String processId, String versionCode, String locale) {
        return request("sessionId", sessionId, "processId", processId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildProfileRequest(String profileKey, String token, String versionCode, String locale) {
        return request("profileKey", profileKey, "token", token, "versionCode", versionCode, "locale", locale);
    }

    public static String buildProfileRequest(String sessionId, String id, String type, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "type", type, "versionCode", versionCode, "locale", locale);
    }

    public static String buildProfileUrl(String baseUrl, String versionCode, String locale) {
        return request("baseUrl", baseUrl, "versionCode", versionCode, "locale", locale);
    }

    public static String buildProfileUrl(Object id, String sessionId, String versionCode, String locale) {
        return request("id", id, "sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPublicLogin(String firstClientId, String versionCode, String locale) {
        return request("firstClientId", firstClientId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPublishStory(String sessionId, Object mGroupId, Object mMessage, Object mUrl, Object mUrlType, Object mNguidTemp, Object mStoryTempId, Object mDocument, Object mNguidNews, Object mAlbum, Object mNameUrl, Object mVisibility, Object documents, Object poll, String versionCode, String locale, Object mGuidNews) {
        return request("sessionId", sessionId, "mGroupId", mGroupId, "mMessage", mMessage, "mUrl", mUrl, "mUrlType", mUrlType, "mNguidTemp", mNguidTemp, "mStoryTempId", mStoryTempId, "mDocument", mDocument, "mNguidNews", mNguidNews, "mAlbum", mAlbum, "mNameUrl", mNameUrl, "mVisibility", mVisibility, "documents", documents, "poll", poll, "versionCode", versionCode, "locale", locale, "mGuidNews", mGuidNews);
    }

    public static String buildPublishUrl(String sessionId, String areaId, String query, String userSign, int scope, String versionCode, String locale) {
        return request("sessionId", sessionId, "areaId", areaId, "query", query, "userSign", userSign, "scope", scope, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPushRequest(Object userId, Object lastPushDate, Object storedToken, Object nullValue, Object splitTokens, String versionCode, String locale) {
        return request("userId", userId, "lastPushDate", lastPushDate, "storedToken", storedToken, "nullValue", nullValue, "splitTokens", splitTokens, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPushSettings(String baseUrl, Object savedToken, Object token, Object isEnabled, Object loadNotificationTags, String versionCode, String locale) {
        return request("baseUrl", baseUrl, "savedToken", savedToken, "token", token, "isEnabled", isEnabled, "loadNotificationTags", loadNotificationTags, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPushToken(String sessionId, String oldToken, String newToken, boolean isPushEnabled, ArrayList storedIds, String versionCode, String locale) {
        return request("sessionId", sessionId, "oldToken", oldToken, "newToken", newToken, "isPushEnabled", isPushEnabled, "storedIds", storedIds, "versionCode", versionCode, "locale", locale);
    }

    public static String buildQuestionAnswer(String sessionId, Object actionId, Object optionTitle, Object answers, String versionCode, String locale) {
        return request("sessionId", sessionId, "actionId", actionId, "optionTitle", optionTitle, "answers", answers, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRecordsRequest(String sessionId, String date, String versionCode, String locale) {
        return request("sessionId", sessionId, "date", date, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRefreshRequest(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRegisterParams(Object strClient, Object verificationCode, Object name, Object lastname, Object encodePassword, Object deviceId, String versionCode) {
        return request("strClient", strClient, "verificationCode", verificationCode, "name", name, "lastname", lastname, "encodePassword", encodePassword, "deviceId", deviceId, "versionCode", versionCode);
    }

    public static String buildRegisterRequest(Object id, Object code, String versionCode, String locale) {
        return request("id", id, "code", code, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRemoveFilesRequest(Object remove, Object sessionId, Object container, String versionCode, String locale) {
        return request("remove", remove, "sessionId", sessionId, "container", container, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRemoveFilesUrl(Object dtRemFiles, String sessionId, String value, String versionCode, String locale) {
        return request("dtRemFiles", dtRemFiles, "sessionId", sessionId, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String buildReportRequest(String sessionId, String itemId, int type, String description, String versionCode, String locale) {
        return request("sessionId", sessionId, "itemId", itemId, "type", type, "description", description, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRequest(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRequest(String sessionId, String prefs, String versionCode, String locale) {
        return request("sessionId", sessionId, "prefs", prefs, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRequest(Object value, Object email, Object password, Object clientId, Object code2fa, String versionCode, String locale) {
        return request("value", value, "email", email, "password", password, "clientId", clientId, "code2fa", code2fa, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRequest(String sessionId, Object docId, Object fieldId, Object value1, Object value2, Object value3, Object value4, Object value5, String versionCode, String locale) {
        return request("sessionId", sessionId, "docId", docId, "fieldId", fieldId, "value1", value1, "value2", value2, "value3", value3, "value4", value4, "value5", value5, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRequestKey(String value, String request) {
        return join(value, request);
    }

    public static String buildRequestSignature(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRequestsUrl(String sessionId, Object companyAreaId, Object calendarId, String versionCode, String locale) {
        return request("sessionId", sessionId, "companyAreaId", companyAreaId, "calendarId", calendarId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildReviewerPeriodsUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSaveAreaUrl(String sessionId, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSaveExpensesUrl(String sessionId, Object settlementId, Object settlementName, Object selectedExpenses, String versionCode, String locale) {
        return request("sessionId", sessionId, "settlementId", settlementId, "settlementName", settlementName, "selectedExpenses", selectedExpenses, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSaveUrl(String baseUrl, Object containerUrl, String value, Object containerName, String versionCode, String locale) {
        return request("baseUrl", baseUrl, "containerUrl", containerUrl, "value", value, "containerName", containerName, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSearchCoworkersUrl(String sessionId, String paramString2, int paramInt1, int paramInt2, String paramString1, String versionCode, String locale) {
        return request("sessionId", sessionId, "paramString2", paramString2, "paramInt1", paramInt1, "paramInt2", paramInt2, "paramString1", paramString1, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSearchRequest(String sessionId, String query, int areaId, int page, int limit, int sortOrder, boolean isNavigating, String versionCode, String locale) {
        return request("sessionId", sessionId, "query", query, "areaId", areaId, "page", page, "limit", limit, "sortOrder", sortOrder, "isNavigating", isNavigating, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSearchUrl(String sessionId, String searchId, int scope, String versionCode, String locale) {
        return request("sessionId", sessionId, "searchId", searchId, "scope", scope, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendAwardUrl(String sessionId, String userId, String awardId, String versionCode, String locale) {
        return request("sessionId", sessionId, "userId", userId, "awardId", awardId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendChatUrl(String sessionId, Object chat, String versionCode, String locale) {
        return request("sessionId", sessionId, "chat", chat, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendCommentUrl(String sessionId, Object commentId, Object postId, Object reactionId, Object message, Object mentions, Object idDiscuss, Object isEvent, Object dateEvent, Object attachments, Object calendarResponse, String versionCode, String locale) {
        return request("sessionId", sessionId, "commentId", commentId, "postId", postId, "reactionId", reactionId, "message", message, "mentions", mentions, "idDiscuss", idDiscuss, "isEvent", isEvent, "dateEvent", dateEvent, "attachments", attachments, "calendarResponse", calendarResponse, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendDocumentUrl(String sessionId, Object container, Object fileName, Object type, Object subType, String versionCode, String locale) {
        return request("sessionId", sessionId, "container", container, "fileName", fileName, "type", type, "subType", subType, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendMessageUrl(String sessionId, Object chat, String versionCode, String locale) {
        return request("sessionId", sessionId, "chat", chat, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendMessagesUrl(String sessionId, String chatId, ArrayList documents, String versionCode, String locale) {
        return request("sessionId", sessionId, "chatId", chatId, "documents", documents, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendNotesUrl(String sessionId, Object guid, Object notes, Object levelId, Object ticketId, Object canEdit, String versionCode, String locale) {
        return request("sessionId", sessionId, "guid", guid, "notes", notes, "levelId", levelId, "ticketId", ticketId, "canEdit", canEdit, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendReplyUrl(String sessionId, String message, int messageId, String chatId, String versionCode, String locale) {
        return request("sessionId", sessionId, "message", message, "messageId", messageId, "chatId", chatId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendRequest(String sessionId, String activityId, String name, String url, String folderId, String versionCode, String locale) {
        return request("sessionId", sessionId, "activityId", activityId, "name", name, "url", url, "folderId", folderId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendSurveyRequest(String sessionId, String surveyId, String userId, String versionCode, String locale) {
        return request("sessionId", sessionId, "surveyId", surveyId, "userId", userId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendUrl(String baseUrl, Object containerUrl, Object containerName, String versionCode, String locale) {
        return request("baseUrl", baseUrl, "containerUrl", containerUrl, "containerName", containerName, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSessionRequest(String sessionId, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSessionUrl(String sessionId, int number, String versionCode, String locale) {
        return request("sessionId", sessionId, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSettingsRequest(String sessionId, String settingsText, int appVersion, String languageCode) {
        return request("sessionId", sessionId, "settingsText", settingsText, "appVersion", appVersion, "languageCode", languageCode);
    }

    public static String buildSettlementStatusUrl(Object sessionId, Object settlementId, Object code, String versionCode, String locale) {
        return request("sessionId", sessionId, "settlementId", settlementId, "code", code, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSettlementUrl(String sessionId, Object settlementId, String versionCode, String locale) {
        return request("sessionId", sessionId, "settlementId", settlementId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildShareUrl(String sessionId, String requestUrl, ArrayList coworkerIds, String versionCode, String locale) {
        return request("sessionId", sessionId, "requestUrl", requestUrl, "coworkerIds", coworkerIds, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSignature(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildStatusRequest(String token, String desc, int id, String versionCode, String locale) {
        return request("token", token, "desc", desc, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildStoryFavoriteRequest(String sessionId, String id1, String id2, int isFavorite, Boolean event, String idEventDate, String versionCode, String locale) {
        return request("sessionId", sessionId, "id1", id1, "id2", id2, "isFavorite", isFavorite, "event", event, "idEventDate", idEventDate, "versionCode", versionCode, "locale", locale);
    }

    public static String buildStoryRequest(String sessionId, String imagePath, int storyType, Integer projectId, Integer mentionAreaId, String thumbXs, String thumbSm, String thumbMeta, String caption, String versionCode, String locale) {
        return request("sessionId", sessionId, "imagePath", imagePath, "storyType", storyType, "projectId", projectId, "mentionAreaId", mentionAreaId, "thumbXs", thumbXs, "thumbSm", thumbSm, "thumbMeta", thumbMeta, "caption", caption, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSubscribeRequest(String sessionId, boolean selected, int action, String typeValue, Object value, String extraValue, ArrayList ids, String versionCode, String locale) {
        return request("sessionId", sessionId, "selected", selected, "action", action, "typeValue", typeValue, "value", value, "extraValue", extraValue, "ids", ids, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSurveyAnswerRequest(String sessionId, String surveyId, int action, String answer, String versionCode, String locale) {
        return request("sessionId", sessionId, "surveyId", surveyId, "action", action, "answer", answer, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSurveyRequest(String sessionId, String surveyId, String userId, String groupId, String origin, String versionCode, String locale) {
        return request("sessionId", sessionId, "surveyId", surveyId, "userId", userId, "groupId", groupId, "origin", origin, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTagUrl(String sessionId, String id, int page, int limit, int action, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "page", page, "limit", limit, "action", action, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTicketCategoryUrl(Object processId, Object workspace, String versionCode, String locale) {
        return request("processId", processId, "workspace", workspace, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTicketDetailRequest(String session, Object ticketId, String versionCode, String language) {
        return request("session", session, "ticketId", ticketId, "versionCode", versionCode, "language", language);
    }

    public static String buildTicketListRequest(String sessionId, String filter, String data, int levelId, int version, boolean pullToRefresh, String versionCode, String locale) {
        return request("sessionId", sessionId, "filter", filter, "data", data, "levelId", levelId, "version", version, "pullToRefresh", pullToRefresh, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTicketNotesUrl(String sessionId, Object periodId, Object notes, String versionCode, String locale) {
        return request("sessionId", sessionId, "periodId", periodId, "notes", notes, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTicketNumberRequest(String sessionId, String levelId, String ticketGUID, String versionCode, String locale) {
        return request("sessionId", sessionId, "levelId", levelId, "ticketGUID", ticketGUID, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTicketSaveRequest(String session, String summaryText, String descriptionText, boolean isCreatingNew, int ticketId, ArrayList uploadFiles, String versionCode, String locale) {
        return request("session", session, "summaryText", summaryText, "descriptionText", descriptionText, "isCreatingNew", isCreatingNew, "ticketId", ticketId, "uploadFiles", uploadFiles, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTicketSummaryRequest(String session, int ticketId, String versionCode, String language) {
        return request("session", session, "ticketId", ticketId, "versionCode", versionCode, "language", language);
    }

    public static String buildTicketTextRequest(String sessionId, String ticketGUID, String body, String versionCode, String locale) {
        return request("sessionId", sessionId, "ticketGUID", ticketGUID, "body", body, "versionCode", versionCode, "locale", locale);
    }

    public static String buildToggleRequest(String sessionId, Object isChecked, String versionCode, String locale) {
        return request("sessionId", sessionId, "isChecked", isChecked, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTypeTicketsUrl(String sessionId, int number, String versionCode, String locale) {
        return request("sessionId", sessionId, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTypeUrl(String session, int page, String query, String versionCode, String locale) {
        return request("session", session, "page", page, "query", query, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUnfollowRequest(String sessionId, String id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUpdateAssistance(String sessionId, String coworkerId, int eventId, int eventDate, int state, String versionCode, String locale) {
        return request("sessionId", sessionId, "coworkerId", coworkerId, "eventId", eventId, "eventDate", eventDate, "state", state, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUpdateProfile(Object token, Object groupName, Object groupStatus, Object photoUrl, Object bgUrl, Object notifMode, Object contentMode, Object privacyMode, Object roleMode, Object groupKey, String versionCode, String locale) {
        return request("token", token, "groupName", groupName, "groupStatus", groupStatus, "photoUrl", photoUrl, "bgUrl", bgUrl, "notifMode", notifMode, "contentMode", contentMode, "privacyMode", privacyMode, "roleMode", roleMode, "groupKey", groupKey, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUpdateSettingRequest(String sessionId, String category, int type, boolean disabled, int muted, String mutedUntil, int appVersion, String languageCode) {
        return request("sessionId", sessionId, "category", category, "type", type, "disabled", disabled, "muted", muted, "mutedUntil", mutedUntil, "appVersion", appVersion, "languageCode", languageCode);
    }

    public static String buildUpdateStatusRequest(String sessionId, String id, String state, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "state", state, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUpdateUserInfoRequest(Object token, Object endpoint, Object value, String versionCode, String locale) {
        return request("token", token, "endpoint", endpoint, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUploadSignedDocumentUrl(String sessionId, String value1, String value2, Object url, String locale, String versionCode) {
        return request("sessionId", sessionId, "value1", value1, "value2", value2, "url", url, "locale", locale, "versionCode", versionCode);
    }

    public static String buildUploadUrl(String baseUrl, Object uploadUrl, Object containerName, String versionCode, String locale) {
        return request("baseUrl", baseUrl, "uploadUrl", uploadUrl, "containerName", containerName, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUrl(Object url, String versionCode, String locale) {
        return request("url", url, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUrl(Object value, String sessionId, String versionCode, String locale) {
        return request("value", value, "sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUserInfoListRequest(Object token, Object idGroup, Object page, Object count, Object query, Object skipCache, String versionCode, String locale) {
        return request("token", token, "idGroup", idGroup, "page", page, "count", count, "query", query, "skipCache", skipCache, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUserInfoRequest(Object token, Object id, String versionCode, String locale) {
        return request("token", token, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUserListRequest(String sessionId, String id, Boolean isLikeList, int entityType, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "isLikeList", isLikeList, "entityType", entityType, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUserProfileUrl(Object id, String baseUrl, String versionCode, String locale) {
        return request("id", id, "baseUrl", baseUrl, "versionCode", versionCode, "locale", locale);
    }

    public static String buildVacationsCalendarUrl(String sessionId, Object startMonth, Object startGuid, String versionCode, String locale) {
        return request("sessionId", sessionId, "startMonth", startMonth, "startGuid", startGuid, "versionCode", versionCode, "locale", locale);
    }

    public static String buildVacationsUrl(String sessionId, Object submoduleId, Object startDate, Object endDate, Object usersParam, String versionCode, String locale) {
        return request("sessionId", sessionId, "submoduleId", submoduleId, "startDate", startDate, "endDate", endDate, "usersParam", usersParam, "versionCode", versionCode, "locale", locale);
    }

    public static String buildVerificationParams(Object strClient, Object code, Object verificationCode, Object deviceId, String versionCode) {
        return request("strClient", strClient, "code", code, "verificationCode", verificationCode, "deviceId", deviceId, "versionCode", versionCode);
    }

    public static String buildVerificationRequest(String session, String code, String versionCode, String language) {
        return request("session", session, "code", code, "versionCode", versionCode, "language", language);
    }

    public static String buildVerifierRequest(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildVoteAwardUrl(String sessionId, String awardId, String versionCode, String locale) {
        return request("sessionId", sessionId, "awardId", awardId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildVoteRequest(String sessionId, Object itemId, Object value, Object token, String versionCode, String locale) {
        return request("sessionId", sessionId, "itemId", itemId, "value", value, "token", token, "versionCode", versionCode, "locale", locale);
    }

    public static String buildVoteUrl(String sessionId, Object url, Object value, Object userId, String versionCode, String locale) {
        return request("sessionId", sessionId, "url", url, "value", value, "userId", userId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWallRequest(String sessionId, String existing, String id, int page, int number, String versionCode, String locale) {
        return request("sessionId", sessionId, "existing", existing, "id", id, "page", page, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWallUrl(String sessionId, Object wallId, String versionCode, String locale) {
        return request("sessionId", sessionId, "wallId", wallId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWallVoteRequest(String sessionId, String id, int type, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "type", type, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWhatsup(String sessionId, String companyId, String versionCode, String locale) {
        return request("sessionId", sessionId, "companyId", companyId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWhatsupParams(String sessionId, String loginValue, String versionCode, String locale) {
        return request("sessionId", sessionId, "loginValue", loginValue, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWhatsupRequest(String sessionId, Object diag, String versionCode, String locale) {
        return request("sessionId", sessionId, "diag", diag, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWikiIndexUrl(Object session, Object companyId, Object categoryId, Object page, Object pageSize, String versionCode, String locale) {
        return request("session", session, "companyId", companyId, "categoryId", categoryId, "page", page, "pageSize", pageSize, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWorkingHoursStatusRequest(Object workingHourGuid, String sessionId, String versionCode, String locale) {
        return request("workingHourGuid", workingHourGuid, "sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWorkingRequest(String sessionId, int pageType, String versionCode, String locale) {
        return request("sessionId", sessionId, "pageType", pageType, "versionCode", versionCode, "locale", locale);
    }

    public static String cancelInvitationUrl(Object sessionId, Object invitationId, String versionCode, String locale) {
        return request("sessionId", sessionId, "invitationId", invitationId, "versionCode", versionCode, "locale", locale);
    }

    public static String declineInvitationUrl(Object sessionId, Object roomId, Object invitationId, String versionCode, String locale) {
        return request("sessionId", sessionId, "roomId", roomId, "invitationId", invitationId, "versionCode", versionCode, "locale", locale);
    }

    public static String deleteDocumentUrl(String sessionId, Object id, Object externalId, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "externalId", externalId, "versionCode", versionCode, "locale", locale);
    }

    public static String documentViewUrl(String sessionId, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String eventsUrl(String sessionId, int page, int month, int year, String versionCode, String locale) {
        return request("sessionId", sessionId, "page", page, "month", month, "year", year, "versionCode", versionCode, "locale", locale);
    }

    public static String feedUrl(String sessionId, String id, String origin, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "origin", origin, "versionCode", versionCode, "locale", locale);
    }

    public static String filteredWallUrl(String sessionId, String idClient, String origin, int pageFull, String idFilter, int filterCategory, String versionCode, String locale) {
        return request("sessionId", sessionId, "idClient", idClient, "origin", origin, "pageFull", pageFull, "idFilter", idFilter, "filterCategory", filterCategory, "versionCode", versionCode, "locale", locale);
    }

    public static String getChatMessagesUrl(String conversationId, String lastMessageId, int number1, int number2, String versionCode, String locale) {
        return request("conversationId", conversationId, "lastMessageId", lastMessageId, "number1", number1, "number2", number2, "versionCode", versionCode, "locale", locale);
    }

    public static String getDeleteEvaluationUrl(String sessionId, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String getEventTypesUrl(String sessionId, Object areaId, String versionCode, String locale) {
        return request("sessionId", sessionId, "areaId", areaId, "versionCode", versionCode, "locale", locale);
    }

    public static String getExpenseCostcenterUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String getPeriodDetailUrl(String sessionId, Object id, Object year, Object month, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "year", year, "month", month, "versionCode", versionCode, "locale", locale);
    }

    public static String getSaveDocumentUrl(String sessionId, Object id, Object categoryId, Object externalId, Object fileName, Object fileDescription, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "categoryId", categoryId, "externalId", externalId, "fileName", fileName, "fileDescription", fileDescription, "versionCode", versionCode, "locale", locale);
    }

    public static String getSendCommentUrl(String sessionId, Object id, Object comment, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "comment", comment, "versionCode", versionCode, "locale", locale);
    }

    public static String getSendDecisionUrl(String sessionId, Object id, Object note, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "note", note, "versionCode", versionCode, "locale", locale);
    }

    public static String getSendEvaluationUrl(String sessionId, Object id, Object startDate, Object comment, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "startDate", startDate, "comment", comment, "versionCode", versionCode, "locale", locale);
    }

    public static String getSendStatusUrl(String sessionId, Object id, Object status, Object shouldAdvance, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "status", status, "shouldAdvance", shouldAdvance, "versionCode", versionCode, "locale", locale);
    }

    public static String getWikiUrl(String token, String companyId, int versionCode, String locale) {
        return request("token", token, "companyId", companyId, "versionCode", versionCode, "locale", locale);
    }

    public static String introduction(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String invitationUrl(Object sessionId, Object invitationId, String versionCode, String locale) {
        return request("sessionId", sessionId, "invitationId", invitationId, "versionCode", versionCode, "locale", locale);
    }

    public static String joinValues(String value, String url) {
        return join(value, url);
    }

    public static String loginRequest(String sessionId, Object mail, Object pass, Object number, Object value, String versionCode, String locale) {
        return request("sessionId", sessionId, "mail", mail, "pass", pass, "number", number, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String loginWithToken(String str, String str2, String versionCode, String locale) {
        return request("str", str, "str2", str2, "versionCode", versionCode, "locale", locale);
    }

    public static String managedTicketsUrl(String sessionId, String idTest, int report, int status, ArrayList list, String versionCode, String locale) {
        return request("sessionId", sessionId, "idTest", idTest, "report", report, "status", status, "list", list, "versionCode", versionCode, "locale", locale);
    }

    public static String markStoryUrl(String sessionId, String id1, String id2, int value, Boolean event, String idEventDate, String versionCode, String locale) {
        return request("sessionId", sessionId, "id1", id1, "id2", id2, "value", value, "event", event, "idEventDate", idEventDate, "versionCode", versionCode, "locale", locale);
    }

    public static String noticesUrl(String sessionId, String idClient, String id, int pageFull, int number, String versionCode, String locale) {
        return request("sessionId", sessionId, "idClient", idClient, "id", id, "pageFull", pageFull, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String notificationsRequest(String sessionId, int number, String versionCode, String locale) {
        return request("sessionId", sessionId, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String processUrl(String sessionId, String id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String pushTokenRequest(String sessionId, Object old, Object newToken, Object push, Object storedTokens, String versionCode, String locale) {
        return request("sessionId", sessionId, "old", old, "newToken", newToken, "push", push, "storedTokens", storedTokens, "versionCode", versionCode, "locale", locale);
    }

    public static String redeemProductUrl(String sessionId, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String removeFavouriteUrl(String sessionId, String docId, int docType, String versionCode, String locale) {
        return request("sessionId", sessionId, "docId", docId, "docType", docType, "versionCode", versionCode, "locale", locale);
    }

    public static String renameDocumentUrl(String sessionId, Object id1, Object id2, Object externalId, Object newName, Object ext, String versionCode, String locale) {
        return request("sessionId", sessionId, "id1", id1, "id2", id2, "externalId", externalId, "newName", newName, "ext", ext, "versionCode", versionCode, "locale", locale);
    }

    public static String storyCommentsUrl(String sessionId, String idStory, int pageFull, String versionCode, String locale) {
        return request("sessionId", sessionId, "idStory", idStory, "pageFull", pageFull, "versionCode", versionCode, "locale", locale);
    }

    public static String syncParams(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String ticketDetailUrl(String sessionId, String idDestination, String versionCode, String locale) {
        return request("sessionId", sessionId, "idDestination", idDestination, "versionCode", versionCode, "locale", locale);
    }

    public static String ticketSummariesUrl(String sessionId, ArrayList list, String versionCode, String locale) {
        return request("sessionId", sessionId, "list", list, "versionCode", versionCode, "locale", locale);
    }

    public static String toJson(Object value) {
        return request("value", value);
    }

    public static String updateTicketUrl(String sessionId, ArrayList list, int ticquet, String reference, int opitonsident, String value, String versionCode, String locale) {
        return request("sessionId", sessionId, "list", list, "ticquet", ticquet, "reference", reference, "opitonsident", opitonsident, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String uploadAttachmentRequest(Object sessionId, Object marking, Object encodeUriToBase64, String versionCode, String locale) {
        return request("sessionId", sessionId, "marking", marking, "encodeUriToBase64", encodeUriToBase64, "versionCode", versionCode, "locale", locale);
    }

    public static String userPeriodsUrl(String sessionId, Object idPeriod, String versionCode, String locale) {
        return request("sessionId", sessionId, "idPeriod", idPeriod, "versionCode", versionCode, "locale", locale);
    }

    public static String userProfileUrl(String sessionId, String value, int number, String versionCode, String locale) {
        return request("sessionId", sessionId, "value", value, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String userTicketsUrl(String sessionId, String idTicket, String versionCode, String locale) {
        return request("sessionId", sessionId, "idTicket", idTicket, "versionCode", versionCode, "locale", locale);
    }

    public static String voteUrl(String sessionId, Object idStory, Object value, Object key, String versionCode, String locale) {
        return request("sessionId", sessionId, "idStory", idStory, "value", value, "key", key, "versionCode", versionCode, "locale", locale);
    }

    public static String wallProcessesUrl(String sessionId, String query, String versionCode, String locale) {
        return request("sessionId", sessionId, "query", query, "versionCode", versionCode, "locale", locale);
    }

    public static String wallUrl(String origin, String clientId, String idArea, int pageFull, int filterServer, String versionCode, String locale) {
        return request("origin", origin, "clientId", clientId, "idArea", idArea, "pageFull", pageFull, "filterServer", filterServer, "versionCode", versionCode, "locale", locale);
    }

    public static String whatsupRequest(String sessionId, Object wupData, String versionCode, String locale) {
        return request("sessionId", sessionId, "wupData", wupData, "versionCode", versionCode, "locale", locale);
    }

    public static String workingHoursStatus(Object value, String sessionId, String versionCode, String locale) {
        return request("value", value, "sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }
}
