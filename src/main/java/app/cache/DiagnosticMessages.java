package app.cache;

/**
 * Builds the keys under which the app keeps its data in {@link CacheDatabase} and in the other
 * key/value stores. Every kind of key starts with its own name, followed by the parts it is made
 * of (user id, item id, section, ...), so keys of different kinds or for different parts never
 * collide, and the same parts always give the same key.
 */
public final class DiagnosticMessages {
    private static final char separator = '_';

    private DiagnosticMessages() {
    }

    static String key(String kind, Object... parts) {
        StringBuilder key = new StringBuilder(kind);
        for (Object part : parts) {
            key.append(separator).append(part);
        }
        return key.toString();
    }

    public static String accountDataKey(String part1) {
        return key("accountDataKey", part1);
    }

    public static String accountExtraKey(String part1) {
        return key("accountExtraKey", part1);
    }

    public static String accountKey(String part1) {
        return key("accountKey", part1);
    }

    public static String accountStateKey(String part1) {
        return key("accountStateKey", part1);
    }

    public static String accountTokensKey() {
        return key("accountTokensKey");
    }

    public static String alertsHashKey(String part1, int part2) {
        return key("alertsHashKey", part1, part2);
    }

    public static String anonymousUserKey(String part1) {
        return key("anonymousUserKey", part1);
    }

    public static String answersKey(String part1, String part2) {
        return key("answersKey", part1, part2);
    }

    public static String areaWallKey(String part1, String part2, String part3) {
        return key("areaWallKey", part1, part2, part3);
    }

    public static String autoplayKey(String part1) {
        return key("autoplayKey", part1);
    }

    public static String buildKey(String part1) {
        return key("buildKey", part1);
    }

    public static String buildKey(String part1, String part2) {
        return key("buildKey", part1, part2);
    }

    public static String buildListKey(int part1, String part2, String part3) {
        return key("buildListKey", part1, part2, part3);
    }

    public static String cacheKey(String part1) {
        return key("cacheKey", part1);
    }

    public static String cacheResetKey() {
        return key("cacheResetKey");
    }

    public static String cachedItemsKey(String part1, String part2) {
        return key("cachedItemsKey", part1, part2);
    }

    public static String cachedPersonalGroupsKey(String part1) {
        return key("cachedPersonalGroupsKey", part1);
    }

    public static String chatDbKey() {
        return key("chatDbKey");
    }

    public static String chatKey(String part1, String part2) {
        return key("chatKey", part1, part2);
    }

    public static String clientCodeKey(String part1) {
        return key("clientCodeKey", part1);
    }

    public static String clientConfigKey(String part1) {
        return key("clientConfigKey", part1);
    }

    public static String clientIdKey() {
        return key("clientIdKey");
    }

    public static String clientsKey(String part1) {
        return key("clientsKey", part1);
    }

    public static String companyIdKey(String part1) {
        return key("companyIdKey", part1);
    }

    public static String countKey() {
        return key("countKey");
    }

    public static String counterKey(String part1, String part2) {
        return key("counterKey", part1, part2);
    }

    public static String coworkersKey(String part1, String part2) {
        return key("coworkersKey", part1, part2);
    }

    public static String credentialKey(String part1) {
        return key("credentialKey", part1);
    }

    public static String credentialsHashKey(String part1) {
        return key("credentialsHashKey", part1);
    }

    public static String currentTokenKey(String part1) {
        return key("currentTokenKey", part1);
    }

    public static String currentUrlKey(String part1) {
        return key("currentUrlKey", part1);
    }

    public static String currentUserKey() {
        return key("currentUserKey");
    }

    public static String documentsCacheKey(String part1, String part2) {
        return key("documentsCacheKey", part1, part2);
    }

    public static String draftKey(String part1, String part2, String part3) {
        return key("draftKey", part1, part2, part3);
    }

    public static String draftTextKey(String part1) {
        return key("draftTextKey", part1);
    }

    public static String filteredWallKey(String part1, String part2, String part3) {
        return key("filteredWallKey", part1, part2, part3);
    }

    public static String firstVisitKey(String part1) {
        return key("firstVisitKey", part1);
    }

    public static String fixedL() {
        return key("fixedL");
    }

    public static String fixedLowerS() {
        return key("fixedLowerS");
    }

    public static String fixedS() {
        return key("fixedS");
    }

    public static String flagKey(String part1) {
        return key("flagKey", part1);
    }

    public static String formatE(String part1, String part2) {
        return key("formatE", part1, part2);
    }

    public static String formatIntString(int part1, String part2) {
        return key("formatIntString", part1, part2);
    }

    public static String formatKey(String part1, String part2) {
        return key("formatKey", part1, part2);
    }

    public static String formatLowerK(String part1, String part2) {
        return key("formatLowerK", part1, part2);
    }

    public static String formatLowerU(String part1, String part2) {
        return key("formatLowerU", part1, part2);
    }

    public static String formatMInt(String part1, int part2) {
        return key("formatMInt", part1, part2);
    }

    public static String formatPair(String part1, String part2) {
        return key("formatPair", part1, part2);
    }

    public static String formatPairAlt(String part1, String part2) {
        return key("formatPairAlt", part1, part2);
    }

    public static String formatQTriple(String part1, String part2, String part3) {
        return key("formatQTriple", part1, part2, part3);
    }

    public static String formatRoomUserKey(String part1, String part2) {
        return key("formatRoomUserKey", part1, part2);
    }

    public static String formatU(String part1, String part2) {
        return key("formatU", part1, part2);
    }

    public static String formatUserRoomKey(String part1, String part2) {
        return key("formatUserRoomKey", part1, part2);
    }

    public static String formatWallKey(String part1, String part2) {
        return key("formatWallKey", part1, part2);
    }

    public static String getSafeString(String part1) {
        return key("getSafeString", part1);
    }

    public static String idListKey() {
        return key("idListKey");
    }

    public static String indexKey(String part1, int part2) {
        return key("indexKey", part1, part2);
    }

    public static String itemKey(String part1, String part2) {
        return key("itemKey", part1, part2);
    }

    public static String join(String part1, String part2) {
        return key("join", part1, part2);
    }

    public static String joinFive(String part1, String part2, String part3, String part4, String part5) {
        return key("joinFive", part1, part2, part3, part4, part5);
    }

    public static String joinFour(String part1, String part2, String part3, String part4) {
        return key("joinFour", part1, part2, part3, part4);
    }

    public static String joinKey(String part1, String part2) {
        return key("joinKey", part1, part2);
    }

    public static String joinL(String part1, String part2, String part3) {
        return key("joinL", part1, part2, part3);
    }

    public static String joinStrings(String part1, String part2) {
        return key("joinStrings", part1, part2);
    }

    public static String joinThree(String part1, String part2, String part3) {
        return key("joinThree", part1, part2, part3);
    }

    public static String joinWithLevel(String part1, String part2, int part3) {
        return key("joinWithLevel", part1, part2, part3);
    }

    public static String languageKey() {
        return key("languageKey");
    }

    public static String lastAreaKey(String part1) {
        return key("lastAreaKey", part1);
    }

    public static String lastRefreshKey(String part1) {
        return key("lastRefreshKey", part1);
    }

    public static String lastSeenKey(String part1, String part2) {
        return key("lastSeenKey", part1, part2);
    }

    public static String lastSyncKey(String part1) {
        return key("lastSyncKey", part1);
    }

    public static String lastViewedKey(String part1) {
        return key("lastViewedKey", part1);
    }

    public static String loadProfile(String part1) {
        return key("loadProfile", part1);
    }

    public static String localeKey() {
        return key("localeKey");
    }

    public static String loginFlagKey(String part1) {
        return key("loginFlagKey", part1);
    }

    public static String loginHashKey(String part1) {
        return key("loginHashKey", part1);
    }

    public static String loginIdKey(String part1) {
        return key("loginIdKey", part1);
    }

    public static String loginIdsKey() {
        return key("loginIdsKey");
    }

    public static String loginKey() {
        return key("loginKey");
    }

    public static String loginKey(String part1) {
        return key("loginKey", part1);
    }

    public static String loginResponseKey(String part1) {
        return key("loginResponseKey", part1);
    }

    public static String loginStateKey() {
        return key("loginStateKey");
    }

    public static String loginTokenKey(String part1) {
        return key("loginTokenKey", part1);
    }

    public static String loginUrlKey(String part1) {
        return key("loginUrlKey", part1);
    }

    public static String loginsKey() {
        return key("loginsKey");
    }

    public static String managedTicketsKey(String part1, String part2) {
        return key("managedTicketsKey", part1, part2);
    }

    public static String notificationKeyEntry(String part1) {
        return key("notificationKeyEntry", part1);
    }

    public static String notificationTagsKey() {
        return key("notificationTagsKey");
    }

    public static String notificationTokenKey(String part1) {
        return key("notificationTokenKey", part1);
    }

    public static String notificationsEnabledKey() {
        return key("notificationsEnabledKey");
    }

    public static String notificationsKey(String part1, int part2) {
        return key("notificationsKey", part1, part2);
    }

    public static String oldPushTokenKey(String part1) {
        return key("oldPushTokenKey", part1);
    }

    public static String oldTokenKey(String part1) {
        return key("oldTokenKey", part1);
    }

    public static String orgCoworkersKey(String part1, String part2) {
        return key("orgCoworkersKey", part1, part2);
    }

    public static String pairKey(String part1, String part2) {
        return key("pairKey", part1, part2);
    }

    public static String pairListKey(String part1, String part2) {
        return key("pairListKey", part1, part2);
    }

    public static String personalGroupsKey(String part1) {
        return key("personalGroupsKey", part1);
    }

    public static String postponeSurveyKey() {
        return key("postponeSurveyKey");
    }

    public static String preferenceKey() {
        return key("preferenceKey");
    }

    public static String preferenceKey(String part1) {
        return key("preferenceKey", part1);
    }

    public static String prefixC0(String part1) {
        return key("prefixC0", part1);
    }

    public static String prefixD(String part1) {
        return key("prefixD", part1);
    }

    public static String prefixE(String part1) {
        return key("prefixE", part1);
    }

    public static String prefixG(String part1) {
        return key("prefixG", part1);
    }

    public static String prefixH(String part1) {
        return key("prefixH", part1);
    }

    public static String prefixI(String part1) {
        return key("prefixI", part1);
    }

    public static String prefixIntString(int part1, String part2) {
        return key("prefixIntString", part1, part2);
    }

    public static String prefixJ(String part1) {
        return key("prefixJ", part1);
    }

    public static String prefixKey(String part1) {
        return key("prefixKey", part1);
    }

    public static String prefixLowerD(String part1) {
        return key("prefixLowerD", part1);
    }

    public static String prefixLowerH(String part1) {
        return key("prefixLowerH", part1);
    }

    public static String prefixLowerM(String part1) {
        return key("prefixLowerM", part1);
    }

    public static String prefixLowerP(String part1) {
        return key("prefixLowerP", part1);
    }

    public static String prefixLowerZ(String part1) {
        return key("prefixLowerZ", part1);
    }

    public static String prefixN(String part1) {
        return key("prefixN", part1);
    }

    public static String prefixS(String part1) {
        return key("prefixS", part1);
    }

    public static String prefixVAlt(String part1) {
        return key("prefixVAlt", part1);
    }

    public static String previewKey(String part1) {
        return key("previewKey", part1);
    }

    public static String privateGroupsKey(String part1) {
        return key("privateGroupsKey", part1);
    }

    public static String processShownKey(String part1, String part2) {
        return key("processShownKey", part1, part2);
    }

    public static String profileCacheKey(String part1) {
        return key("profileCacheKey", part1);
    }

    public static String profileKey(String part1) {
        return key("profileKey", part1);
    }

    public static String pushTokenKey(String part1) {
        return key("pushTokenKey", part1);
    }

    public static String rangeKey(String part1, String part2, String part3) {
        return key("rangeKey", part1, part2, part3);
    }

    public static String readTimeKey(String part1, String part2) {
        return key("readTimeKey", part1, part2);
    }

    public static String reorderedTripleKey(String part1, String part2, String part3) {
        return key("reorderedTripleKey", part1, part2, part3);
    }

    public static String safeStringKey(String part1) {
        return key("safeStringKey", part1);
    }

    public static String samlUrlKey(String part1) {
        return key("samlUrlKey", part1);
    }

    public static String savePreference(String part1) {
        return key("savePreference", part1);
    }

    public static String savedUserSettingKey(String part1) {
        return key("savedUserSettingKey", part1);
    }

    public static String searchCoworkersKey(String part1, String part2) {
        return key("searchCoworkersKey", part1, part2);
    }

    public static String sectionKey(String part1) {
        return key("sectionKey", part1);
    }

    public static String sectionValueKey(String part1) {
        return key("sectionValueKey", part1);
    }

    public static String selectedAreaKey() {
        return key("selectedAreaKey");
    }

    public static String sessionDataKey() {
        return key("sessionDataKey");
    }

    public static String sessionKey(String part1) {
        return key("sessionKey", part1);
    }

    public static String sessionTokenKey(String part1) {
        return key("sessionTokenKey", part1);
    }

    public static String settingsKey() {
        return key("settingsKey");
    }

    public static String settingsKey(String part1) {
        return key("settingsKey", part1);
    }

    public static String storedValueKey(String part1) {
        return key("storedValueKey", part1);
    }

    public static String storyShownKey(String part1, String part2) {
        return key("storyShownKey", part1, part2);
    }

    public static String surveyKey(String part1, String part2) {
        return key("surveyKey", part1, part2);
    }

    public static String surveySentKey(String part1, String part2) {
        return key("surveySentKey", part1, part2);
    }

    public static String textKey(String part1, String part2) {
        return key("textKey", part1, part2);
    }

    public static String thumbnailKey(String part1) {
        return key("thumbnailKey", part1);
    }

    public static String tokenKey(String part1) {
        return key("tokenKey", part1);
    }

    public static String tripleKey(String part1, String part2, String part3) {
        return key("tripleKey", part1, part2, part3);
    }

    public static String tutorialKey() {
        return key("tutorialKey");
    }

    public static String typedItemKey(String part1, String part2, String part3) {
        return key("typedItemKey", part1, part2, part3);
    }

    public static String userDataKey(String part1) {
        return key("userDataKey", part1);
    }

    public static String userFlagKey() {
        return key("userFlagKey");
    }

    public static String userIdKey() {
        return key("userIdKey");
    }

    public static String userIdsKey() {
        return key("userIdsKey");
    }

    public static String userSettingKey(String part1) {
        return key("userSettingKey", part1);
    }

    public static String userTicketsKey(String part1, String part2) {
        return key("userTicketsKey", part1, part2);
    }

    public static String userTokenKey(String part1) {
        return key("userTokenKey", part1);
    }

    public static String wallKey() {
        return key("wallKey");
    }

    public static String wallPostsKey(String part1) {
        return key("wallPostsKey", part1);
    }

    public static String whatsupHashKey(String part1) {
        return key("whatsupHashKey", part1);
    }

    public static String whatsupKey(String part1) {
        return key("whatsupKey", part1);
    }

    public static String whatsupRequestTimeKey(String part1) {
        return key("whatsupRequestTimeKey", part1);
    }

    public static String whatsupResponseKey(String part1) {
        return key("whatsupResponseKey", part1);
    }

    public static String whatsupShownKey(String part1) {
        return key("whatsupShownKey", part1);
    }

    public static String whatsupTimeKey(String part1) {
        return key("whatsupTimeKey", part1);
    }

    public static String workingHoursConfigKey(String part1) {
        return key("workingHoursConfigKey", part1);
    }

    public static String workingHoursKey(String part1) {
        return key("workingHoursKey", part1);
    }
}
