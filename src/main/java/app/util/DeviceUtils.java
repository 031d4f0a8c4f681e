package app.util;

import android.content.Context;
import android.provider.Settings;

/**
 * AppUtils under the name the request-building code uses for the device's facts (density,
 * version code, saved language), plus the few of them AppUtils names differently.
 */
public abstract class DeviceUtils extends AppUtils {

    /**
     * The language the user chose in the app (the saved locale).
     */
    public static String getLanguage(Context context) {
        return getSavedLocale(context);
    }

    public static String getUserLanguage(Context context) {
        return getSavedLocale(context);
    }

    /**
     * The device's Android id.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The user's token, as SecurePrefs keeps it.
     */
    public static String getUserToken(Context context) {
        return app.prefs.SecurePrefs.getToken(context);
    }
}
