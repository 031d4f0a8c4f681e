/*
 * Presenter contract with two sides: methods the screen calls for lifecycle and user actions, and
 * callbacks MainSchedulerInteractor uses to report results. The callbacks are onUserLogin,
 * onWhatsupLoaded, onAlertsLoaded, errorService and finishLoading. The parameter names here do not
 * match the implementation's, so the order of the arguments is what counts.
 */
package app.main;

import model.StringPair;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.events.BusEventType;

public interface MainPresenterContract {
    void requestClientLogin(StringPair credentials, int menuType);

    void onPublicLoginRequested();

    void initialize();

    void onWhatsupLoaded(ResponseWhatsup whatsup, boolean refresh);

    /**
     * Returns whether the event was consumed; unhandled types return data as passed.
     */
    boolean onStateChanged(BusEventType event, boolean data);

    void onBasicLoginRequested();

    void onAlertsLoaded(ResponseNotifications notifications, boolean refresh, String syncDate);

    void errorService(HappyException exception);

    void showLogoutDialog();

    void finishLoading();

    void setWhatsup(ResponseWhatsup whatsup);

    ResponseLogin getUserData();

    /**
     * The interactor passes the new hash second and the stored hash third, and MainPresenter
     * compares the two.
     */
    void onUserLogin(ResponseLogin user, String fingerprint, String lastSync);

    void saveSelectedAreaId(String areaId);

    void onClearData();

    void onIntentHandled();

    void setSelectedAreaId(String areaId);

    void onIntentReceived(Bundle extras, Uri uri, String action);

    boolean hasTab(int tabId);

    void updateLoginPending(boolean loginPending);

    void resetWhatsupLoaded();

    boolean isMenuLayout();

    void storePasswordExpiration();

    void openChangePassword();

    void onAlertsRequested();

    void onRefreshAlerts();

    /**
     * Runs the biometric check, alert refresh and loading animation only when the screen did not
     * come from a login.
     */
    void onNoLogin();
}
