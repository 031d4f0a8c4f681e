/*
 * Login data layer: sends login and client-code requests, stores session data and credentials,
 * reads the current user and token, clears the session.
 */
package app.login3;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import logindata.LoginDataHelper;

public interface LoginRepository {

    ResponseLogin getUserData();
    String getStoredToken();
    void clearSession();
    void requestClientCode(String url, String username, String password, int position, LoginDataHelper helper, boolean saveCredentials);
    void setView(LoginContract view);
    void markSyncPending();
    void saveLoginData(ResponseLogin data, String username, String password, String id, ResponseClientCode clientCode, boolean saveCredentials);
    void submitLogin(String url, String username, String password);
}
