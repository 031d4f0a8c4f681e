package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

/**
 * Remembers that a permission has been asked for once, in the preferences that TedPermission
 * reads: TedPermissionUtil.isDenied tells a permission that was refused apart from one never asked
 * for by this mark.
 */
final class PermissionRequestStore {

    private static final String PREFS_NAME = "PREFS_NAME_PERMISSION";
    private static final String FIRST_REQUEST_PREFIX = "IS_FIRST_REQUEST_";

    private PermissionRequestStore() {
    }

    static void markRequested(String... permissions) {
        // Uses the context TedPermission holds, which must already be set when this runs.
        SharedPreferences.Editor editor = TedPermissionProvider.context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            // The key is the prefix followed by the permission name; false means that permission
            // is no longer on its first request.
            editor.putBoolean(FIRST_REQUEST_PREFIX + permission, false);
        }
        // apply() writes the preferences in the background, without waiting for the disk.
        editor.apply();
    }
}
