package biometric;

import com.valtevel.woworker.dto.response.ResponseLogin;

import app.session.LoginPresenter;
import app.util.LanguageManager;

/**
 * Runs the biometric unlock for the logged-in user; giving up the check logs the user out through
 * the session presenter, which reports back to the screen as its SessionCallback.
 */
public class BiometricPresenterImpl implements BiometricPresenter {

    private final BiometricView view;

    public BiometricPresenterImpl(BiometricView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setupListeners();
        ResponseLogin login = ResponseLogin.getInstance(view.getActivity());
        // With no stored login the name is null, and showUserData must accept that.
        String userName = login != null ? login.getDisplayName() : null;
        view.showUserData(userName, LanguageManager.translate("LOGOUT"));
        view.startBiometricAuth();
    }

    @Override
    public void onCancel() {
        // Each cancel makes a new LoginPresenter; the logout's outcome reaches the view through
        // its SessionCallback methods.
        new LoginPresenter(view.getActivity()).showLogoutDialog();
    }

    @Override
    public void onSuccess() {
        // Runs start again in full, so the listeners are set up again and the new user's name is
        // read.
        start();
    }
}
