/*
 * Defines the methods a screen exposes to the code that drives it. Through it, callers get the
 * hosting Activity and sign-in collaborators, and ask the screen to show login results,
 * working-hours status, dialogs and progress changes. BaseMenuBuilder uses it for getActivity,
 * openStatusDetail and onLoginSuccess.
 */
package workstatus.ui;

import model.StringPair;

import android.app.Activity;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

import app.signin.SignInView;

import accounts.GoogleSignInCallback;
import app.signin.GoogleSignInPresenter;

import model.AuthSession;

import app.session.ExitReason;

public interface ActivityHost {
    SignInView getDataProvider();

    void setSignInPresenter(GoogleSignInPresenter presenter);

    void onLoginSuccess(ResponseLogin login, ExitReason reason);

    void showWhatsup(ResponseWhatsup whatsup);

    void updateStatus(ResponseWorkingHoursStatus status);

    void showLogoutDialog();

    void requestClientLogin(StringPair credentials, int clientId);

    GoogleSignInCallback getPresenter();

    void openOpenIdLogin(AuthSession session);

    void openStatusDetail();

    Activity getActivity();

    void showStatus(ResponseWorkingHoursStatus status);

    void sendClientLogin(StringPair credentials, int clientId);

    void hideProgress();
}
