package app.settings

import app.forms.model.FormsRequest

/**
 * Where the app keeps its settings: the current user, client, session, language and version, and
 * the user's configuration as the server sends it.
 */
interface SettingsStorage {
    suspend fun setVersion(version: String)

    suspend fun setSessionId(sessionId: String)

    suspend fun setLanguage(language: String)

    suspend fun setUser(user: String)

    suspend fun setClient(client: String)

    suspend fun setYdevMode(ydevMode: Boolean)

    suspend fun getSessionId(): String

    suspend fun getLanguage(): String

    suspend fun getUser(): String

    suspend fun getVersion(): String

    suspend fun getClient(): String

    suspend fun isYdevMode(): Boolean

    suspend fun getVisualizationsCounter(): Int

    suspend fun saveSettings(appConfig: FormsRequest)
}
