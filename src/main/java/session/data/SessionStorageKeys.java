/*
 * Builds per-process store names once, at class load, by embedding the current process name
 * encoded as URL-safe Base64 without line breaks.
 */
package session.data;

import android.util.Base64;

import kotlin.text.StringsKt;

public final class SessionStorageKeys {
    public static final SessionStorageKeys INSTANCE = new SessionStorageKeys();

    private static final String encodedProcessName = Base64.encodeToString(
            StringsKt.encodeToByteArray(ProcessDetailsProvider.INSTANCE.getProcessName()),
            Base64.URL_SAFE | Base64.NO_WRAP);

    /**
     * Both names share the same encoded segment, so processes with different names get separate
     * data and settings stores.
     */
    private static final String dataStoreName = "firebase_session_" + encodedProcessName + "_data";
    private static final String settingsStoreName = "firebase_session_" + encodedProcessName + "_settings";

    public final String getDataStoreName() {
        return dataStoreName;
    }

    public final String getSettingsStoreName() {
        return settingsStoreName;
    }

    private SessionStorageKeys() {}
}
