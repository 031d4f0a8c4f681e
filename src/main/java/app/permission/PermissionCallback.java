/*
 * Callback for a permission request: granted takes no arguments, and denied receives the names
 * that were refused.
 */
package app.permission;

import java.util.List;

import com.gun0912.tedpermission.PermissionListener;

public interface PermissionCallback extends PermissionListener {


    void onPermissionGranted();


    void onPermissionDenied(List<String> deniedPermissions);
}
