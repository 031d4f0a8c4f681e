package com.valtevel.woworker;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

import org.robolectric.Robolectric;

/**
 * The app's own AndroidApplication, run under Robolectric. Its onCreate cannot finish here:
 * Crashlytics needs the Firebase project's generated configuration, which the tree does not hold,
 * and the notification service is asked for under a hidden string (the decoder gives its id), so
 * getSystemService answers null. The start goes as far as it gets (context, StrictMode, the
 * identity library's logger, the language tables) and the tests go on from there.
 * Android creates the manifest's content providers before Application.onCreate; Robolectric does
 * that only on first use, so the permission library's provider is set up here first.
 */
public class TestAndroidApplication extends AndroidApplication {

    /**
     * Holds what super.onCreate threw. It is set only when the start throws, so a test can see how
     * far the start got.
     */
    static RuntimeException startFailure;

    @Override
    public void onCreate() {
        // This runs before super.onCreate, as Android would create the provider before the
        // application starts.
        Robolectric.setupContentProvider(TedPermissionProvider.class);
        try {
            // Only RuntimeException is caught; an Error still fails the run.
            super.onCreate();
        } catch (RuntimeException e) {
            startFailure = e;
        }
    }
}
