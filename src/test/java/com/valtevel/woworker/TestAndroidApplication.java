package com.valtevel.woworker;

/**
 * The app's own AndroidApplication, run under Robolectric. Its onCreate cannot finish here:
 * Crashlytics needs the Firebase project's generated configuration, which the tree does not hold,
 * and the notification service is asked for under a hidden string (the decoder gives its id), so
 * getSystemService answers null. The start goes as far as it gets (context, StrictMode, the
 * identity library's logger, the language tables) and the tests go on from there.
 */
public class TestAndroidApplication extends AndroidApplication {

    static RuntimeException startFailure;

    @Override
    public void onCreate() {
        try {
            super.onCreate();
        } catch (RuntimeException e) {
            startFailure = e;
        }
    }
}
