package app.permission;

import java.util.List;

/**
 * Receives the outcome of a request started by PermissionBuilder.start().
 */
public interface PermissionCallback {


    void onPermissionGranted();


    void onPermissionDenied(List<String> deniedPermissions);
}
