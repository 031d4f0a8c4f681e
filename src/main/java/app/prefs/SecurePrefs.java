/*
 * Reads and writes typed values in an encrypted preference file, opening it anew on each call with
 * an AES-256-GCM master key, AES-256-SIV key encryption and AES-256-GCM value encryption. Each of
 * the four typed getters looks in the encrypted file first. If the key is absent there, it checks
 * a plain private preference file; on a hit it copies the value into the encrypted file and
 * deletes it from the plain one, so stored values move over on first read. With a null context, or
 * a caught GeneralSecurityException or IOException, getters return their defaults and writers
 * write nothing.
 */
package app.prefs;

import app.util.AppLogger;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

import strings.StringDecoder;

/**
 * Provides access to encrypted shared preferences
 */
public abstract class SecurePrefs {
    private static final String flagPrefix = StringDecoder.decode(-9120295827989475984L);
    public static final String tokenKey = StringDecoder.decode(-9120295901003920016L);

    private static final String userNameKey = StringDecoder.decode(-9120295956838494864L);
    private static final String prefsFileName = StringDecoder.decode(-9120296008378102416L);

    public static final String languageKey = StringDecoder.decode(-9120296038442873488L);
    public static final String themeKey = StringDecoder.decode(-9120296098572415632L);
    private static final String legacyPrefsKey = StringDecoder.decode(-9120296171586859664L);
    public static final String deviceKey = StringDecoder.decode(-9120296214536532624L);
    public static final String sessionKey = StringDecoder.decode(-9120296283256009360L);
    public static final String lastSyncKey = StringDecoder.decode(-9120296330500649616L);

    public static boolean getFlag(Context context, String key) {
        // The key is prefixed with a decoded string and read as a boolean, so an unset flag
        // returns false and goes through the legacy migration in getBoolean.
        key = StringDecoder.decode(-9120295651895816848L) + key;
        return getBoolean(context, key);
    }

    /**
     * Returns whatever getString gives, including its decoded default when the key is missing or
     * the context is null.
     */
    public static String getToken(Context context) {
        return getString(context, StringDecoder.decode(-9120295548816601744L));
    }
    /**
     * Reads the same decoded key that putPort writes.
     */
    public static String getUserName(Context context) {
        return getString(context, StringDecoder.decode(-9120295608946143888L));
    }

    /**
     * Builds the master key and opens the file on every call with nothing cached, so each read or
     * write pays this cost. Exceptions from key or file setup reach the caller, which logs them.
     */
    private static SharedPreferences openEncryptedPrefs(
            Context context)
            throws IOException, GeneralSecurityException {
        MasterKey.Builder builder =
                new MasterKey.Builder(context);
        MasterKey.Builder keySpecBuilder =
                builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        MasterKey masterKeyAlias =
                keySpecBuilder.build();
        SharedPreferences prefs = EncryptedSharedPreferences.create(
                context,
                StringDecoder.decode(-9120293822239748752L),
                masterKeyAlias,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
        return prefs;
    }

    public static boolean getBoolean(Context context, String key) {
         /* Migrate old setting to new secure pref */
        boolean res = false;
        // res stays false for a null context, a key missing from both files, or a failure caught
        // below.
        if(context != null) {
            try {
                SharedPreferences securePrefs =
                        openEncryptedPrefs(context);

                // When the encrypted file has the key, the legacy file is not checked, even if it
                // still holds that key.
                if(securePrefs.contains(key)) {
                    res = securePrefs.getBoolean(key, false);
                } else {
                    SharedPreferences legacyPrefs =
                            context.getSharedPreferences(StringDecoder.decode(-9120294758542619280L), Context.MODE_PRIVATE);
                    if (legacyPrefs.contains(key)) {
                        res = legacyPrefs.getBoolean(key, false);
                        // Migration step: the value is written to the encrypted file through
                        // putBoolean and then removed from the legacy file, so later reads take
                        // the encrypted branch.
                        putBoolean(context, key, res);
                        SharedPreferences.Editor editor =
                                legacyPrefs.edit();
                        editor.remove(key);
                        editor.apply();
                    }
                }
            } catch (GeneralSecurityException | IOException e) {
                // The failure is logged with a decoded tag and message, and res keeps the value it
                // had when the exception was thrown.
                AppLogger.logError(StringDecoder.decode(-9120294810082226832L),
                        StringDecoder.decode(-9120294883096670864L), e);
            }
        }
        return res;
    }

    public static int getInt(Context context, String key) {
        /* Migrate old setting to new secure pref */
        int res = 0;
        // Returns 0 for a null context, a key in neither file, or a caught failure; the lookup and
        // migration follow the same steps as getBoolean.
        if(context != null) {
            try {
                SharedPreferences securePrefs =
                        openEncryptedPrefs(context);

                if(securePrefs.contains(key)) {
                    res = securePrefs.getInt(key, 0);
                } else {
                    SharedPreferences legacyPrefs =
                            context.getSharedPreferences(StringDecoder.decode(-9120295153679610512L), Context.MODE_PRIVATE);
                    if (legacyPrefs.contains(key)) {
                        res = legacyPrefs.getInt(key, 0);
                        // Copies the legacy value into the encrypted file, then removes the legacy
                        // entry.
                        putInt(context, key, res);
                        SharedPreferences.Editor editor =
                                legacyPrefs.edit();
                        editor.remove(key);
                        editor.apply();
                    }
                }
            } catch (GeneralSecurityException | IOException e) {
                AppLogger.logError(StringDecoder.decode(-9120295205219218064L),
                        StringDecoder.decode(-9120295278233662096L), e);
            }
        }
        return res;
    }

    public static long getLong(Context context, String key) {
        /* Migrate old setting to new secure pref */
        long res = 0;
        // Returns 0 for a null context, a key in neither file, or a caught failure; it migrates
        // from the legacy file the same way.
        if(context != null) {
            try {
                SharedPreferences securePrefs = openEncryptedPrefs(context);

                if(securePrefs.contains(key)) {
                    res = securePrefs.getLong(key, 0);
                } else {
                    SharedPreferences legacyPrefs =
                            context.getSharedPreferences(StringDecoder.decode(-9120295351248106128L), Context.MODE_PRIVATE);
                    if (legacyPrefs.contains(key)) {
                        res = legacyPrefs.getLong(key, 0);
                        putLong(context, key, res);
                        SharedPreferences.Editor editor =
                                legacyPrefs.edit();
                        editor.remove(key);
                        editor.apply();
                    }
                }
            } catch (GeneralSecurityException | IOException e) {
                AppLogger.logError(StringDecoder.decode(-9120295402787713680L),
                        StringDecoder.decode(-9120295475802157712L), e);
            }
        }
        return res;
    }

    public static String getString(Context context, String key) {
        /* Migrate old setting to new secure pref */
        String res = StringDecoder.decode(-9120294548089221776L);

        // The default is a decoded string rather than null, and it is returned for a null context,
        // a missing key or a caught failure.
        if(context != null) {
            try {
                SharedPreferences securePrefs = openEncryptedPrefs(context);

                if(securePrefs.contains(key)) {
                    res = securePrefs.getString(key, StringDecoder.decode(-9120294552384189072L));
                } else {
                    SharedPreferences legacyPrefs =
                            context.getSharedPreferences(StringDecoder.decode(-9120294556679156368L), Context.MODE_PRIVATE);
                    if (legacyPrefs.contains(key)) {
                        res = legacyPrefs.getString(key, StringDecoder.decode(-9120294608218763920L));
                        // Copies the legacy value into the encrypted file, then removes the legacy
                        // entry, as the other getters do.
                        putString(context, key, res);
                        SharedPreferences.Editor editor =
                                legacyPrefs.edit();
                        editor.remove(key);
                        editor.apply();
                    }
                }
            } catch (GeneralSecurityException | IOException e) {
                AppLogger.logError(StringDecoder.decode(-9120294612513731216L),
                        StringDecoder.decode(-9120294685528175248L), e);
            }
        }
        return res;
    }

    /**
     * Removes only from the encrypted file; if the legacy file still holds the key, the next
     * getter call copies it back.
     */
    public static void remove(Context context, String key) {
        if(context != null) {
            try {
                SharedPreferences prefs = openEncryptedPrefs(context);
                SharedPreferences.Editor editor =
                        prefs.edit();
                editor.remove(key);
                editor.apply();
            } catch (GeneralSecurityException | IOException e) {
                AppLogger.logError(StringDecoder.decode(-9120295681960587920L),
                        StringDecoder.decode(-9120295754975031952L), e);
            }
        }
    }

    /**
     * The writers share one pattern: open the encrypted file, edit it, and apply asynchronously. A
     * null context or a caught failure means nothing is written and no error reaches the caller.
     */
    public static void putInt(Context context, String key, int val) {
        if(context != null) {
            try {
                SharedPreferences prefs = openEncryptedPrefs(context);
                SharedPreferences.Editor editor =
                        prefs.edit();
                editor.putInt(key, val);
                editor.apply();
            } catch (GeneralSecurityException | IOException e) {
                AppLogger.logError(StringDecoder.decode(-9120294183017001616L),
                        StringDecoder.decode(-9120294256031445648L), e);
            }
        }
    }

    /**
     * Same pattern for long values; failures are logged and nothing else happens.
     */
    public static void putLong(Context context, String key, long val) {
        if(context != null) {
            try {
                SharedPreferences prefs = openEncryptedPrefs(context);
                SharedPreferences.Editor editor =
                        prefs.edit();
                editor.putLong(key, val);
                editor.apply();
            } catch (GeneralSecurityException | IOException e) {
                AppLogger.logError(StringDecoder.decode(-9120294329045889680L),
                        StringDecoder.decode(-9120294402060333712L), e);
            }
        }
    }

    /**
     * Same pattern for strings; the value is passed through as given.
     */
    public static void putString(Context context, String key, String val) {
        if(context != null) {
            try {
                SharedPreferences prefs = openEncryptedPrefs(context);
                SharedPreferences.Editor editor =
                        prefs.edit();
                editor.putString(key, val);
                editor.apply();
            } catch (GeneralSecurityException | IOException e) {
                AppLogger.logError(StringDecoder.decode(-9120293890959225488L),
                        StringDecoder.decode(-9120293963973669520L), e);
            }
        }
    }

    /**
     * Same pattern for booleans; getBoolean also calls it when it migrates a legacy value.
     */
    public static void putBoolean(Context context, String key, boolean val) {
        if(context != null) {
            try {
                SharedPreferences prefs = openEncryptedPrefs(context);
                SharedPreferences.Editor editor =
                        prefs.edit();
                editor.putBoolean(key, val);
                editor.apply();
            } catch (GeneralSecurityException | IOException e) {
                AppLogger.logError(StringDecoder.decode(-9120294036988113552L),
                        StringDecoder.decode(-9120294110002557584L), e);
            }
        }
    }

    /**
     * Stores true under a decoded prefix plus the caller's key; this method has no way to store
     * false.
     */
    public static void putFlag(Context context, String key) {
        if(context != null) {
            SecurePrefs.putBoolean(context,
                     StringDecoder.decode(-9120294518024450704L) + key, true);
        }
    }

    /**
     * Writes the token under a decoded key through putString, so a null context or a failure
     * leaves nothing written.
     */
    public static void putToken(Context context, String token) {
        putString(context,
                 StringDecoder.decode(-9120294475074777744L), token);
    }

    /**
     * Keeps the port of the chat server that accepted the connection, under the key getUserName
     * reads (the chat connection passes that value as its preferred port).
     */
    public static void putPort(Context context, String port) {
        putString(context,
                 StringDecoder.decode(-9120295608946143888L), port);
    }
}
