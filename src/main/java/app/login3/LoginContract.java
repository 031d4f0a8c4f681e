package app.login3;

import android.content.Intent;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import logindata.LoginDataHelper;

/**
 * View side of the login flow, called back by LoginRepositoryImpl. Loading is shown before each
 * request and finished on the success and error paths.
 */
public interface LoginContract {

    void showLoading();
    void showRequestLoading();
    void finishLoading();
    void showErrorResource(int messageRes);
    void hideMessage(int messageRes);
    void selectClient(ResponseClientCode client);
    void startActivityWith(Intent intent);
    void errorService(HappyException exception);
    /**
     * From a failed login this receives the password already hashed, with type 0.
     */
    void showDialog(String username, String password, int type, String tag);
    void openMainScreen();
    boolean isRemembered();
    void clearFields();
    void showToast(String message);
    void saveCredentials(String username, String password);
    void goToNextScreen();
    void onLoginSuccess(ResponseLogin login, String password);
    void onClientCodeReceived(ResponseClientCode client, int position, boolean saveCredentials);
    void setTitle(int titleRes);
    LoginDataHelper getActionDialog();
    ResponseClientCode getClient();
    boolean isLogged();
    Intent createLoginIntent(ResponseClientCode client);
    Intent createClientIntent(ResponseClientCode client);
    int getMenuType();
    void showAlert(int type, String title, String message);
}
