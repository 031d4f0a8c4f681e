package biometric;

import android.app.Activity;

import app.session.SessionCallback;

/**
 * The biometric unlock screen as its presenter drives it. The session callbacks come from the
 * logout that cancelling the check starts.
 */
public interface BiometricView extends SessionCallback {

    void setupListeners();

    void showUserData(String userName, String biometricsTitle);

    void startBiometricAuth();

    /**
     * The presenter uses this activity to read the stored login and to build the LoginPresenter on
     * cancel.
     */
    Activity getActivity();
}
