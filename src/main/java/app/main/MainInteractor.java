/*
 * Contract for the main screen's data side. Synchronous getters and setters over stored session
 * values (the login-pending flag, password expiration, last sync, cached alerts) sit beside
 * asynchronous requests for logins, whatsup, alerts and push settings. The requests answer only
 * through callbacks on the attached presenter.
 */
package app.main;

import model.StringPair;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;

/**
 * Data and request side of the main screen; results come back through the attached presenter, so
 * attachView must run before any request method.
 */
public interface MainInteractor {
    /**
     * The implementation stores the given fingerprint under the id of the returned user.
     */
    ResponseLogin updateLoginData(ResponseLogin user, String lastSyncTime);

    ResponseNotifications getAlerts();

    boolean isFingerprintEnabled();

    void clearEntries();

    void requestBasicLogin();

    void dropCurrentSession();

    boolean shouldCleanCache();

    ResponseLogin getUserData();

    boolean isLoginPending();

    void saveSelectedAreaId(String areaId);

    void setLoginPending(boolean pending);

    boolean isIntentConsumed();

    /**
     * The int is forwarded unchanged into the login request body.
     */
    void requestClientLogin(StringPair credentials, int menuType);

    void requestWhatsup(boolean refresh);

    void attachView(MainPresenterContract view);

    void requestPushSettings();

    void logoutClient();

    /**
     * The refresh flag returns to the presenter as the refresh argument of onAlertsLoaded.
     */
    void requestAlerts(boolean refresh);

    boolean isPushSent();

    void showLogoutDialog();

    String getPasswordExpiration();

    void checkBiometric(boolean authenticated);

    void requestPublicLogin();

    void setPasswordExpiration(String date);

    String getLastSync();
}
