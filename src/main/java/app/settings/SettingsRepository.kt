/*
 * Keeps app settings as encrypted strings in a Preferences DataStore. Every write passes its value
 * through cipher.encryptString inside dataStore.edit. Every read wraps dataStore.data in a small
 * Flow whose collector looks up one key, decrypts it and emits the result; the getter then takes
 * first() and falls back to "", 0 or false. User, client, session id, language and version sit
 * under fixed keys. The other settings sit under keys built from the stored user, so setUser
 * decides which set of per-user values later reads and writes reach.
 */
package app.settings

import app.settings.SettingsStorage
import app.forms.model.FormsRequest
import app.mapping.toAppConfig
import app.crypto2.KeystoreCipher
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Stores the app settings encrypted in a Preferences DataStore.
 * Most setting keys are scoped to the current user.
 */
@OptIn(ExperimentalEncodingApi::class)
class SettingsRepository(
    private val dataStore: DataStore<Preferences>,
) : SettingsStorage {
    /**
     * In this class json only encodes (tabs and decoration); ignoreUnknownKeys has an effect only
     * when decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * The same instance encrypts on write and decrypts on read, so stored values can only be read
     * back through its decryptString.
     */
    private val cipher = KeystoreCipher()

    companion object {
        // Fixed keys, shared by all users; the preference name is the Base64 of the label, so
        // renaming a label leaves the old value unreachable.
        private val userKey = stringPreferencesKey(Base64.encode("currentUser".toByteArray()))
        private val clientKey = stringPreferencesKey(Base64.encode("currentClient".toByteArray()))
        private val sessionIdKey = stringPreferencesKey(Base64.encode("sessionId".toByteArray()))
        private val languageKey = stringPreferencesKey(Base64.encode("currentLanguage".toByteArray()))
        private val versionKey = stringPreferencesKey(Base64.encode("currentVersion".toByteArray()))
    }

    override suspend fun setVersion(version: String) {
        // Replaces any earlier version; the value is encrypted before it reaches DataStore.
        dataStore.edit { it[versionKey] = cipher.encryptString(version) }
    }

    // The stored key is "<user>-<key>" in Base64, so each user has their own settings.
    private suspend fun buildStorageKey(key: String): Preferences.Key<String> {
        // Reads the stored user from DataStore on every call; with no user set this is "", giving
        // the raw key "-<key>".
        val user = getUser()
        // Example: user "u1" and key "ydevMode" give "u1-ydevMode", which is then Base64-encoded
        // as the preference name.
        val raw = "$user-$key".toByteArray()
        return stringPreferencesKey(Base64.encode(raw))
    }

    /**
     * Generic reader for per-user settings: emits null when the key is absent or decode returns
     * null, otherwise the decoded decrypted value.
     */
    private inner class DecryptedSettingFlow<T>(
        private val flow: Flow<Preferences>,
        private val key: String,
        private val decode: (String) -> T?,
    ) : Flow<T?> {
        override suspend fun collect(collector: FlowCollector<T?>) {
            // Each collection wraps the upstream collector, so every DataStore snapshot yields
            // exactly one emitted value.
            flow.collect(DecryptedSettingCollector(collector, key, decode))
        }
    }

    private inner class DecryptedSettingCollector<T>(
        private val collector: FlowCollector<T?>,
        private val key: String,
        private val decode: (String) -> T?,
    ) : FlowCollector<Preferences> {
        /**
         * The per-user key is rebuilt on each snapshot, so a user change between snapshots
         * switches which stored value is read.
         */
        override suspend fun emit(value: Preferences) {
            collector.emit(
                value[buildStorageKey(key)]
                    ?.let { cipher.decryptString(it) }
                    ?.let(decode),
            )
        }
    }

    /**
     * Reads the fixed session id key; emits null when no session id has been stored.
     */
    private inner class DecryptedSessionIdFlow(
        private val flow: Flow<Preferences>,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(DecryptedSessionIdCollector(collector))
        }
    }

    private inner class DecryptedSessionIdCollector(
        private val collector: FlowCollector<String?>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(
                value[sessionIdKey]?.let {
                    cipher.decryptString(it)
                },
            )
        }
    }

    /**
     * Reads the fixed language key, so every user shares one language value.
     */
    private inner class DecryptedLanguageFlow(
        private val flow: Flow<Preferences>,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(DecryptedLanguageCollector(collector))
        }
    }

    private inner class DecryptedLanguageCollector(
        private val collector: FlowCollector<String?>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(
                value[languageKey]?.let {
                    cipher.decryptString(it)
                },
            )
        }
    }

    /**
     * Reads the fixed user key; buildStorageKey depends on this value through getUser.
     */
    private inner class DecryptedUserFlow(
        private val flow: Flow<Preferences>,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(DecryptedUserCollector(collector))
        }
    }

    private inner class DecryptedUserCollector(
        private val collector: FlowCollector<String?>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(
                value[userKey]?.let {
                    cipher.decryptString(it)
                },
            )
        }
    }

    /**
     * Reads the fixed version key written by setVersion.
     */
    private inner class DecryptedVersionFlow(
        private val flow: Flow<Preferences>,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(DecryptedVersionCollector(collector))
        }
    }

    private inner class DecryptedVersionCollector(
        private val collector: FlowCollector<String?>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(
                value[versionKey]?.let {
                    cipher.decryptString(it)
                },
            )
        }
    }

    /**
     * Reads the fixed client key written by setClient.
     */
    private inner class DecryptedClientFlow(
        private val flow: Flow<Preferences>,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(DecryptedClientCollector(collector))
        }
    }

    private inner class DecryptedClientCollector(
        private val collector: FlowCollector<String?>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(
                value[clientKey]?.let {
                    cipher.decryptString(it)
                },
            )
        }
    }

    /**
     * Unlike the other dedicated flows, this one reads a per-user key.
     */
    private inner class DecryptedYdevModeFlow(
        private val flow: Flow<Preferences>,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(DecryptedYdevModeCollector(collector))
        }
    }

    private inner class DecryptedYdevModeCollector(
        private val collector: FlowCollector<String?>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Must match the label "ydevMode" that setYdevMode writes, or reads would miss the
            // stored value.
            collector.emit(
                value[buildStorageKey("ydevMode")]?.let {
                    cipher.decryptString(it)
                },
            )
        }
    }

    /**
     * Session id, language, user and client setters write fixed keys, so their values do not
     * change when the user changes.
     */
    override suspend fun setSessionId(sessionId: String) {
        dataStore.edit { it[sessionIdKey] = cipher.encryptString(sessionId) }
    }

    override suspend fun setLanguage(language: String) {
        dataStore.edit { it[languageKey] = cipher.encryptString(language) }
    }

    override suspend fun setUser(user: String) {
        // Changing the user also changes every key that buildStorageKey produces afterwards.
        dataStore.edit { it[userKey] = cipher.encryptString(user) }
    }

    override suspend fun setClient(client: String) {
        dataStore.edit { it[clientKey] = cipher.encryptString(client) }
    }

    /**
     * Stored as the text "true" or "false" under the current user's key.
     */
    override suspend fun setYdevMode(ydevMode: Boolean) {
        dataStore.edit { writeSetting(it, "ydevMode", ydevMode.toString()) }
    }

    /**
     * Writes into the MutablePreferences of an edit that is already running, so several calls
     * inside one edit are committed together.
     */
    private suspend fun writeSetting(
        preferences: MutablePreferences,
        key: String,
        value: String,
    ) {
        preferences[buildStorageKey(key)] = cipher.encryptString(value)
    }

    /**
     * first() reads the current snapshot only; an absent key yields "".
     */
    override suspend fun getSessionId(): String = DecryptedSessionIdFlow(dataStore.data).first() ?: ""

    override suspend fun getLanguage(): String = DecryptedLanguageFlow(dataStore.data).first() ?: ""

    override suspend fun getUser(): String = DecryptedUserFlow(dataStore.data).first() ?: ""

    override suspend fun getVersion(): String = DecryptedVersionFlow(dataStore.data).first() ?: ""

    override suspend fun getClient(): String = DecryptedClientFlow(dataStore.data).first() ?: ""

    /**
     * toBoolean on a nullable String is true only for "true", ignoring case; an absent key gives
     * false.
     */
    override suspend fun isYdevMode(): Boolean = DecryptedYdevModeFlow(dataStore.data).first().toBoolean()

    /**
     * An absent key yields 0 through the elvis fallback.
     */
    override suspend fun getVisualizationsCounter(): Int =
        DecryptedSettingFlow(dataStore.data, "visualizationsCounter") { it.toIntOrNull() as Int }.first() ?: 0

    /**
     * All values go under the current user's keys in a single edit, so they are committed
     * together.
     */
    override suspend fun saveSettings(appConfig: FormsRequest) {
        // The request is mapped first, so all fields written below come from the converted config.
        val config = appConfig.toAppConfig()
        dataStore.edit { preferences ->
            writeSetting(preferences, "menuType", config.menuType.toString())
            // Booleans are stored as "true" or "false" text and read back by parsing that text.
            writeSetting(preferences, "alertsEnabled", config.alertsEnabled.toString())
            writeSetting(preferences, "profileEnabled", config.profileEnabled.toString())
            writeSetting(preferences, "interactiveEnabled", config.interactiveEnabled.toString())
            writeSetting(preferences, "skillsEnabled", config.skillsEnabled.toString())
            writeSetting(preferences, "chatEnabled", config.chatEnabled.toString())
            writeSetting(preferences, "personalGroupEnabled", config.personalGroupEnabled.toString())
            writeSetting(preferences, "assignSkillsEnabled", config.assignSkillsEnabled.toString())
            writeSetting(preferences, "personalWallEnabled", config.personalWallEnabled.toString())
            writeSetting(preferences, "workingHoursEnabled", config.workingHoursEnabled.toString())
            writeSetting(preferences, "convertiblesEnabled", config.convertiblesEnabled.toString())
            writeSetting(preferences, "mode", config.mode.toString())
            // Message fields are stored as plain text without conversion.
            writeSetting(preferences, "modeMsg", config.modeMsg)
            writeSetting(preferences, "quarantined", config.quarantined.toString())
            writeSetting(preferences, "quarantineMsg", config.quarantineMsg)
            writeSetting(preferences, "passwordLevel", config.passwordLevel.toString())
            // Tabs and decoration are stored as JSON text produced by json.
            writeSetting(preferences, "tabs", json.encodeToString(config.tabs))
            writeSetting(preferences, "decoration", json.encodeToString(config.decoration))
            writeSetting(preferences, "isCreatePersonalGroupEnabled", config.isCreatePersonalGroupEnabled.toString())
            writeSetting(
                preferences,
                "isCreatePrivatePersonalGroupEnabled",
                config.isCreatePrivatePersonalGroupEnabled.toString(),
            )
            writeSetting(preferences, "canCreatePrivateChats", config.canCreatePrivateChats.toString())
            // Stored as decimal text; getVisualizationsCounter reads it back with toIntOrNull.
            writeSetting(preferences, "visualizationsCounter", config.visualizationsCounter.toString())
        }
    }
}
