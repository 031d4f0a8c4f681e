package app.session;

import com.valtevel.woworker.dto.response.ResponseLogin;

/**
 * Callback for activities that require session state notifications.
 */
public interface SessionCallback {
    /**
     * Called with the reloaded login when another stored session takes over, unless the exit
     * reason is DELETE_ACCOUNT.
     */
    void onSessionRestored(ResponseLogin activity,ExitReason
                    exitReason);

    /**
     * Called right after the login screen is started and this activity is finished.
     */
    void onSessionCleared();
}
