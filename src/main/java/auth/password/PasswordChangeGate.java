package auth.password;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.util.AppLogger;
import app.util.ResponseParser;

import app.media.ImageLoader;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Decides whether the user may stay on the current screen or has to change
 * the password first.
 *
 * <ul>
 *   <li>Login type 2 or 5: the change-password screen is required.</li>
 *   <li>Login type 4: the change-password screen is required only when the
 *       stored per-user login flag is set.</li>
 *   <li>Otherwise the user stays on the current screen.</li>
 * </ul>
 */
public abstract class PasswordChangeGate {

    /**
     * Encoded at compile time and decoded once when the class loads; nothing in this class reads
     * it.
     */
    private static final String TEXT = strings.StringDecoder.decode(-9120064385086796432L);

    protected final Activity activity;
    protected ImageLoader helper;
    protected CacheDatabase preferences;
    protected ResponseLogin user;

    public PasswordChangeGate(Activity activity, ResponseLogin user, CacheDatabase preferences) {
        this.user = user;
        this.activity = activity;
        this.preferences = preferences;
        this.helper = new ImageLoader(activity);
    }

    /**
     * Report whether the current activity should remain on its screen or whether
     * the caller needs to launch {@link #getChangePasswordIntent()}.
     *
     * @param clientCodeResponse raw client code response, or {@code null}.
     * @return {@code true} if the user can continue on the current screen.
     */
    public boolean canContinue(String clientCodeResponse) {
        boolean canContinue = true;

        // Read before the response is parsed, so a missing per-user flag reaches
        // AppUtils.toBoolean as whatever readValue returns.
        String storedLogin = preferences.readValue(DiagnosticMessages.loginFlagKey(user.getId()));

        // Stays null when no response is given or parsing fails, and then the user always
        // continues.
        ResponseClientCode responseClientCode = null;
        if (clientCodeResponse != null) {
            try {
                // A parse failure is only logged; the gate then lets the user continue instead of
                // blocking.
                responseClientCode = ResponseParser.parseClientCode(clientCodeResponse);
            } catch (HappyException e) {
                AppLogger.logError(
                        strings.StringDecoder.decode(-9120064251942810256L),
                        strings.StringDecoder.decode(-9120064337842156176L),
                        e
                );
            }
        }

        if (responseClientCode != null) {
            // Types 2 and 5 block regardless of the stored flag; type 4 blocks only when the
            // stored flag reads as true.
            if (responseClientCode.getTypeLogin() == 2 || responseClientCode.getTypeLogin() == 5) {
                canContinue = false;
            } else if (responseClientCode.getTypeLogin() == 4
                    && AppUtils.toBoolean(storedLogin)) {
                canContinue = false;
            }
        }

        return canContinue;
    }

    /** Whether the password check applies; always {@code true} here. */
    public boolean shouldCheckPassword() {
        // Subclasses may override this to skip the gate; here it always applies.
        return true;
    }

    /** Intent to launch the change-password screen. */
    public Intent getChangePasswordIntent() {
        return new Intent(activity, ChangePasswordActivity.class);
    }
}
