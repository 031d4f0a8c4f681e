package app.cache;

/**
 * Builds the keys under which the app keeps its data in {@link CacheDatabase} and in the other
 * key/value stores. Every kind of key starts with its own name, followed by the parts it is made
 * of (user id, item id, section, ...), so keys of different kinds or for different parts never
 * collide, and the same parts always give the same key.
 */
public final class DiagnosticMessages {
    /**
     * Goes before each part, never after the kind alone, so a key with no parts is the bare kind.
     */
    private static final char separator = '_';

    private DiagnosticMessages() {
    }

    /**
     * Appends each part in its String.valueOf form after a separator. key("chatKey", 5, 7) gives
     * "chatKey_5_7", key("countKey") gives "countKey", and a null part adds "null". It is
     * package-private so that CacheKeys, ReportMessages and SecurityValues build their keys in
     * this same format.
     */
    static String key(String kind, Object... parts) {
        StringBuilder key = new StringBuilder(kind);
        // Parts keep the order they were passed in, so the same values in another order make
        // another key.
        for (Object part : parts) {
            // Only the text form counts: the Integer 42 and the Long 42 both append "42" and give
            // the same key.
            key.append(separator).append(part);
        }
        return key.toString();
    }

    public static String accountDataKey(Object part1) {
        return key("accountDataKey", part1);
    }

    public static String accountExtraKey(Object part1) {
        return key("accountExtraKey", part1);
    }

    public static String accountKey(Object part1) {
        return key("accountKey", part1);
    }

    public static String accountStateKey(Object part1) {
        return key("accountStateKey", part1);
    }

    /**
     * No parts, so the key is the bare kind and is the same whichever user is logged in.
     */
    public static String accountTokensKey() {
        return key("accountTokensKey");
    }

    public static String alertsHashKey(Object part1, Object part2) {
        return key("alertsHashKey", part1, part2);
    }

    public static String anonymousUserKey(Object part1) {
        return key("anonymousUserKey", part1);
    }

    public static String answersKey(Object part1, Object part2) {
        return key("answersKey", part1, part2);
    }

    public static String areaWallKey(Object part1, Object part2, Object part3) {
        return key("areaWallKey", part1, part2, part3);
    }

    public static String autoplayKey(Object part1) {
        return key("autoplayKey", part1);
    }

    /**
     * Shares its kind with the two-part form: buildKey(7) gives "buildKey_7" and buildKey(7, 2)
     * gives "buildKey_7_2".
     */
    public static String buildKey(Object part1) {
        return key("buildKey", part1);
    }

    public static String buildKey(Object part1, Object part2) {
        return key("buildKey", part1, part2);
    }

    public static String buildListKey(Object part1, Object part2, Object part3) {
        return key("buildListKey", part1, part2, part3);
    }

    public static String cacheKey(Object part1) {
        return key("cacheKey", part1);
    }

    public static String cacheResetKey() {
        return key("cacheResetKey");
    }

    public static String cachedItemsKey(Object part1, Object part2) {
        return key("cachedItemsKey", part1, part2);
    }

    public static String cachedPersonalGroupsKey(Object part1) {
        return key("cachedPersonalGroupsKey", part1);
    }

    public static String chatDbKey() {
        return key("chatDbKey");
    }

    /**
     * chatDbKey() takes no parts and is a separate kind from this one.
     */
    public static String chatKey(Object part1, Object part2) {
        return key("chatKey", part1, part2);
    }

    public static String clientCodeKey(Object part1) {
        return key("clientCodeKey", part1);
    }

    public static String clientConfigKey(Object part1) {
        return key("clientConfigKey", part1);
    }

    public static String clientIdKey() {
        return key("clientIdKey");
    }

    public static String clientsKey(Object part1) {
        return key("clientsKey", part1);
    }

    public static String companyIdKey(Object part1) {
        return key("companyIdKey", part1);
    }

    public static String countKey() {
        return key("countKey");
    }

    public static String counterKey(Object part1, Object part2) {
        return key("counterKey", part1, part2);
    }

    public static String coworkersKey(Object part1, Object part2) {
        return key("coworkersKey", part1, part2);
    }

    public static String credentialKey(Object part1) {
        return key("credentialKey", part1);
    }

    public static String credentialsHashKey(Object part1) {
        return key("credentialsHashKey", part1);
    }

    public static String currentTokenKey(Object part1) {
        return key("currentTokenKey", part1);
    }

    public static String currentUrlKey(Object part1) {
        return key("currentUrlKey", part1);
    }

    /**
     * fixedLowerS returns this same key, so both names reach one entry.
     */
    public static String currentUserKey() {
        return key("currentUserKey");
    }

    public static String documentsCacheKey(Object part1, Object part2) {
        return key("documentsCacheKey", part1, part2);
    }

    public static String draftKey(Object part1, Object part2, Object part3) {
        return key("draftKey", part1, part2, part3);
    }

    public static String draftTextKey(Object part1) {
        return key("draftTextKey", part1);
    }

    public static String filteredWallKey(Object part1, Object part2, Object part3) {
        return key("filteredWallKey", part1, part2, part3);
    }

    public static String firstVisitKey(Object part1) {
        return key("firstVisitKey", part1);
    }

    /**
     * No parts, so this is always the text "fixedL".
     */
    public static String fixedL() {
        return key("fixedL");
    }

    public static String fixedLowerS() {
        // The current user's id, which the login stores under currentUserKey.
        return currentUserKey();
    }

    public static String fixedS() {
        return key("fixedS");
    }

    public static String flagKey(Object part1) {
        return key("flagKey", part1);
    }

    public static String formatE(Object part1, Object part2) {
        return key("formatE", part1, part2);
    }

    public static String formatIntString(Object part1, Object part2) {
        return key("formatIntString", part1, part2);
    }

    public static String formatKey(Object part1, Object part2) {
        return key("formatKey", part1, part2);
    }

    public static String formatLowerK(Object part1, Object part2) {
        return key("formatLowerK", part1, part2);
    }

    public static String formatLowerU(Object part1, Object part2) {
        return key("formatLowerU", part1, part2);
    }

    public static String formatMInt(Object part1, Object part2) {
        return key("formatMInt", part1, part2);
    }

    public static String formatPair(Object part1, Object part2) {
        return key("formatPair", part1, part2);
    }

    public static String formatPairAlt(Object part1, Object part2) {
        return key("formatPairAlt", part1, part2);
    }

    public static String formatQTriple(Object part1, Object part2, Object part3) {
        return key("formatQTriple", part1, part2, part3);
    }

    /**
     * This is a different kind from formatUserRoomKey, so the two never share an entry even for
     * the same two parts.
     */
    public static String formatRoomUserKey(Object part1, Object part2) {
        return key("formatRoomUserKey", part1, part2);
    }

    public static String formatU(Object part1, Object part2) {
        return key("formatU", part1, part2);
    }

    public static String formatUserRoomKey(Object part1, Object part2) {
        return key("formatUserRoomKey", part1, part2);
    }

    public static String formatWallKey(Object part1, Object part2) {
        return key("formatWallKey", part1, part2);
    }

    /**
     * Builds a key only and reads or changes no stored string; getSafeString("x") gives
     * "getSafeString_x".
     */
    public static String getSafeString(Object part1) {
        return key("getSafeString", part1);
    }

    public static String idListKey() {
        // The list of logged-in user ids, kept under loginIdsKey.
        return loginIdsKey();
    }

    public static String indexKey(Object part1, Object part2) {
        return key("indexKey", part1, part2);
    }

    public static String itemKey(Object part1, Object part2) {
        return key("itemKey", part1, part2);
    }

    /**
     * A cache key like the others: join("a", "b") gives "join_a_b", not a plain join of the two
     * values.
     */
    public static String join(Object part1, Object part2) {
        return key("join", part1, part2);
    }

    /**
     * Five parts in the order passed: joinFive(1, 2, 3, 4, 5) gives "joinFive_1_2_3_4_5".
     */
    public static String joinFive(Object part1, Object part2, Object part3, Object part4, Object part5) {
        return key("joinFive", part1, part2, part3, part4, part5);
    }

    public static String joinFour(Object part1, Object part2, Object part3, Object part4) {
        return key("joinFour", part1, part2, part3, part4);
    }

    public static String joinKey(Object part1, Object part2) {
        return key("joinKey", part1, part2);
    }

    public static String joinL(Object part1, Object part2, Object part3) {
        return key("joinL", part1, part2, part3);
    }

    public static String joinStrings(Object part1, Object part2) {
        return key("joinStrings", part1, part2);
    }

    public static String joinThree(Object part1, Object part2, Object part3) {
        return key("joinThree", part1, part2, part3);
    }

    public static String joinWithLevel(Object part1, Object part2, Object part3) {
        return key("joinWithLevel", part1, part2, part3);
    }

    /**
     * localeKey returns this same key, so both names reach one entry.
     */
    public static String languageKey() {
        return key("languageKey");
    }

    public static String lastAreaKey(Object part1) {
        return key("lastAreaKey", part1);
    }

    public static String lastRefreshKey(Object part1) {
        return key("lastRefreshKey", part1);
    }

    public static String lastSeenKey(Object part1, Object part2) {
        return key("lastSeenKey", part1, part2);
    }

    public static String lastSyncKey(Object part1) {
        return key("lastSyncKey", part1);
    }

    public static String lastViewedKey(Object part1) {
        return key("lastViewedKey", part1);
    }

    /**
     * Builds the key "loadProfile_<part>" only; no profile is loaded here.
     */
    public static String loadProfile(Object part1) {
        return key("loadProfile", part1);
    }

    public static String localeKey() {
        // The app's language, which LanguageManager stores under languageKey.
        return languageKey();
    }

    public static String loginFlagKey(Object part1) {
        return key("loginFlagKey", part1);
    }

    public static String loginHashKey(Object part1) {
        return key("loginHashKey", part1);
    }

    public static String loginIdKey(Object part1) {
        // The user's login data, which CacheDatabase reads under loginKey.
        return loginKey(part1);
    }

    /**
     * idListKey, loginsKey and userIdsKey all return this key, so the four names reach one entry.
     */
    public static String loginIdsKey() {
        return key("loginIdsKey");
    }

    /**
     * The bare "loginKey"; loginKey(part) and loginIdKey(part) extend it to "loginKey_<part>".
     */
    public static String loginKey() {
        return key("loginKey");
    }

    public static String loginKey(Object part1) {
        return key("loginKey", part1);
    }

    public static String loginResponseKey(Object part1) {
        return key("loginResponseKey", part1);
    }

    public static String loginStateKey() {
        return key("loginStateKey");
    }

    public static String loginTokenKey(Object part1) {
        return key("loginTokenKey", part1);
    }

    public static String loginUrlKey(Object part1) {
        return key("loginUrlKey", part1);
    }

    public static String loginsKey() {
        // The list of logged-in user ids, kept under loginIdsKey.
        return loginIdsKey();
    }

    public static String managedTicketsKey(Object part1, Object part2) {
        return key("managedTicketsKey", part1, part2);
    }

    public static String notificationKeyEntry(Object part1) {
        return key("notificationKeyEntry", part1);
    }

    public static String notificationTagsKey() {
        return key("notificationTagsKey");
    }

    public static String notificationTokenKey(Object part1) {
        return key("notificationTokenKey", part1);
    }

    public static String notificationsEnabledKey() {
        return key("notificationsEnabledKey");
    }

    public static String notificationsKey(Object part1, Object part2) {
        return key("notificationsKey", part1, part2);
    }

    public static String oldPushTokenKey(Object part1) {
        return key("oldPushTokenKey", part1);
    }

    public static String oldTokenKey(Object part1) {
        return key("oldTokenKey", part1);
    }

    public static String orgCoworkersKey(Object part1, Object part2) {
        return key("orgCoworkersKey", part1, part2);
    }

    /**
     * pairKey and pairListKey are different kinds, so their keys never meet for equal parts.
     */
    public static String pairKey(Object part1, Object part2) {
        return key("pairKey", part1, part2);
    }

    public static String pairListKey(Object part1, Object part2) {
        return key("pairListKey", part1, part2);
    }

    public static String personalGroupsKey(Object part1) {
        return key("personalGroupsKey", part1);
    }

    public static String postponeSurveyKey() {
        return key("postponeSurveyKey");
    }

    /**
     * With no part this gives "preferenceKey"; the one-part form gives "preferenceKey_<part>"
     * under the same kind.
     */
    public static String preferenceKey() {
        return key("preferenceKey");
    }

    public static String preferenceKey(Object part1) {
        return key("preferenceKey", part1);
    }

    public static String prefixC0(Object part1) {
        return key("prefixC0", part1);
    }

    public static String prefixD(Object part1) {
        return key("prefixD", part1);
    }

    public static String prefixE(Object part1) {
        return key("prefixE", part1);
    }

    public static String prefixG(Object part1) {
        return key("prefixG", part1);
    }

    public static String prefixH(Object part1) {
        return key("prefixH", part1);
    }

    public static String prefixI(Object part1) {
        return key("prefixI", part1);
    }

    public static String prefixIntString(Object part1, Object part2) {
        return key("prefixIntString", part1, part2);
    }

    public static String prefixJ(Object part1) {
        return key("prefixJ", part1);
    }

    public static String prefixKey(Object part1) {
        return key("prefixKey", part1);
    }

    public static String prefixLowerD(Object part1) {
        return key("prefixLowerD", part1);
    }

    public static String prefixLowerH(Object part1) {
        return key("prefixLowerH", part1);
    }

    public static String prefixLowerM(Object part1) {
        return key("prefixLowerM", part1);
    }

    public static String prefixLowerP(Object part1) {
        return key("prefixLowerP", part1);
    }

    public static String prefixLowerZ(Object part1) {
        return key("prefixLowerZ", part1);
    }

    public static String prefixN(Object part1) {
        return key("prefixN", part1);
    }

    public static String prefixS(Object part1) {
        return key("prefixS", part1);
    }

    public static String prefixVAlt(Object part1) {
        return key("prefixVAlt", part1);
    }

    public static String previewKey(Object part1) {
        return key("previewKey", part1);
    }

    public static String privateGroupsKey(Object part1) {
        return key("privateGroupsKey", part1);
    }

    public static String processShownKey(Object part1, Object part2) {
        return key("processShownKey", part1, part2);
    }

    public static String profileCacheKey(Object part1) {
        return key("profileCacheKey", part1);
    }

    /**
     * SecurityValues.profileKey uses this same kind, so profileKey("s1") from either class gives
     * "profileKey_s1".
     */
    public static String profileKey(Object part1) {
        return key("profileKey", part1);
    }

    public static String pushTokenKey(Object part1) {
        return key("pushTokenKey", part1);
    }

    /**
     * rangeKey(1, 10, "x") gives "rangeKey_1_10_x"; the range ends go in as their text forms.
     */
    public static String rangeKey(Object part1, Object part2, Object part3) {
        return key("rangeKey", part1, part2, part3);
    }

    public static String readTimeKey(Object part1, Object part2) {
        return key("readTimeKey", part1, part2);
    }

    /**
     * Nothing is reordered here: reorderedTripleKey(a, b, c) gives "reorderedTripleKey_a_b_c".
     */
    public static String reorderedTripleKey(Object part1, Object part2, Object part3) {
        return key("reorderedTripleKey", part1, part2, part3);
    }

    public static String safeStringKey(Object part1) {
        return key("safeStringKey", part1);
    }

    public static String samlUrlKey(Object part1) {
        return key("samlUrlKey", part1);
    }

    /**
     * Builds a key only; nothing is saved.
     */
    public static String savePreference(Object part1) {
        return key("savePreference", part1);
    }

    public static String savedUserSettingKey(Object part1) {
        return key("savedUserSettingKey", part1);
    }

    public static String searchCoworkersKey(Object part1, Object part2) {
        return key("searchCoworkersKey", part1, part2);
    }

    public static String sectionKey(Object part1) {
        return key("sectionKey", part1);
    }

    public static String sectionValueKey(Object part1) {
        return key("sectionValueKey", part1);
    }

    public static String selectedAreaKey() {
        return key("selectedAreaKey");
    }

    public static String sessionDataKey() {
        return key("sessionDataKey");
    }

    /**
     * sessionKey(9) gives "sessionKey_9"; the two-part form further down gives "sessionKey_9_x"
     * under the same kind.
     */
    public static String sessionKey(Object part1) {
        return key("sessionKey", part1);
    }

    public static String sessionTokenKey(Object part1) {
        return key("sessionTokenKey", part1);
    }

    /**
     * settingsKey() is the bare kind, and settingsKey(part) adds "_<part>" to it.
     */
    public static String settingsKey() {
        return key("settingsKey");
    }

    public static String settingsKey(Object part1) {
        return key("settingsKey", part1);
    }

    public static String storedValueKey(Object part1) {
        return key("storedValueKey", part1);
    }

    public static String storyShownKey(Object part1, Object part2) {
        return key("storyShownKey", part1, part2);
    }

    public static String surveyKey(Object part1, Object part2) {
        return key("surveyKey", part1, part2);
    }

    public static String surveySentKey(Object part1, Object part2) {
        return key("surveySentKey", part1, part2);
    }

    public static String textKey(Object part1, Object part2) {
        return key("textKey", part1, part2);
    }

    public static String thumbnailKey(Object part1) {
        return key("thumbnailKey", part1);
    }

    public static String tokenKey(Object part1) {
        return key("tokenKey", part1);
    }

    public static String tripleKey(Object part1, Object part2, Object part3) {
        return key("tripleKey", part1, part2, part3);
    }

    public static String tutorialKey() {
        return key("tutorialKey");
    }

    public static String typedItemKey(Object part1, Object part2, Object part3) {
        return key("typedItemKey", part1, part2, part3);
    }

    public static String userDataKey(Object part1) {
        return key("userDataKey", part1);
    }

    public static String userFlagKey() {
        return key("userFlagKey");
    }

    /**
     * The bare "userIdKey", the same for every user; currentUserKey is a separate entry.
     */
    public static String userIdKey() {
        return key("userIdKey");
    }

    public static String userIdsKey() {
        // The list of logged-in user ids, kept under loginIdsKey.
        return loginIdsKey();
    }

    public static String userSettingKey(Object part1) {
        return key("userSettingKey", part1);
    }

    public static String userTicketsKey(Object part1, Object part2) {
        return key("userTicketsKey", part1, part2);
    }

    public static String userTokenKey(Object part1) {
        return key("userTokenKey", part1);
    }

    public static String wallKey() {
        return key("wallKey");
    }

    public static String wallPostsKey(Object part1) {
        return key("wallPostsKey", part1);
    }

    public static String whatsupHashKey(Object part1) {
        return key("whatsupHashKey", part1);
    }

    public static String whatsupKey(Object part1) {
        return key("whatsupKey", part1);
    }

    public static String whatsupRequestTimeKey(Object part1) {
        return key("whatsupRequestTimeKey", part1);
    }

    public static String whatsupResponseKey(Object part1) {
        return key("whatsupResponseKey", part1);
    }

    public static String whatsupShownKey(Object part1) {
        return key("whatsupShownKey", part1);
    }

    public static String whatsupTimeKey(Object part1) {
        return key("whatsupTimeKey", part1);
    }

    public static String workingHoursConfigKey(Object part1) {
        return key("workingHoursConfigKey", part1);
    }

    public static String workingHoursKey(Object part1) {
        return key("workingHoursKey", part1);
    }

    /**
     * Same kind as the one-part sessionKey, with the second part appended after the first.
     */
    public static String sessionKey(Object part1, Object part2) {
        return key("sessionKey", part1, part2);
    }

    /**
     * areaKey, areaWallKey and lastAreaKey are separate kinds, each with its own prefix.
     */
    public static String areaKey(Object part1, Object part2) {
        return key("areaKey", part1, part2);
    }

    public static String formatRoomKey(Object part1, Object part2) {
        return key("formatRoomKey", part1, part2);
    }

    public static String formatWInt(Object part1, Object part2, Object part3) {
        return key("formatWInt", part1, part2, part3);
    }
}
