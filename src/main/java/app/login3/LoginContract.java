package app.login3;

import android.content.Intent;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import logindata.LoginDataHelper;

/**
 * Presenter side of the login flow, called by the login screen and called back by
 * LoginRepositoryImpl. Loading is shown before each request and finished on the success and
 * error paths.
 */
public interface LoginContract {

    void applyBrandColors();
    void showSpinner();
    void finishLoading();
    void onActivityResult(int resultCode);
    void changeLanguage(int languageIndex);
    void setClient(ResponseClientCode client);
    void loadCredentialsFromIntent(Intent data);
    void errorService(HappyException exception);
    /**
     * From a failed login this receives the password already hashed, with client id 0.
     */
    void loginWithPassword(String username, String password, int clientId, String code2fa);
    void checkStoredLogin();
    boolean hasSavedAccount();
    void markSyncPending();
    void submitEmail(String email);
    void attemptLogin(String username, String password);
    void requestPermissions();
    void onLoginSuccess(ResponseLogin login, String password);
    void onClientResponse(ResponseClientCode client, int position, boolean saveCredentials);
    void setState(int state);
    LoginDataHelper getDataHelper();
    ResponseClientCode getClient();
    boolean isFingerprintEnabled();
    Intent createRegisterIntent(ResponseClientCode client);
    Intent getForgotPasswordIntent(ResponseClientCode client);
    int getRequestCode();
    void onVerificationResult(int clientId, String email, String password);
    boolean canSelectEnvironment();
}
