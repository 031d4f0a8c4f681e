package auth;

import android.content.Context;

import app.prefs.SecurePrefs;

/**
 * Decides what the main screen does while the server asks this client to clean its cache
 * (MainPresenter asks only then). A session not renewed since is expired and must be cleared; a
 * session renewed by a login (reset) is welcomed back once, with the offer to clean the data.
 */
public class AuthChecker {

    private static final String RENEWED_KEY = "auth_checker_renewed";
    private static final String WELCOMED_KEY = "auth_checker_welcomed";

    private final Context context;

    public AuthChecker(Context context) {
        this.context = context;
    }

    /**
     * Records that the session was just renewed by a login.
     */
    public void reset() {
        SecurePrefs.putBoolean(context, RENEWED_KEY, true);
        SecurePrefs.putBoolean(context, WELCOMED_KEY, false);
    }

    public boolean isExpired() {
        return !SecurePrefs.getBoolean(context, RENEWED_KEY);
    }

    /**
     * True once for a renewed session; the answer is recorded, so later checks give false.
     */
    public boolean shouldWelcomeBack() {
        if (isExpired() || SecurePrefs.getBoolean(context, WELCOMED_KEY)) {
            return false;
        }
        SecurePrefs.putBoolean(context, WELCOMED_KEY, true);
        return true;
    }
}
