package app.util;

import android.content.Context;
import android.provider.Settings;

/**
 * AppUtils under the name the request-building code uses for the device's facts (density,
 * version code, saved language), plus the device id.
 */
public abstract class DeviceUtils extends AppUtils {

    /**
     * The device's Android id.
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID differs per app signing key and per user from Android 8 on, and a factory
        // reset changes it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
