package com.valtevel.woworker.ui.login.login;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

import contract.LoginScreen;

import model.AuthSession;

/**
 * Test-only: the login screen's side of LoginPresenter's contract, for tests that run the
 * presenter below LoginActivity (which can't be created, see LoginActivityTest). It answers as
 * LoginActivity does where the flow depends on it and records what the presenter shows.
 */
public class RecordingLoginScreen implements LoginScreen {

    private final Activity activity;
    private LoginPresenter presenter;
    /**
     * Tests read these public fields directly. Each stays null until the presenter shows
     * something, and each new call overwrites it.
     */
    public String dialogMessage;
    public ResponseClientCode shownClient;
    public AuthSession openIdSession;

    /** The activity is a LoginActivity, attached but not created, as the presenter casts it. */
    public RecordingLoginScreen(LoginActivity activity) {
        this.activity = activity;
    }

    /** Builds the presenter as LoginActivity.onCreate does. */
    public LoginPresenter start() {
        // This must be called before the presenter calls back into the screen, or applyClientCode
        // dereferences a null presenter.
        presenter = new LoginPresenter(this, activity.getIntent());
        return presenter;
    }

    @Override public Context getContext() { return activity.getApplicationContext(); }
    @Override public Activity getActivity() { return activity; }
    @Override public void showLoading(String message) { }
    @Override public void finishLoading() { }
    @Override public void errorService(HappyException exception) { }
    @Override public void setToolbarTitle(String title) { }

    @Override
    public void applyClientCode(ResponseClientCode clientCode, int step) {
        // LoginActivity.applyClientCode hands the client and its login type to the presenter.
        presenter.setClient(clientCode);
        presenter.setState(clientCode.getTypeLogin());
    }

    @Override public void showLoginForm() { }

    @Override
    public void showLoginWithClientCode(ResponseClientCode clientCode, LoginAction nextStep) {
        // Recorded before the next step runs, so it holds this client even if that step throws.
        shownClient = clientCode;
        // As LoginActivity does: a further step runs at once.
        if (nextStep != null) {
            nextStep.getAction().execute();
        }
    }

    @Override public void showVerificationDialog(String title) { }
    /**
     * Only the message is kept, so a later dialog replaces an earlier one.
     */
    @Override public void showMessageDialog(String title, String message) { dialogMessage = message; }
    @Override public void navigateToMainScreen(int menuType, boolean isNewDevice) { }
    @Override public void openOpenIdLogin(AuthSession authState) { openIdSession = authState; }
    @Override public void finishWithSuccess() { }
    @Override public void bindInputWatchers() { }
    @Override public void onDataRefreshed() { }
}
