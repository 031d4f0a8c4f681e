package auth;

import android.content.Context;

import app.prefs.SecurePrefs;

/**
 * Decides what a main screen does while the server asks this client to clean its cache (the
 * presenters ask only then). The first check finds the stored session expired, so it is cleared
 * and the user logs in again; the next start welcomes the user back once, with the offer that
 * follows a clean. Each answer is recorded, so neither repeats. reset counts a login that just
 * happened as the clean.
 */
public class AuthChecker {

    private static final String CLEANED_KEY = "auth_checker_cleaned";
    private static final String WELCOMED_KEY = "auth_checker_welcomed";

    private final Context context;

    public AuthChecker(Context context) {
        this.context = context;
    }

    public void reset() {
        // Clearing the welcomed flag lets the next start welcome the user once more after this
        // login.
        SecurePrefs.putBoolean(context, CLEANED_KEY, true);
        SecurePrefs.putBoolean(context, WELCOMED_KEY, false);
    }

    public boolean isExpired() {
        // Once cleaned is set this never answers true again, so the session is cleared at most
        // once.
        if (SecurePrefs.getBoolean(context, CLEANED_KEY)) {
            return false;
        }
        SecurePrefs.putBoolean(context, CLEANED_KEY, true);
        return true;
    }

    public boolean shouldWelcomeBack() {
        // Without a recorded clean there is nothing to welcome back from; once welcomed, the
        // answer stays false.
        if (!SecurePrefs.getBoolean(context, CLEANED_KEY) || SecurePrefs.getBoolean(context, WELCOMED_KEY)) {
            return false;
        }
        SecurePrefs.putBoolean(context, WELCOMED_KEY, true);
        return true;
    }
}
