/*
 * Declares what the main-screen presenter needs from its data layer: the cached login user, login
 * and logout, FCM token registration, whatsup and notification requests, and stored flags. Request
 * results return asynchronously to the contract passed to attachView, not through return values.
 */
package main.messenger;

import com.valtevel.woworker.dto.response.ResponseLogin;

import model.StringPair;

/**
 * Interface para el Interactor de Inicio.
 */
public interface MainInteractor {
    ResponseLogin updateUserData(ResponseLogin newUser, String fcmToken);

    boolean isFingerprintEnabled();

    void clearEntries();

    void loginWithStoredCredentials();

    void dropCurrentSession();

    boolean shouldCleanCache();

    ResponseLogin getUserData();

    boolean isLoginPending();

    void saveSelectedAreaId(String areaId);

    void setLoginPending(boolean doLogin);

    boolean isIntentConsumed();

    void loginWithAccountData(StringPair stringPair, int clientPosition);

    void requestWhatsup(boolean preferences);

    void registerFcmToken();

    void logout();

    void requestNotifications(boolean updateCache);

    boolean isTokenSent();

    void showLogoutDialog();

    void attachView(MainPresenterContract mainView);
}
