package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import app.log.ApplicationLogEntity;
import app.log.DeviceLogEntity;
import app.log.NetworkLogEntity;

import com.valtevel.woworker.AndroidApplication;

/**
 * Reads the three parts of the ydev mode records as they are now: the application (version code
 * and package), the device (model, system, screen, memory and storage) and the network (wifi and
 * mobile data switched on). The Combiner keeps them with the records; a new id is left to it, so
 * each comes without one.
 */
public final class DynamicFieldLoader {

    /**
     * Only static readers; never instantiated.
     */
    private DynamicFieldLoader() {
    }

    /**
     * The application part.
     */
    public static ApplicationLogEntity getDeviceId() {
        Context context = AndroidApplication.getAppContext();
        return new ApplicationLogEntity(null, AppUtils.getVersionCode(context), context.getPackageName());
    }

    /**
     * The device part. Memory and storage are in megabytes.
     */
    public static DeviceLogEntity getDeviceModel() {
        Context context = AndroidApplication.getAppContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memInfo);
        // density is the scale factor as text, e.g. "2.75"; the SDK level goes as text too, e.g.
        // "34".
        return new DeviceLogEntity(null, Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE,
                String.valueOf(Build.VERSION.SDK_INT), String.valueOf(metrics.density),
                String.valueOf(metrics.widthPixels), String.valueOf(metrics.heightPixels),
                String.valueOf(memInfo.totalMem / 1048576), String.valueOf(memInfo.availMem / 1048576),
                String.valueOf(com.valtevel.woworker.utils.AppUtils.availableStorageMb()));
    }

    /**
     * The network part.
     */
    public static NetworkLogEntity getOsVersion() {
        Context context = AndroidApplication.getAppContext();
        // WifiManager is taken from the application context, as Android requires to avoid holding
        // an activity on older versions.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Both values report the switches, not a live connection: wifi switched on but joined to
        // no network still gives true. isDataEnabled exists from API 26 on.
        return new NetworkLogEntity(null, wifi.isWifiEnabled(), telephony.isDataEnabled());
    }
}
