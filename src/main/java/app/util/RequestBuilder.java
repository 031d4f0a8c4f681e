package app.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.google.gson.Gson;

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
    /**
     * Matched case-insensitively as a substring of each name, so "sessionId", "session",
     * "userSession" and "loadSessionKey" all fall under the empty-request rule.
     */
    private static final String sessionField = "session";
    /**
     * Used only by join. A value that contains it blurs keys: ("a_b", "c") and ("a", "b_c") both
     * give "a_b_c".
     */
    private static final String separator = "_";
    /**
     * One Gson serves every thread; Gson instances keep no per-call state and are documented as
     * thread-safe.
     */
    private static final Gson gson = new Gson();

    private RequestBuilder() {
    }

    /**
     * The JSON text of the given name/value pairs. Null values are left out; lists and arrays
     * become JSON arrays, and other values their text.
     */
    public static String request(Object... namesAndValues) {
        // With no pairs, or only one unpaired name, the result is "{}". Android's JSONObject keeps
        // insertion order, so ("sessionId", "ab", "page", 2, "tags", List.of("x", "y")) gives
        // {"sessionId":"ab","page":2,"tags":["x","y"]}.
        JSONObject json = new JSONObject();
        try {
            // Stepping by two with i + 1 < length ignores an unpaired last name: ("a", 1, "b")
            // gives {"a":1}.
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                // Every even slot must be a non-null String; anything else throws
                // ClassCastException or NullPointerException out of this method, since only
                // JSONException is caught.
                String name = (String) namesAndValues[i];
                Object value = namesAndValues[i + 1];
                // A session-like name with a null or empty value makes the whole request "",
                // wherever its pair stands and even after earlier fields were put. This runs
                // before the null skip below, so here a null is not merely left out. A non-String
                // is judged by its toString, so Integer 0 gives "0" and passes.
                if (name.toLowerCase().contains(sessionField) && TextUtils.isEmpty(value == null ? null : value.toString())) {
                    return "";
                }
                // Any other null value leaves its field out rather than sending JSON null; a null
                // inside a list or array is kept as null by wrap.
                if (value != null) {
                    // A name given twice keeps the later value. A NaN or infinite number makes put
                    // throw JSONException.
                    json.put(name, wrap(value));
                }
            }
        } catch (JSONException e) {
            AppLogger.logError(RequestBuilder.class.getSimpleName(), e.getMessage(), e);
        }
        return json.toString();
    }

    /**
     * Turns one non-null value into something JSONObject accepts. The checks run in order and the
     * first match decides.
     */
    private static Object wrap(Object value) {
        // Lists, sets and other Iterables become JSON arrays, item by item, so nested lists nest.
        // A Map is not Iterable; it takes the Gson path below and becomes a JSON object.
        if (value instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) {
                array.put(item == null ? JSONObject.NULL : wrap(item));
            }
            return array;
        }
        // Arrays, primitive ones too, are read through reflection; Array.get boxes each element,
        // so new int[]{3, 5} gives [3,5].
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                Object item = Array.get(value, i);
                array.put(item == null ? JSONObject.NULL : wrap(item));
            }
            return array;
        }
        // JSON-ready values pass unchanged: a Boolean stays true or false and a number stays a
        // number, so Integer 120 and the String "120" reach the server differently.
        if (value instanceof Number || value instanceof Boolean || value instanceof String
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        // These go as their text. An enum gives its toString, which is its name unless overridden.
        // Framework objects such as a Uri or a Location give their string form and never go
        // through Gson.
        if (value instanceof CharSequence || value instanceof Character || value.getClass().isEnum()
                || value.getClass().getName().startsWith("android.")) {
            return value.toString();
        }
        // The app's own objects (a story, a form's answers) go as the JSON Gson makes of them.
        try {
            return new JSONTokener(gson.toJson(value)).nextValue();
        } catch (JSONException e) {
            // When Gson's output does not parse back, the object's own text is sent.
            return String.valueOf(value);
        }
    }

    /**
     * The values joined into one key, in order.
     */
    private static String join(Object... values) {
        // TextUtils.join writes each value with String.valueOf, so ("feed", 3) gives "feed_3" and
        // ("wall", null) gives "wall_null".
        return TextUtils.join(separator, values);
    }

    /**
     * Each null argument only drops its field; sessionId is the one whose null or empty value
     * empties the whole request.
     */
    public static String addFavouriteUrl(String sessionId, Object docId, Object docType, String value, String versionCode, String locale) {
        return request("sessionId", sessionId, "docId", docId, "docType", docType, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String allStoriesUrl(String sessionId, Object idClient, Object id, Object pageFull, String versionCode, String locale) {
        return request("sessionId", sessionId, "idClient", idClient, "id", id, "pageFull", pageFull, "versionCode", versionCode, "locale", locale);
    }

    /**
     * sessionId is an Object here; the rule reads its toString, so any object with non-empty text
     * passes.
     */
    public static String attachmentRequest(Object sessionId, Object marking, String versionCode, String locale) {
        return request("sessionId", sessionId, "marking", marking, "versionCode", versionCode, "locale", locale);
    }

    public static String bannerVisitUrl(String sessionId, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    /**
     * answers given as a List or array is sent as a JSON array; given as an app object, it goes as
     * Gson's JSON.
     */
    public static String blockAnswersUrl(String sessionId, Object userPeriodId, Object tipoPeriodo, Object answers, String versionCode, String locale) {
        return request("sessionId", sessionId, "userPeriodId", userPeriodId, "tipoPeriodo", tipoPeriodo, "answers", answers, "versionCode", versionCode, "locale", locale);
    }

    public static String blockCommentUrl(String sessionId, Object userPeriodId, Object tipoPeriodo, Object answers, Object comment, String versionCode, String locale) {
        return request("sessionId", sessionId, "userPeriodId", userPeriodId, "tipoPeriodo", tipoPeriodo, "answers", answers, "comment", comment, "versionCode", versionCode, "locale", locale);
    }

    /**
     * This request names its extras "version" and "savedLocale", not "versionCode" and "locale".
     */
    public static String blockedUsersUrl(String sessionId, Object version, Object savedLocale) {
        return request("sessionId", sessionId, "version", version, "savedLocale", savedLocale);
    }

    public static String buildAcceptLegalUrl(String sessionId, Object answer, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "answer", answer, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildActionRequest(String sessionId, Object levelId, Object ticketId, Object note, Object priority, String versionCode, String locale) {
        return request("sessionId", sessionId, "levelId", levelId, "ticketId", ticketId, "note", note, "priority", priority, "versionCode", versionCode, "locale", locale);
    }

    /**
     * coworkerIds as List.of(3, 5) is sent as "coworkerIds":[3,5].
     */
    public static String buildActionUrl(Object sessionId, Object userId, Object coworkerIds, String versionCode, String locale) {
        return request("sessionId", sessionId, "userId", userId, "coworkerIds", coworkerIds, "versionCode", versionCode, "locale", locale);
    }

    /**
     * No session-named field, so this request is never emptied; a null baseUrl is only left out.
     */
    public static String buildAlerts(String baseUrl, Object number, String versionCode, String locale) {
        return request("baseUrl", baseUrl, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildAreaDetailsUrl(String sessionId, Object areaId, Object id, String versionCode, String locale) {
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

    public static String buildAttachmentRequest(String sessionId, Object ticketGUID, Object url, Object securityPin, Object number, String versionCode, String locale) {
        return request("sessionId", sessionId, "ticketGUID", ticketGUID, "url", url, "securityPin", securityPin, "number", number, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Takes locale before versionCode, unlike most builders; swapped arguments send each value
     * under the other's name.
     */
    public static String buildAwardsCategoriesUrl(String sessionId, Object tag, String locale, String versionCode) {
        return request("sessionId", sessionId, "tag", tag, "locale", locale, "versionCode", versionCode);
    }

    public static String buildAwardsUrl(String sessionId, Object userId, String versionCode, String locale) {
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

    public static String buildChatConfigUrl(Object appName, String versionCode, String locale) {
        return request("appName", appName, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChatPageUrl(String sessionId, Object chatId, Object number, Object objects, String versionCode, String locale) {
        return request("sessionId", sessionId, "chatId", chatId, "number", number, "objects", objects, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChatRequest(String sessionId, Object groupId, String value, String versionCode, String locale) {
        return request("sessionId", sessionId, "groupId", groupId, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String buildChatUrl(String sessionId, Object name, Object role, String versionCode, String locale) {
        return request("sessionId", sessionId, "name", name, "role", role, "versionCode", versionCode, "locale", locale);
    }

    /**
     * locale comes before versionCode in both the parameters and the JSON.
     */
    public static String buildCheckSignStatusUrl(String sessionId, String locale, String versionCode) {
        return request("sessionId", sessionId, "locale", locale, "versionCode", versionCode);
    }

    /**
     * Java picks the overload by count: three arguments send "code", five send "url", "username"
     * and "password". Only this one takes locale before versionCode. Neither has a session field.
     */
    public static String buildClientCodeRequest(Object code, String locale, String versionCode) {
        return request("code", code, "locale", locale, "versionCode", versionCode);
    }

    public static String buildClientCodeRequest(Object url, Object username, Object password, String versionCode, String locale) {
        return request("url", url, "username", username, "password", password, "versionCode", versionCode, "locale", locale);
    }

    public static String buildClientLogin(Object clientId, String versionCode, String locale) {
        return request("clientId", clientId, "versionCode", versionCode, "locale", locale);
    }

    /**
     * A Location given as currentLocation matches the android-class rule, so it is sent as its
     * toString text, not as latitude and longitude fields.
     */
    public static String buildClockRequest(String sessionId, Object guid, Object ioTypeCode, Object selectedIncidence, Object selectedTime, Object isDeferred, Object currentLocation, String versionCode, String locale) {
        return request("sessionId", sessionId, "guid", guid, "ioTypeCode", ioTypeCode, "selectedIncidence", selectedIncidence, "selectedTime", selectedTime, "isDeferred", isDeferred, "currentLocation", currentLocation, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCommentListRequest(String sessionId, Object itemId, Object loadMore, Object page, String versionCode, String locale) {
        return request("sessionId", sessionId, "itemId", itemId, "loadMore", loadMore, "page", page, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCommentsUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildComparativeUrl(String sessionId, Object companyAreaId, String versionCode, String locale) {
        return request("sessionId", sessionId, "companyAreaId", companyAreaId, "versionCode", versionCode, "locale", locale);
    }

    /**
     * locale comes before versionCode here.
     */
    public static String buildConfirmSignatureUrl(String sessionId, Object code, String locale, String versionCode) {
        return request("sessionId", sessionId, "code", code, "locale", locale, "versionCode", versionCode);
    }

    /**
     * Authenticated by "token", which the session rule does not cover: a null token is dropped and
     * the rest is still sent. The same holds for the other token-only builders.
     */
    public static String buildContentHomeGroupUrl(Object token, Object id, Object follow, String versionCode, String locale) {
        return request("token", token, "id", id, "follow", follow, "versionCode", versionCode, "locale", locale);
    }

    public static String buildContentHomeUrl(Object token, String versionCode, String locale) {
        return request("token", token, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCostcenterRequest(Object token, String versionCode, String locale) {
        return request("token", token, "versionCode", versionCode, "locale", locale);
    }

    /**
     * An Object sessionId is checked through its text, like the String ones.
     */
    public static String buildCoworkerUrl(Object sessionId, Object userId, Object coworkerId, String versionCode, String locale) {
        return request("sessionId", sessionId, "userId", userId, "coworkerId", coworkerId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCoworkersUrl(String sessionId, Object searchQuery, Object paramInt1, Object paramInt2, String versionCode, String locale) {
        return request("sessionId", sessionId, "searchQuery", searchQuery, "paramInt1", paramInt1, "paramInt2", paramInt2, "versionCode", versionCode, "locale", locale);
    }

    public static String buildCreateAreaUrl(String sessionId, Object flag, Object number, String value1, Object value2, String value3, Object coworkerIds, String versionCode, String locale) {
        return request("sessionId", sessionId, "flag", flag, "number", number, "value1", value1, "value2", value2, "value3", value3, "coworkerIds", coworkerIds, "versionCode", versionCode, "locale", locale);
    }

    /**
     * exchangeAmount and exchangeRate keep their number type; a NaN or infinite Double makes put
     * fail, and only the fields before it are sent.
     */
    public static String buildCreateExpenseRequest(Object sessionId, Object expenseType, Object exchangeAmount, Object exchangeRate, String versionCode, String locale) {
        return request("sessionId", sessionId, "expenseType", expenseType, "exchangeAmount", exchangeAmount, "exchangeRate", exchangeRate, "versionCode", versionCode, "locale", locale);
    }

    /**
     * No versionCode here; savedStamp and an Object locale end the request.
     */
    public static String buildCreateGroupUrl(String sessionId, Object privateGroup, Object number, Object name, Object imagePath, Object description, Object selectedCoworker, Object savedStamp, Object locale) {
        return request("sessionId", sessionId, "privateGroup", privateGroup, "number", number, "name", name, "imagePath", imagePath, "description", description, "selectedCoworker", selectedCoworker, "savedStamp", savedStamp, "locale", locale);
    }

    /**
     * A java.util.Date settlementDate arrives as Gson's default date text; a String arrives as
     * given.
     */
    public static String buildCreateSettlementUrl(Object sessionId, Object workId, Object currencyId, Object settlementDate, String versionCode, String locale) {
        return request("sessionId", sessionId, "workId", workId, "currencyId", currencyId, "settlementDate", settlementDate, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDayCounterUrl(String sessionId, Object token, Object id, Object idArea, Object idCategory, String versionCode, String locale) {
        return request("sessionId", sessionId, "token", token, "id", id, "idArea", idArea, "idCategory", idCategory, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDefaultInfoRequest(Object token, String versionCode, String locale) {
        return request("token", token, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDeleteExpenseRequest(Object sessionId, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDeleteMessageUrl(String sessionId, Object message, String versionCode, String locale) {
        return request("sessionId", sessionId, "message", message, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDeleteMessagesUrl(String sessionId, Object messages, String versionCode, String locale) {
        return request("sessionId", sessionId, "messages", messages, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDeleteUrl(String sessionId, Object destinationId, Object type, String versionCode, String locale) {
        return request("sessionId", sessionId, "destinationId", destinationId, "type", type, "versionCode", versionCode, "locale", locale);
    }

    /**
     * The four-argument form sends "ticketGUID"; the five-argument form sends "requestType" and
     * "profileOption". One value fewer silently picks the sibling.
     */
    public static String buildDetailRequest(String sessionId, Object ticketGUID, String versionCode, String locale) {
        return request("sessionId", sessionId, "ticketGUID", ticketGUID, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDetailRequest(String sessionId, Object requestType, Object profileOption, String versionCode, String locale) {
        return request("sessionId", sessionId, "requestType", requestType, "profileOption", profileOption, "versionCode", versionCode, "locale", locale);
    }

    /**
     * "userSession" contains "session", so an empty value here empties the request too; the
     * language goes out as "language".
     */
    public static String buildDigitalSignRequest(Object userSession, String versionCode, Object language) {
        return request("userSession", userSession, "versionCode", versionCode, "language", language);
    }

    /**
     * The session field is "session"; locale is an Object and keeps its JSON type.
     */
    public static String buildDigitalSignatureRequest(Object session, Object ticketId, Object eventType, Object pageNumber, Object signaturePosition, Object additionalParams, String versionCode, Object locale) {
        return request("session", session, "ticketId", ticketId, "eventType", eventType, "pageNumber", pageNumber, "signaturePosition", signaturePosition, "additionalParams", additionalParams, "versionCode", versionCode, "locale", locale);
    }

    public static String buildDocumentUpdateRequest(String sessionId, Object ticketGUID, String value, Object body, String versionCode, String locale) {
        return request("sessionId", sessionId, "ticketGUID", ticketGUID, "value", value, "body", body, "versionCode", versionCode, "locale", locale);
    }

    /**
     * locale comes before versionCode here.
     */
    public static String buildDownloadDocumentUrl(String sessionId, Object guid, Object url, Object securityPin, Object number, String locale, String versionCode) {
        return request("sessionId", sessionId, "guid", guid, "url", url, "securityPin", securityPin, "number", number, "locale", locale, "versionCode", versionCode);
    }

    /**
     * The three-argument form sends sessionId, platform and locale with no version code; the
     * five-argument form sends evaluationId and userId with the usual version and locale.
     */
    public static String buildEvaluationsUrl(Object sessionId, Object platform, Object locale) {
        return request("sessionId", sessionId, "platform", platform, "locale", locale);
    }

    public static String buildEvaluationsUrl(String sessionId, Object evaluationId, Object userId, String versionCode, String locale) {
        return request("sessionId", sessionId, "evaluationId", evaluationId, "userId", userId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildEventActionUrl(String sessionId, Object eventId, Object month, String versionCode, String locale) {
        return request("sessionId", sessionId, "eventId", eventId, "month", month, "versionCode", versionCode, "locale", locale);
    }

    public static String buildEventInvitations(String sessionId, Object eventId, Object eventDate, Object page, Object pageSize, Object search, String versionCode, String locale) {
        return request("sessionId", sessionId, "eventId", eventId, "eventDate", eventDate, "page", page, "pageSize", pageSize, "search", search, "versionCode", versionCode, "locale", locale);
    }

    public static String buildEventsUrl(String sessionId, Object availableFilter, Object type, Object year, Object refreshTimeline, String versionCode, String locale) {
        return request("sessionId", sessionId, "availableFilter", availableFilter, "type", type, "year", year, "refreshTimeline", refreshTimeline, "versionCode", versionCode, "locale", locale);
    }

    public static String buildExpenseItemRequest(Object sessionId, Object categoryId, String versionCode, String locale) {
        return request("sessionId", sessionId, "categoryId", categoryId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildExpenseAddRequest(Object token, Object userData, Object userPreference, String versionCode, String locale) {
        return request("token", token, "userData", userData, "userPreference", userPreference, "versionCode", versionCode, "locale", locale);
    }

    public static String buildExpensesCategoriesUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildExpensesUrl(String sessionId, Object state, Object referenceId, Object value, String versionCode, String locale) {
        return request("sessionId", sessionId, "state", state, "referenceId", referenceId, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFavouriteRequest(String sessionId, Object surveyId, Object action, String versionCode, String locale) {
        return request("sessionId", sessionId, "surveyId", surveyId, "action", action, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFavouritesUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFeedPageUrl(String sessionId, Object type, Object page, Object userId, String versionCode, String locale) {
        return request("sessionId", sessionId, "type", type, "page", page, "userId", userId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFeedRequest(String sessionId, Object area, Object page, Object isRefreshing, String versionCode, String locale) {
        return request("sessionId", sessionId, "area", area, "page", page, "isRefreshing", isRefreshing, "versionCode", versionCode, "locale", locale);
    }

    /**
     * locale comes before versionCode here.
     */
    public static String buildFetchSignaturesUrl(String sessionId, String locale, String versionCode) {
        return request("sessionId", sessionId, "locale", locale, "versionCode", versionCode);
    }

    /**
     * The language goes out as "language", not "locale".
     */
    public static String buildFieldsUpdateRequest(Object sessionId, Object itemId, Object updateValue, Object attributeId, Object number, String versionCode, Object language) {
        return request("sessionId", sessionId, "itemId", itemId, "updateValue", updateValue, "attributeId", attributeId, "number", number, "versionCode", versionCode, "language", language);
    }

    /**
     * filterId sits between versionCode and locale in both the parameters and the JSON, so callers
     * must pass it in that place.
     */
    public static String buildFilteredCoworkersUrl(String sessionId, Object searchQuery, Object paramInt1, Object paramInt2, String versionCode, Object filterId, String locale) {
        return request("sessionId", sessionId, "searchQuery", searchQuery, "paramInt1", paramInt1, "paramInt2", paramInt2, "versionCode", versionCode, "filterId", filterId, "locale", locale);
    }

    public static String buildFilteredUrl(String sessionId, Object type, Object filter, Object showLoading, Object list, Object number, String versionCode, String locale) {
        return request("sessionId", sessionId, "type", type, "filter", filter, "showLoading", showLoading, "list", list, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFollowUrl(String sessionId, Object paramString, Object paramInt1, String versionCode, String locale) {
        return request("sessionId", sessionId, "paramString", paramString, "paramInt1", paramInt1, "versionCode", versionCode, "locale", locale);
    }

    public static String buildForgotPasswordUrl(Object clientID, Object email, String versionCode, String locale) {
        return request("clientID", clientID, "email", email, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFramesRequest(Object sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildFuncUrl(String sessionId, Object portal, String versionCode, String locale) {
        return request("sessionId", sessionId, "portal", portal, "versionCode", versionCode, "locale", locale);
    }

    public static String buildGroupRequest(String sessionId, Object url, String versionCode, String locale) {
        return request("sessionId", sessionId, "url", url, "versionCode", versionCode, "locale", locale);
    }

    public static String buildHashtagsRequest(String sessionId, Object text, Object number, String versionCode, String locale) {
        return request("sessionId", sessionId, "text", text, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildInfoListUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    /**
     * The session field is "session" and the language goes out as "language".
     */
    public static String buildItemUpdateRequest(Object session, Object itemId, Object updateData, String versionCode, Object language) {
        return request("session", session, "itemId", itemId, "updateData", updateData, "versionCode", versionCode, "language", language);
    }

    public static String buildItemsUrl(String sessionId, Object url, Object type, String versionCode, String locale) {
        return request("sessionId", sessionId, "url", url, "type", type, "versionCode", versionCode, "locale", locale);
    }

    public static String buildJoinGroupUrl(String sessionId, Object message, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "message", message, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildJoinRoomUrl(String sessionId, Object id, Object decode, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "decode", decode, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLegalStatusUrl(String sessionId, Object status, String versionCode, String locale) {
        return request("sessionId", sessionId, "status", status, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLikeListRequest(String sessionId, Object id, Object parseInt1, Object parseInt2, Object number, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "parseInt1", parseInt1, "parseInt2", parseInt2, "number", number, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Six arguments send "itemId", "liked" and "position"; eight send id1, id2, isRemove, event
     * and idEventDate.
     */
    public static String buildLikeRequest(String sessionId, Object itemId, Object liked, Object position, String versionCode, String locale) {
        return request("sessionId", sessionId, "itemId", itemId, "liked", liked, "position", position, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLikeRequest(String sessionId, Object id1, Object id2, Object isRemove, Object event, Object idEventDate, String versionCode, String locale) {
        return request("sessionId", sessionId, "id1", id1, "id2", id2, "isRemove", isRemove, "event", event, "idEventDate", idEventDate, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLikeUrl(String sessionId, Object id1, Object id2, Object like, Object flag, String value, String versionCode, String locale) {
        return request("sessionId", sessionId, "id1", id1, "id2", id2, "like", like, "flag", flag, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String buildListRequest(String sessionId, Object tab, Object query, Object filter, String versionCode, String locale) {
        return request("sessionId", sessionId, "tab", tab, "query", query, "filter", filter, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLoadPageUrl(String sessionId, Object chatId, Object position, String versionCode, String locale) {
        return request("sessionId", sessionId, "chatId", chatId, "position", position, "versionCode", versionCode, "locale", locale);
    }

    public static String buildLocationsRequest(String sessionId, Object areaId, String versionCode, String locale) {
        return request("sessionId", sessionId, "areaId", areaId, "versionCode", versionCode, "locale", locale);
    }

    /**
     * sessionId is checked as everywhere else, so a login with an empty sessionId comes back as
     * "".
     */
    public static String buildLogin(Object sessionId, Object first, Object second, Object loginType, Object value, String versionCode, String locale) {
        return request("sessionId", sessionId, "first", first, "second", second, "loginType", loginType, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String buildMarkAsReadRequest(String sessionId, Object actions, Object update, String versionCode, String locale) {
        return request("sessionId", sessionId, "actions", actions, "update", update, "versionCode", versionCode, "locale", locale);
    }

    public static String buildMarkReadUrl(String sessionId, Object flag, Object number, String value1, Object value2, String value3, Object ids, String versionCode, String locale) {
        return request("sessionId", sessionId, "flag", flag, "number", number, "value1", value1, "value2", value2, "value3", value3, "ids", ids, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Four arguments send "areaId"; five send "id" and "decode".
     */
    public static String buildMeetingRoomUrl(String sessionId, Object areaId, String versionCode, String locale) {
        return request("sessionId", sessionId, "areaId", areaId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildMeetingRoomUrl(String sessionId, Object id, Object decode, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "decode", decode, "versionCode", versionCode, "locale", locale);
    }

    public static String buildMoodVote(Object sessionId, Object moodId, Object moodType, String versionCode, String locale) {
        return request("sessionId", sessionId, "moodId", moodId, "moodType", moodType, "versionCode", versionCode, "locale", locale);
    }

    /**
     * The extras go out as "version" and "lang", both typed Object, so their JSON type follows the
     * argument's type.
     */
    public static String buildMultimediaUrl(Object sessionId, Object folderId, Object page, Object pageSize, Object refresh, Object version, Object lang) {
        return request("sessionId", sessionId, "folderId", folderId, "page", page, "pageSize", pageSize, "refresh", refresh, "version", version, "lang", lang);
    }

    /**
     * appVersion and languageCode are Objects: an Integer version goes as a JSON number, a String
     * as text.
     */
    public static String buildMuteTimeRequest(Object sessionId, Object mutedState, Object muteUntilDate, Object appVersion, Object languageCode) {
        return request("sessionId", sessionId, "mutedState", mutedState, "muteUntilDate", muteUntilDate, "appVersion", appVersion, "languageCode", languageCode);
    }

    /**
     * Each null among the many optional values is left out, so the server sees only the fields
     * given; vpMediaIds and attachmentIds given as lists become arrays.
     */
    public static String buildNewPostRequest(String sessionId, String value1, Object postContent, Object photoPath, Object areaId, Object vpMediaIds, Object value2, Object isHighlighted, Object eventType, Object attachmentIds, Object docUrl, String versionCode, String locale) {
        return request("sessionId", sessionId, "value1", value1, "postContent", postContent, "photoPath", photoPath, "areaId", areaId, "vpMediaIds", vpMediaIds, "value2", value2, "isHighlighted", isHighlighted, "eventType", eventType, "attachmentIds", attachmentIds, "docUrl", docUrl, "versionCode", versionCode, "locale", locale);
    }

    public static String buildNotifications(String sessionId, Object number, String versionCode, String locale) {
        return request("sessionId", sessionId, "number", number, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Five arguments send "lastId" and "markAsread"; six send "userId", "page" and "limit".
     */
    public static String buildNotificationsRequest(String sessionId, Object lastId, Object markAsread, String versionCode, String locale) {
        return request("sessionId", sessionId, "lastId", lastId, "markAsread", markAsread, "versionCode", versionCode, "locale", locale);
    }

    public static String buildNotificationsRequest(String sessionId, Object userId, Object page, Object limit, String versionCode, String locale) {
        return request("sessionId", sessionId, "userId", userId, "page", page, "limit", limit, "versionCode", versionCode, "locale", locale);
    }

    public static String buildOrgCoworkersUrl(String sessionId, Object searchQuery, Object paramInt, String versionCode, String locale) {
        return request("sessionId", sessionId, "searchQuery", searchQuery, "paramInt", paramInt, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Three arguments send only the common fields; four add "section".
     */
    public static String buildPageRequest(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPageRequest(String sessionId, Object section, String versionCode, String locale) {
        return request("sessionId", sessionId, "section", section, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPageUrl(String sessionId, Object page, Object limit, String versionCode, String locale) {
        return request("sessionId", sessionId, "page", page, "limit", limit, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPageWithListUrl(String sessionId, Object page, Object limit, Object list, String versionCode, String locale) {
        return request("sessionId", sessionId, "page", page, "limit", limit, "list", list, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Both "version" and "versionCode" are sent: the first is the caller's version argument, a
     * field apart from the app's version code.
     */
    public static String buildPagedListRequest(String sessionId, Object list, Object levelId, Object ticketGUID, Object version, Object searchText, String versionCode, String locale) {
        return request("sessionId", sessionId, "list", list, "levelId", levelId, "ticketGUID", ticketGUID, "version", version, "searchText", searchText, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Overloads by count: three arguments send the common fields, four add "areaId", five add
     * "search" and "limit".
     */
    public static String buildPersonalGroupsUrl(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPersonalGroupsUrl(String sessionId, Object areaId, String versionCode, String locale) {
        return request("sessionId", sessionId, "areaId", areaId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPersonalGroupsUrl(String sessionId, Object search, Object limit, String versionCode, String locale) {
        return request("sessionId", sessionId, "search", search, "limit", limit, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Five arguments send comment and destination; ten send the fuller form with loadSessionKey.
     */
    public static String buildPostRequest(String sessionId, Object comment, Object destination, String versionCode, String locale) {
        return request("sessionId", sessionId, "comment", comment, "destination", destination, "versionCode", versionCode, "locale", locale);
    }

    /**
     * "loadSessionKey" also contains "session", so a null or empty loadSessionKey empties the
     * request just as a missing sessionId would.
     */
    public static String buildPostRequest(String sessionId, Object itemText, Object loadSessionKey, Object entityType, Object entityId, Object isClientComment, Object fileContent, Object timestamp, String versionCode, String locale) {
        return request("sessionId", sessionId, "itemText", itemText, "loadSessionKey", loadSessionKey, "entityType", entityType, "entityId", entityId, "isClientComment", isClientComment, "fileContent", fileContent, "timestamp", timestamp, "versionCode", versionCode, "locale", locale);
    }

    /**
     * No sessionId, but "loadSessionKey" still falls under the session rule, so it must be
     * non-empty for anything to be sent.
     */
    public static String buildPostRequestForClient(Object codeStr, Object itemText, Object loadSessionKey, Object entityType, String versionCode, String locale) {
        return request("codeStr", codeStr, "itemText", itemText, "loadSessionKey", loadSessionKey, "entityType", entityType, "versionCode", versionCode, "locale", locale);
    }

    /**
     * No session field and no version code; only locale is added.
     */
    public static String buildPreviewUrl(Object urlHost, Object title, Object context, String locale) {
        return request("urlHost", urlHost, "title", title, "context", context, "locale", locale);
    }

    public static String buildProcessActionUrl(String sessionId, Object processId, Object actionName, String versionCode, String locale) {
        return request("sessionId", sessionId, "processId", processId, "actionName", actionName, "versionCode", versionCode, "locale", locale);
    }

    public static String buildProcessDetailUrl(String sessionId, Object processId, String versionCode, String locale) {
        return request("sessionId", sessionId, "processId", processId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildProfileRequest(Object profileKey, Object token, String versionCode, String locale) {
        return request("profileKey", profileKey, "token", token, "versionCode", versionCode, "locale", locale);
    }

    public static String buildProfileRequest(String sessionId, Object id, Object type, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "type", type, "versionCode", versionCode, "locale", locale);
    }

    public static String buildProfileUrl(String baseUrl, String versionCode, String locale) {
        return request("baseUrl", baseUrl, "versionCode", versionCode, "locale", locale);
    }

    /**
     * sessionId follows id here, but position does not matter to the rule: an empty one still
     * gives "".
     */
    public static String buildProfileUrl(Object id, String sessionId, String versionCode, String locale) {
        return request("id", id, "sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPublicLogin(Object firstClientId, String versionCode, String locale) {
        return request("firstClientId", firstClientId, "versionCode", versionCode, "locale", locale);
    }

    /**
     * mGuidNews is sent last, after locale; documents and poll are wrapped by type, so lists
     * become arrays and app objects go as Gson's JSON.
     */
    public static String buildPublishStory(String sessionId, Object mGroupId, Object mMessage, Object mUrl, Object mUrlType, Object mNguidTemp, Object mStoryTempId, Object mDocument, Object mNguidNews, Object mAlbum, Object mNameUrl, Object mVisibility, Object documents, Object poll, String versionCode, String locale, Object mGuidNews) {
        return request("sessionId", sessionId, "mGroupId", mGroupId, "mMessage", mMessage, "mUrl", mUrl, "mUrlType", mUrlType, "mNguidTemp", mNguidTemp, "mStoryTempId", mStoryTempId, "mDocument", mDocument, "mNguidNews", mNguidNews, "mAlbum", mAlbum, "mNameUrl", mNameUrl, "mVisibility", mVisibility, "documents", documents, "poll", poll, "versionCode", versionCode, "locale", locale, "mGuidNews", mGuidNews);
    }

    public static String buildPublishUrl(String sessionId, Object areaId, Object query, Object userSign, Object scope, String versionCode, String locale) {
        return request("sessionId", sessionId, "areaId", areaId, "query", query, "userSign", userSign, "scope", scope, "versionCode", versionCode, "locale", locale);
    }

    /**
     * No session field; a null nullValue, like any null, leaves its field out.
     */
    public static String buildPushRequest(Object userId, Object lastPushDate, Object storedToken, Object nullValue, Object splitTokens, String versionCode, String locale) {
        return request("userId", userId, "lastPushDate", lastPushDate, "storedToken", storedToken, "nullValue", nullValue, "splitTokens", splitTokens, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPushSettings(String baseUrl, Object savedToken, Object token, Object isEnabled, Object loadNotificationTags, String versionCode, String locale) {
        return request("baseUrl", baseUrl, "savedToken", savedToken, "token", token, "isEnabled", isEnabled, "loadNotificationTags", loadNotificationTags, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPushToken(String sessionId, Object oldToken, Object newToken, Object isPushEnabled, Object storedIds, String versionCode, String locale) {
        return request("sessionId", sessionId, "oldToken", oldToken, "newToken", newToken, "isPushEnabled", isPushEnabled, "storedIds", storedIds, "versionCode", versionCode, "locale", locale);
    }

    public static String buildQuestionAnswer(String sessionId, Object actionId, Object optionTitle, Object answers, String versionCode, String locale) {
        return request("sessionId", sessionId, "actionId", actionId, "optionTitle", optionTitle, "answers", answers, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRecordsRequest(String sessionId, Object date, String versionCode, String locale) {
        return request("sessionId", sessionId, "date", date, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRefreshRequest(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Sends versionCode but no locale, and has no session field.
     */
    public static String buildRegisterParams(Object strClient, Object verificationCode, Object name, Object lastname, Object encodePassword, Object deviceId, String versionCode) {
        return request("strClient", strClient, "verificationCode", verificationCode, "name", name, "lastname", lastname, "encodePassword", encodePassword, "deviceId", deviceId, "versionCode", versionCode);
    }

    public static String buildRegisterRequest(Object id, Object code, String versionCode, String locale) {
        return request("id", id, "code", code, "versionCode", versionCode, "locale", locale);
    }

    /**
     * sessionId comes second here, after remove; the rule applies all the same.
     */
    public static String buildRemoveFilesRequest(Object remove, Object sessionId, Object container, String versionCode, String locale) {
        return request("remove", remove, "sessionId", sessionId, "container", container, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRemoveFilesUrl(Object dtRemFiles, String sessionId, String value, String versionCode, String locale) {
        return request("dtRemFiles", dtRemFiles, "sessionId", sessionId, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String buildReportRequest(String sessionId, Object itemId, Object type, Object description, String versionCode, String locale) {
        return request("sessionId", sessionId, "itemId", itemId, "type", type, "description", description, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Overloads by count: three arguments give the common fields, four add "prefs", seven are the
     * form with no session field, ten add docId, fieldId and value1 to value5.
     */
    public static String buildRequest(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRequest(String sessionId, Object prefs, String versionCode, String locale) {
        return request("sessionId", sessionId, "prefs", prefs, "versionCode", versionCode, "locale", locale);
    }

    /**
     * No session field, so this request is built in full whatever the session state; a null
     * code2fa is left out.
     */
    public static String buildRequest(Object value, Object email, Object password, Object clientId, Object code2fa, String versionCode, String locale) {
        return request("value", value, "email", email, "password", password, "clientId", clientId, "code2fa", code2fa, "versionCode", versionCode, "locale", locale);
    }

    public static String buildRequest(String sessionId, Object docId, Object fieldId, Object value1, Object value2, Object value3, Object value4, Object value5, String versionCode, String locale) {
        return request("sessionId", sessionId, "docId", docId, "fieldId", fieldId, "value1", value1, "value2", value2, "value3", value3, "value4", value4, "value5", value5, "versionCode", versionCode, "locale", locale);
    }

    /**
     * A key, not JSON: ("wall", 12) gives "wall_12", and no session check applies.
     */
    public static String buildRequestKey(String value, Object request) {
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

    public static String buildSearchCoworkersUrl(String sessionId, Object paramString2, Object paramInt1, Object paramInt2, Object paramString1, String versionCode, String locale) {
        return request("sessionId", sessionId, "paramString2", paramString2, "paramInt1", paramInt1, "paramInt2", paramInt2, "paramString1", paramString1, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSearchRequest(String sessionId, Object query, Object areaId, Object page, Object limit, Object sortOrder, Object isNavigating, String versionCode, String locale) {
        return request("sessionId", sessionId, "query", query, "areaId", areaId, "page", page, "limit", limit, "sortOrder", sortOrder, "isNavigating", isNavigating, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSearchUrl(String sessionId, Object searchId, Object scope, String versionCode, String locale) {
        return request("sessionId", sessionId, "searchId", searchId, "scope", scope, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendAwardUrl(String sessionId, Object userId, Object awardId, String versionCode, String locale) {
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

    public static String buildSendMessagesUrl(String sessionId, Object chatId, Object documents, String versionCode, String locale) {
        return request("sessionId", sessionId, "chatId", chatId, "documents", documents, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendNotesUrl(String sessionId, Object guid, Object notes, Object levelId, Object ticketId, Object canEdit, String versionCode, String locale) {
        return request("sessionId", sessionId, "guid", guid, "notes", notes, "levelId", levelId, "ticketId", ticketId, "canEdit", canEdit, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendReplyUrl(String sessionId, Object message, Object messageId, Object chatId, String versionCode, String locale) {
        return request("sessionId", sessionId, "message", message, "messageId", messageId, "chatId", chatId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendRequest(String sessionId, Object activityId, Object name, Object url, Object folderId, String versionCode, String locale) {
        return request("sessionId", sessionId, "activityId", activityId, "name", name, "url", url, "folderId", folderId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendSurveyRequest(String sessionId, Object surveyId, Object userId, String versionCode, String locale) {
        return request("sessionId", sessionId, "surveyId", surveyId, "userId", userId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSendUrl(String baseUrl, Object containerUrl, Object containerName, String versionCode, String locale) {
        return request("baseUrl", baseUrl, "containerUrl", containerUrl, "containerName", containerName, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSessionRequest(String sessionId, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSessionUrl(String sessionId, Object number, String versionCode, String locale) {
        return request("sessionId", sessionId, "number", number, "versionCode", versionCode, "locale", locale);
    }

    /**
     * appVersion and languageCode replace versionCode and locale here; each keeps its argument's
     * JSON type.
     */
    public static String buildSettingsRequest(Object sessionId, Object settingsText, Object appVersion, Object languageCode) {
        return request("sessionId", sessionId, "settingsText", settingsText, "appVersion", appVersion, "languageCode", languageCode);
    }

    public static String buildSettlementStatusUrl(Object sessionId, Object settlementId, Object code, String versionCode, String locale) {
        return request("sessionId", sessionId, "settlementId", settlementId, "code", code, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSettlementUrl(String sessionId, Object settlementId, String versionCode, String locale) {
        return request("sessionId", sessionId, "settlementId", settlementId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildShareUrl(String sessionId, Object requestUrl, Object coworkerIds, String versionCode, String locale) {
        return request("sessionId", sessionId, "requestUrl", requestUrl, "coworkerIds", coworkerIds, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSignature(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildStatusRequest(Object token, Object desc, Object id, String versionCode, String locale) {
        return request("token", token, "desc", desc, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildStoryFavoriteRequest(String sessionId, Object id1, Object id2, Object isFavorite, Object event, Object idEventDate, String versionCode, String locale) {
        return request("sessionId", sessionId, "id1", id1, "id2", id2, "isFavorite", isFavorite, "event", event, "idEventDate", idEventDate, "versionCode", versionCode, "locale", locale);
    }

    public static String buildStoryRequest(String sessionId, Object imagePath, Object storyType, Object projectId, Object mentionAreaId, Object thumbXs, Object thumbSm, Object thumbMeta, Object caption, String versionCode, String locale) {
        return request("sessionId", sessionId, "imagePath", imagePath, "storyType", storyType, "projectId", projectId, "mentionAreaId", mentionAreaId, "thumbXs", thumbXs, "thumbSm", thumbSm, "thumbMeta", thumbMeta, "caption", caption, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSubscribeRequest(String sessionId, Object selected, Object action, Object typeValue, Object value, Object extraValue, Object ids, String versionCode, String locale) {
        return request("sessionId", sessionId, "selected", selected, "action", action, "typeValue", typeValue, "value", value, "extraValue", extraValue, "ids", ids, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSurveyAnswerRequest(String sessionId, Object surveyId, Object action, Object answer, String versionCode, String locale) {
        return request("sessionId", sessionId, "surveyId", surveyId, "action", action, "answer", answer, "versionCode", versionCode, "locale", locale);
    }

    public static String buildSurveyRequest(String sessionId, Object surveyId, Object userId, Object groupId, Object origin, String versionCode, String locale) {
        return request("sessionId", sessionId, "surveyId", surveyId, "userId", userId, "groupId", groupId, "origin", origin, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTagUrl(String sessionId, Object id, Object page, Object limit, Object action, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "page", page, "limit", limit, "action", action, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTicketCategoryUrl(Object processId, Object workspace, String versionCode, String locale) {
        return request("processId", processId, "workspace", workspace, "versionCode", versionCode, "locale", locale);
    }

    /**
     * The session field is "session" and the language goes out as "language".
     */
    public static String buildTicketDetailRequest(Object session, Object ticketId, String versionCode, Object language) {
        return request("session", session, "ticketId", ticketId, "versionCode", versionCode, "language", language);
    }

    /**
     * Both "version" and "versionCode" are sent, as two separate fields.
     */
    public static String buildTicketListRequest(String sessionId, Object filter, Object data, Object levelId, Object version, Object pullToRefresh, String versionCode, String locale) {
        return request("sessionId", sessionId, "filter", filter, "data", data, "levelId", levelId, "version", version, "pullToRefresh", pullToRefresh, "versionCode", versionCode, "locale", locale);
    }

    public static String buildPeriodNotesUrl(String sessionId, Object periodId, Object notes, String versionCode, String locale) {
        return request("sessionId", sessionId, "periodId", periodId, "notes", notes, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTicketNumberRequest(String sessionId, Object levelId, Object ticketGUID, String versionCode, String locale) {
        return request("sessionId", sessionId, "levelId", levelId, "ticketGUID", ticketGUID, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTicketSaveRequest(Object session, Object summaryText, Object descriptionText, Object isCreatingNew, Object ticketId, Object uploadFiles, String versionCode, Object locale) {
        return request("session", session, "summaryText", summaryText, "descriptionText", descriptionText, "isCreatingNew", isCreatingNew, "ticketId", ticketId, "uploadFiles", uploadFiles, "versionCode", versionCode, "locale", locale);
    }

    /**
     * The session field is "session" and the language goes out as "language".
     */
    public static String buildTicketSummaryRequest(Object session, Object ticketId, String versionCode, Object language) {
        return request("session", session, "ticketId", ticketId, "versionCode", versionCode, "language", language);
    }

    public static String buildTicketTextRequest(String sessionId, Object ticketGUID, Object body, String versionCode, String locale) {
        return request("sessionId", sessionId, "ticketGUID", ticketGUID, "body", body, "versionCode", versionCode, "locale", locale);
    }

    /**
     * A Boolean isChecked goes as JSON true or false, not as the text "true".
     */
    public static String buildToggleRequest(String sessionId, Object isChecked, String versionCode, String locale) {
        return request("sessionId", sessionId, "isChecked", isChecked, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTypeTicketsUrl(String sessionId, Object number, String versionCode, String locale) {
        return request("sessionId", sessionId, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildTypeUrl(Object session, Object page, Object query, String versionCode, String locale) {
        return request("session", session, "page", page, "query", query, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUnfollowRequest(String sessionId, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUpdateAssistance(String sessionId, Object coworkerId, Object eventId, Object eventDate, Object state, String versionCode, String locale) {
        return request("sessionId", sessionId, "coworkerId", coworkerId, "eventId", eventId, "eventDate", eventDate, "state", state, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUpdateProfile(Object token, Object groupName, Object groupStatus, Object photoUrl, Object bgUrl, Object notifMode, Object contentMode, Object privacyMode, Object roleMode, Object groupKey, String versionCode, String locale) {
        return request("token", token, "groupName", groupName, "groupStatus", groupStatus, "photoUrl", photoUrl, "bgUrl", bgUrl, "notifMode", notifMode, "contentMode", contentMode, "privacyMode", privacyMode, "roleMode", roleMode, "groupKey", groupKey, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUpdateRequest(String sessionId, Object type, Object method, Object interval, Object startTime, Object endTime, String versionCode, String locale) {
        return request("sessionId", sessionId, "type", type, "method", method, "interval", interval, "startTime", startTime, "endTime", endTime, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Boolean disabled and muted go as JSON literals; appVersion and languageCode stand in for
     * versionCode and locale.
     */
    public static String buildUpdateSettingRequest(Object sessionId, Object category, Object type, Object disabled, Object muted, Object mutedUntil, Object appVersion, Object languageCode) {
        return request("sessionId", sessionId, "category", category, "type", type, "disabled", disabled, "muted", muted, "mutedUntil", mutedUntil, "appVersion", appVersion, "languageCode", languageCode);
    }

    public static String buildUpdateStatusRequest(Object sessionId, Object id, Object state, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "state", state, "versionCode", versionCode, "locale", locale);
    }

    public static String buildUpdateUserInfoRequest(Object token, Object endpoint, Object value, String versionCode, String locale) {
        return request("token", token, "endpoint", endpoint, "value", value, "versionCode", versionCode, "locale", locale);
    }

    /**
     * locale comes before versionCode here.
     */
    public static String buildUploadSignedDocumentUrl(String sessionId, String value1, String value2, Object url, String locale, String versionCode) {
        return request("sessionId", sessionId, "value1", value1, "value2", value2, "url", url, "locale", locale, "versionCode", versionCode);
    }

    public static String buildUploadUrl(String baseUrl, Object uploadUrl, Object containerName, String versionCode, String locale) {
        return request("baseUrl", baseUrl, "uploadUrl", uploadUrl, "containerName", containerName, "versionCode", versionCode, "locale", locale);
    }

    /**
     * The three-argument form has no session field; the four-argument form adds sessionId after
     * value and is emptied without one.
     */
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

    public static String buildUserListRequest(String sessionId, Object id, Object isLikeList, Object entityType, String versionCode, String locale) {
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

    /**
     * Sends versionCode but no locale, and has no session field.
     */
    public static String buildVerificationParams(Object strClient, Object code, Object verificationCode, Object deviceId, String versionCode) {
        return request("strClient", strClient, "code", code, "verificationCode", verificationCode, "deviceId", deviceId, "versionCode", versionCode);
    }

    /**
     * The session field is "session" and the language goes out as "language".
     */
    public static String buildVerificationRequest(Object session, Object code, String versionCode, Object language) {
        return request("session", session, "code", code, "versionCode", versionCode, "language", language);
    }

    public static String buildVerifierRequest(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildVoteAwardUrl(String sessionId, Object awardId, String versionCode, String locale) {
        return request("sessionId", sessionId, "awardId", awardId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildVoteRequest(String sessionId, Object itemId, Object value, Object token, String versionCode, String locale) {
        return request("sessionId", sessionId, "itemId", itemId, "value", value, "token", token, "versionCode", versionCode, "locale", locale);
    }

    public static String buildVoteUrl(String sessionId, Object url, Object value, Object userId, String versionCode, String locale) {
        return request("sessionId", sessionId, "url", url, "value", value, "userId", userId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWallRequest(String sessionId, Object existing, Object id, Object page, Object number, String versionCode, String locale) {
        return request("sessionId", sessionId, "existing", existing, "id", id, "page", page, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWallUrl(String sessionId, Object wallId, String versionCode, String locale) {
        return request("sessionId", sessionId, "wallId", wallId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWallVoteRequest(String sessionId, Object id, Object type, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "type", type, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWhatsup(String sessionId, Object companyId, String versionCode, String locale) {
        return request("sessionId", sessionId, "companyId", companyId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWhatsupParams(String sessionId, Object loginValue, String versionCode, String locale) {
        return request("sessionId", sessionId, "loginValue", loginValue, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWhatsupRequest(String sessionId, Object diag, String versionCode, String locale) {
        return request("sessionId", sessionId, "diag", diag, "versionCode", versionCode, "locale", locale);
    }

    /**
     * The session field is "session"; it falls under the same rule.
     */
    public static String buildWikiIndexUrl(Object session, Object companyId, Object categoryId, Object page, Object pageSize, String versionCode, String locale) {
        return request("session", session, "companyId", companyId, "categoryId", categoryId, "page", page, "pageSize", pageSize, "versionCode", versionCode, "locale", locale);
    }

    /**
     * sessionId follows workingHourGuid here, and an empty one still gives "".
     */
    public static String buildWorkingHoursStatusRequest(Object workingHourGuid, String sessionId, String versionCode, String locale) {
        return request("workingHourGuid", workingHourGuid, "sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String buildWorkingRequest(String sessionId, Object pageType, String versionCode, String locale) {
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

    public static String eventsUrl(String sessionId, Object page, Object month, Object year, String versionCode, String locale) {
        return request("sessionId", sessionId, "page", page, "month", month, "year", year, "versionCode", versionCode, "locale", locale);
    }

    public static String feedUrl(String sessionId, Object id, Object origin, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "origin", origin, "versionCode", versionCode, "locale", locale);
    }

    public static String filteredWallUrl(String sessionId, Object idClient, Object origin, Object pageFull, Object idFilter, Object filterCategory, String versionCode, String locale) {
        return request("sessionId", sessionId, "idClient", idClient, "origin", origin, "pageFull", pageFull, "idFilter", idFilter, "filterCategory", filterCategory, "versionCode", versionCode, "locale", locale);
    }

    /**
     * No session field, so this request is never emptied for a missing session.
     */
    public static String getChatMessagesUrl(Object conversationId, Object lastMessageId, Object number1, Object number2, String versionCode, String locale) {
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

    /**
     * versionCode and locale are Objects here, so an Integer version code goes as a number, e.g.
     * "versionCode":120, where the String builders send "120".
     */
    public static String getWikiUrl(Object token, Object companyId, Object versionCode, Object locale) {
        return request("token", token, "companyId", companyId, "versionCode", versionCode, "locale", locale);
    }

    public static String introduction(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String invitationUrl(Object sessionId, Object invitationId, String versionCode, String locale) {
        return request("sessionId", sessionId, "invitationId", invitationId, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Same key form as buildRequestKey: ("doc", "a_b") gives "doc_a_b".
     */
    public static String joinValues(String value, Object url) {
        return join(value, url);
    }

    public static String loginRequest(String sessionId, Object mail, Object pass, Object number, Object value, String versionCode, String locale) {
        return request("sessionId", sessionId, "mail", mail, "pass", pass, "number", number, "value", value, "versionCode", versionCode, "locale", locale);
    }

    /**
     * No session field; null str or str2 is only left out.
     */
    public static String loginWithToken(Object str, Object str2, String versionCode, String locale) {
        return request("str", str, "str2", str2, "versionCode", versionCode, "locale", locale);
    }

    public static String managedTicketsUrl(String sessionId, Object idTest, Object report, Object status, Object list, String versionCode, String locale) {
        return request("sessionId", sessionId, "idTest", idTest, "report", report, "status", status, "list", list, "versionCode", versionCode, "locale", locale);
    }

    public static String markStoryUrl(String sessionId, Object id1, Object id2, Object value, Object event, Object idEventDate, String versionCode, String locale) {
        return request("sessionId", sessionId, "id1", id1, "id2", id2, "value", value, "event", event, "idEventDate", idEventDate, "versionCode", versionCode, "locale", locale);
    }

    public static String noticesUrl(String sessionId, Object idClient, Object id, Object pageFull, Object number, String versionCode, String locale) {
        return request("sessionId", sessionId, "idClient", idClient, "id", id, "pageFull", pageFull, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String notificationsRequest(String sessionId, Object number, String versionCode, String locale) {
        return request("sessionId", sessionId, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String processUrl(String sessionId, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String pushTokenRequest(String sessionId, Object old, Object newToken, Object push, Object storedTokens, String versionCode, String locale) {
        return request("sessionId", sessionId, "old", old, "newToken", newToken, "push", push, "storedTokens", storedTokens, "versionCode", versionCode, "locale", locale);
    }

    public static String redeemProductUrl(String sessionId, Object id, String versionCode, String locale) {
        return request("sessionId", sessionId, "id", id, "versionCode", versionCode, "locale", locale);
    }

    public static String removeFavouriteUrl(String sessionId, Object docId, Object docType, String versionCode, String locale) {
        return request("sessionId", sessionId, "docId", docId, "docType", docType, "versionCode", versionCode, "locale", locale);
    }

    public static String renameDocumentUrl(String sessionId, Object id1, Object id2, Object externalId, Object newName, Object ext, String versionCode, String locale) {
        return request("sessionId", sessionId, "id1", id1, "id2", id2, "externalId", externalId, "newName", newName, "ext", ext, "versionCode", versionCode, "locale", locale);
    }






    public static String storyCommentsUrl(String sessionId, Object idStory, Object pageFull, String versionCode, String locale) {
        return request("sessionId", sessionId, "idStory", idStory, "pageFull", pageFull, "versionCode", versionCode, "locale", locale);
    }

    public static String syncParams(String sessionId, String versionCode, String locale) {
        return request("sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }

    public static String ticketDetailUrl(String sessionId, Object idDestination, String versionCode, String locale) {
        return request("sessionId", sessionId, "idDestination", idDestination, "versionCode", versionCode, "locale", locale);
    }

    public static String ticketSummariesUrl(String sessionId, Object list, String versionCode, String locale) {
        return request("sessionId", sessionId, "list", list, "versionCode", versionCode, "locale", locale);
    }

    /**
     * Plain Gson text that skips request: no session rule, no version or locale, and null fields
     * left out by Gson's default.
     */
    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    /**
     * The JSON names are the string literals, so "ticquet" and "opitonsident" go out spelled
     * exactly as written here.
     */
    public static String updateTicketUrl(String sessionId, Object list, Object ticquet, Object reference, Object opitonsident, String value, String versionCode, String locale) {
        return request("sessionId", sessionId, "list", list, "ticquet", ticquet, "reference", reference, "opitonsident", opitonsident, "value", value, "versionCode", versionCode, "locale", locale);
    }

    public static String uploadAttachmentRequest(Object sessionId, Object marking, Object encodeUriToBase64, String versionCode, String locale) {
        return request("sessionId", sessionId, "marking", marking, "encodeUriToBase64", encodeUriToBase64, "versionCode", versionCode, "locale", locale);
    }

    public static String userPeriodsUrl(String sessionId, Object idPeriod, String versionCode, String locale) {
        return request("sessionId", sessionId, "idPeriod", idPeriod, "versionCode", versionCode, "locale", locale);
    }

    public static String userProfileUrl(String sessionId, String value, Object number, String versionCode, String locale) {
        return request("sessionId", sessionId, "value", value, "number", number, "versionCode", versionCode, "locale", locale);
    }

    public static String userTicketsUrl(String sessionId, Object idTicket, String versionCode, String locale) {
        return request("sessionId", sessionId, "idTicket", idTicket, "versionCode", versionCode, "locale", locale);
    }

    public static String voteUrl(String sessionId, Object idStory, Object value, Object key, String versionCode, String locale) {
        return request("sessionId", sessionId, "idStory", idStory, "value", value, "key", key, "versionCode", versionCode, "locale", locale);
    }

    public static String wallProcessesUrl(String sessionId, Object query, String versionCode, String locale) {
        return request("sessionId", sessionId, "query", query, "versionCode", versionCode, "locale", locale);
    }

    /**
     * No session field; origin and clientId are sent as given, and null ones are left out.
     */
    public static String wallUrl(Object origin, Object clientId, Object idArea, Object pageFull, Object filterServer, String versionCode, String locale) {
        return request("origin", origin, "clientId", clientId, "idArea", idArea, "pageFull", pageFull, "filterServer", filterServer, "versionCode", versionCode, "locale", locale);
    }

    public static String whatsupRequest(String sessionId, Object wupData, String versionCode, String locale) {
        return request("sessionId", sessionId, "wupData", wupData, "versionCode", versionCode, "locale", locale);
    }

    /**
     * sessionId comes after value here, and an empty one still gives "".
     */
    public static String workingHoursStatus(Object value, String sessionId, String versionCode, String locale) {
        return request("value", value, "sessionId", sessionId, "versionCode", versionCode, "locale", locale);
    }
}
