/*
 * Lists the calls MainPresenter answers, both from the activity, such as initialize,
 * readIntentExtras, the area and tab queries and reloadNotifications, and from
 * MainMessengerInteractor, which reports request results back through showWhatsupData,
 * showNotifications, onLoginSuccess, errorService and finishLoading.
 */
package main.messenger;

import model.StringPair;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.events.BusEventType;

/**
 * Interface para enviar comandos de la vista completa hacia el Presentador y
 * de vuelta a la actividad.
 *
 */
public interface MainPresenterContract {
    /**
     * Starts a login with the pair as login and password.
     */
    void loginWithAccountData(StringPair stringPair, int clientPosition);
    void initialize();
    void showWhatsupData(final ResponseWhatsup response, boolean biometric);
    /**
     * MainPresenter returns wupLoad unchanged except for LOGIN_REFRESHED, where it returns true
     * and re-requests whichever of notifications, whatsup and token registration has not
     * completed.
     */
    boolean handleEvent(BusEventType eventType, boolean wupLoad);
    void retryStoredLogin();
    void showNotifications(final ResponseNotifications response, boolean animate, String rawResponse);
    void errorService(HappyException e);
    void showLogoutDialog();
    void finishLoading();
    void setWhatsup(final ResponseWhatsup response);
    ResponseLogin getUserData();
    /**
     * MainPresenter replaces the user data only when the status is 1 and fcmToken differs from
     * offlineToken.
     */
    void onLoginSuccess(ResponseLogin user, String fcmToken, String offlineToken);
    void saveSelectedAreaId(String areaId);
    void clearEntries();
    void clearLoginFlag();
    void setSelectedAreaId(String areaId);
    void readIntentExtras(Bundle savedInstanceState, Uri uri, String action);
    boolean hasTab(int type);
    String getSelectedAreaId();
    void resetWhatsupLoaded();
    boolean isSpecialMenu();
    void reloadNotifications();
}
