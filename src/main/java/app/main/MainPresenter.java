/*
 * Coordinates the main screen. onIntentReceived must run before initialize, because initialize
 * reads the loginExtra, deepLinkUrl and shareAction values it sets. initialize then checks the
 * login flag, session expiry, theme, menu, push and intent target. The interactor's callbacks
 * (onUserLogin, onWhatsupLoaded, onAlertsLoaded) feed results back. The whatsupLoaded and
 * alertsLoaded flags record which requests have answered, so a LOGIN_REFRESHED state change
 * repeats only the missing ones. userData holds the user found at start or the last accepted
 * login; it is compared with new logins to decide whether the tabs are rebuilt.
 */
package app.main;

import app.base.BaseActivity;

import app.events2.ListenerRegistry;

import app.util.DateUtils;
import app.util.LanguageManager;

import app.whatsup.ui.NotificationCounter;

import auth.AuthChecker;

import com.valtevel.woworker.customviews.story.actions.ActionBus;
import app.events.BusEventType;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import model.StringPair;

import java.util.ArrayList;
import java.util.Iterator;

public class MainPresenter implements MainPresenterContract {

    private MainInteractor interactor;
    /**
     * Taken from the "login" intent extra; true means the screen was opened right after a login.
     * onIntentHandled clears it.
     */
    private boolean loginExtra = false;
    /**
     * Both flags are set when their callback arrives, even with a null response. An accepted login
     * resets alertsLoaded.
     */
    private boolean whatsupLoaded = false;
    private boolean alertsLoaded = false;
    private ResponseLogin userData;
    private String selectedAreaId = "";
    private ResponseWhatsup whatsup;
    private HomeView view;
    private String deepLinkUrl;
    private String shareAction;

    /**
     * Attaches itself to its own interactor at once, so callbacks have a target before any request
     * is made. userData may be null when no user is stored.
     */
    public MainPresenter(HomeView view) {
        this.view = view;
        this.interactor = new MainSchedulerInteractor(view.getContext());
        this.interactor.attachView(this);
        userData = this.interactor.getUserData();
    }

    /**
     * Both dispatches always run before the pending check. The request goes out only when a login
     * is pending and neither WHATSUP_BLOCKED nor WHATSUP_DEFERRED returns true. The argument is
     * passed on as the refresh flag.
     */
    private void requestWhatsupIfNeeded(boolean from) {
        boolean isFirstState = ActionBus.dispatch(BusEventType.WHATSUP_BLOCKED, null);
        boolean isSecondState = ActionBus.dispatch(BusEventType.WHATSUP_DEFERRED, null);
        if (interactor.isLoginPending() && !isFirstState && !isSecondState) {
            interactor.requestWhatsup(from);
        }
    }

    private void requestPushIfLogged() {
        if (view.isPlayServicesAvailable()) {
            interactor.requestPushSettings();
        }
    }

    /**
     * Needs a user whose getCompany() is set, because all three theme colors are read from it.
     */
    private void applyColors(ResponseLogin user) {
        AppUtils.applyThemeColors(user.getCompany().getColor(), user.getCompany().getSecondColor(), user.getCompany().getThirdColor());
    }

    /**
     * Order of choice: a deep link comes first. Otherwise a SEND or SEND_MULTIPLE action opens the
     * share target unless the stored intent_consumed flag is set. Every other case, including a
     * null action, opens the notification target.
     */
    private void handleIntent() {
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            view.openDeepLink(deepLinkUrl);
        } else if ("android.intent.action.SEND".equals(this.shareAction) || "android.intent.action.SEND_MULTIPLE".equals(this.shareAction)) {
            if (!interactor.isIntentConsumed()) {
                view.openShare(shareAction);
            } else {
                view.openNotificationTarget();
            }
        } else {
            view.openNotificationTarget();
        }
    }

    /**
     * Users of type 1 get no badge update. For example, if NotificationCounter reports new items
     * and a count of 3, this calls updateAlertBadge(true, 3) and setAlertsVisible(true); with no
     * new items both receive false.
     */
    private void updateAlertsState(ArrayList alerts) {
        if (interactor.getUserData().getUserType() == 1) {
            return;}
        String lastSync = interactor.getLastSync();
        NotificationCounter counter = new NotificationCounter();
        boolean isNewAlerts = counter.updateCount(alerts, lastSync);
        int unseenCount = counter.getCount();
        view.updateAlertBadge(isNewAlerts, unseenCount);
        view.setAlertsVisible(isNewAlerts);
    }

    /**
     * Emptying the stored date once it has passed lets isPasswordExpiring warn again.
     */
    private void clearExpiredPassword() {
        if (DateUtils.isBeforeNow(interactor.getPasswordExpiration())) {
            interactor.setPasswordExpiration("");
        }
    }

    private void checkSessionExpiry() {
        // An expired session clears the stored client credentials before going back to login; a
        // renewed one is offered the clean once.
        if (interactor.shouldCleanCache()) {
            AuthChecker checker = new AuthChecker(view.getContext());
            if (checker.isExpired()) {
                interactor.logoutClient();
                view.openLogin();
            } else if (checker.shouldWelcomeBack()) {
                view.showCleanDataDialog();
            }
        }
    }

    /**
     * The user's date arrives as yyyy-MM-dd and is placed into the translated
     * PASSWORD_EXPIRATION_INFO text as dd/MM/yyyy.
     */
    private void checkPasswordExpiration() {
        ResponseLogin user = interactor.getUserData();
        if (user != null) {
            clearExpiredPassword();
            if (isPasswordExpiring(user)) {
                String message = AppUtils.fillPlaceholder(LanguageManager.translate("PASSWORD_EXPIRATION_INFO"), DateUtils.formatDate(user.getPasswordExpiration(), "yyyy-MM-dd", "dd/MM/yyyy"));
                view.showPasswordWarning(message);
            }
        }
    }

    /**
     * Without the login extra, the pending flag is cleared first. The requestWhatsupIfNeeded that
     * follows therefore finds no pending login and sends nothing.
     */
    private void handleLoginFlag() {
        if (loginExtra) {
            interactor.setLoginPending(true);
            checkPasswordExpiration();
        } else {
            interactor.setLoginPending(false);
            requestWhatsupIfNeeded(false);
        }
    }

    /**
     * 10080 minutes is seven days. A true result from isWithinMinutes counts only while no
     * expiration has been stored yet by storePasswordExpiration.
     */
    private boolean isPasswordExpiring(ResponseLogin user) {
        if (!TextUtils.isEmpty(user.getPasswordExpiration())) {
            boolean expiringSoon = DateUtils.isWithinMinutes(10080, DateUtils.parse(user.getPasswordExpiration()));
            return expiringSoon && TextUtils.isEmpty(interactor.getPasswordExpiration());
        }
        return false;
    }
    @Override
    public void requestClientLogin(StringPair credentials, int useBiometric) {
        interactor.requestClientLogin(credentials, useBiometric);
    }

    @Override
    public void onPublicLoginRequested() {
        interactor.requestPublicLogin();
    }

    @Override
    public void initialize() {
        // Runs first, so the pending flag is already set when the whatsup and push requests below
        // read it.
        handleLoginFlag();
        // With no stored user the session is dropped and nothing else runs.
        if (userData == null) {
            interactor.dropCurrentSession();
        } else {
            view.showLoading();
            checkSessionExpiry();
            requestWhatsupIfNeeded(false);
            view.cancelNotifications();
            applyColors(userData);
            view.applyStatusBarColor();
            view.refreshMenu(userData);
            requestPushIfLogged();
            handleIntent();

        }
    }

    @Override
    public void onWhatsupLoaded(ResponseWhatsup response, boolean forceRefresh) {
        // Set even for the null result sent on error, so a later LOGIN_REFRESHED does not request
        // again.
        whatsupLoaded = true;
        if (response != null) {
            this.whatsup = response;
            // The response is always kept, but it is shown only when fingerprint login is off, the
            // screen came from a login, or a refresh is forced.
            if (!interactor.isFingerprintEnabled() || loginExtra || forceRefresh) {
                view.showWhatsup(response);
            }

        }
    }

    @Override
    public boolean onStateChanged(BusEventType type, boolean data) {
        // Only LOGIN_REFRESHED is handled, and it returns true; any other type returns data
        // unchanged.
        if (type == BusEventType.LOGIN_REFRESHED) {
            if (!alertsLoaded) {
                interactor.requestAlerts(true);
            }

            if (!whatsupLoaded) {
                requestWhatsupIfNeeded(false);
            }

            if (!interactor.isPushSent()) {
                interactor.requestPushSettings();
            }

            checkPasswordExpiration();
            return true;
        }
        return data;
    }

    @Override
    public void onBasicLoginRequested() {
        this.interactor.requestBasicLogin();
    }

    @Override
    public void onAlertsLoaded(ResponseNotifications response, boolean updateCache, String timestamp) {
        // Set even on failure. A response first notifies onSecondEvent on every registered
        // listener, then shows the unread total.
        alertsLoaded = true;
        if (response != null) {
            ListenerRegistry.notifySecond();
            view.showAlertCount(response.getTotalUnread());
        }

    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void showLogoutDialog() {
        interactor.showLogoutDialog();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void setWhatsup(ResponseWhatsup whatsup) {
        this.whatsup = whatsup;
    }

    @Override
    public ResponseLogin getUserData() {
        return interactor.getUserData();
    }

    @Override
    public void onUserLogin(ResponseLogin loginData, String callbackData, String fingerprint) {
        // The login is marked pending before anything else, so the requests fired by the
        // LOGIN_REFRESHED dispatch below see it.
        interactor.setLoginPending(true);
        if (loginData != null) {
            boolean isInMaintenance = ((BaseActivity) view.getActivity()).handleMaintenanceMode(loginData.getConfig().getMode(), loginData.getConfig().getModeMsg(), loginData.getConfig().getMenuType());
            if (!isInMaintenance) {
                if (loginData.getStatus() == 1) {
                    // The newly received hash comes second and the stored one third. Equal hashes
                    // mean nothing changed, so nothing is applied. The connection-error path
                    // passes "" for both, so it never gets past this check.
                    if (!callbackData.equals(fingerprint)) {
                        interactor.updateLoginData(loginData, callbackData);
                        ((BaseActivity) view.getActivity()).refreshBanner();
                        applyColors(loginData);
                        view.updateLoginUser(loginData);
                        // The menu and tabs are rebuilt only when the tab list differs from the
                        // previous user's; with no previous user they are left as they are.
                        if (this.userData != null && !loginData.getConfig().getListTabs().equals(this.userData.getConfig().getListTabs())) {
                            view.refreshMenu(loginData);
                            view.reloadTabs();
                        }


                        // Reset so that the LOGIN_REFRESHED dispatch below fetches alerts again
                        // for the new login.
                        alertsLoaded = false;
                        this.userData = loginData;
                    }
                }

            }
        }
        // Dispatched on every path, including a null or rejected login.
        ActionBus.dispatch(BusEventType.LOGIN_REFRESHED, null);
    }

    @Override
    public void saveSelectedAreaId(String areaId) {
        selectedAreaId = areaId;
        // An empty or null id is kept in memory but not persisted.
        if (!TextUtils.isEmpty(areaId)) {
            interactor.saveSelectedAreaId(areaId);
        }

    }

    @Override
    public void onClearData() {
        interactor.clearEntries();
    }

    @Override
    public void onIntentHandled() {
        loginExtra = false;
    }

    @Override
    public void setSelectedAreaId(String areaId) {
        selectedAreaId = areaId;
    }

    @Override
    public void onIntentReceived(Bundle extras, Uri uri, String action) {
        // Missing extras leave loginExtra as it was, and a null uri keeps the earlier deep link.
        // The action is always overwritten, even with null.
        if (extras != null) {
            loginExtra = extras.getBoolean("login", false);
        }

        if (uri != null) {
            deepLinkUrl = uri.toString();
        }

        this.shareAction = action;
    }

    @Override
    public boolean hasTab(int type) {
        boolean hasTab = false;
        // Needs a non-null userData. Every tab is scanned, even after a match.
        Iterator iterator = this.userData.getConfig().getListTabs().iterator();

        while(iterator.hasNext()) {
            TabMain tab = (TabMain)iterator.next();
            if (type == tab.getType()) {
                hasTab = true;
            }
        }
        return hasTab;
    }

    @Override
    public void updateLoginPending(boolean pending) {
        if (interactor != null) {
            interactor.setLoginPending(pending);
        }
    }

    @Override
    public void resetWhatsupLoaded() {
        whatsupLoaded = false;
    }

    @Override
    public boolean isMenuLayout() {
        // Menu type 2 means the menu layout; it needs a non-null userData.
        return this.userData.getConfig().getMenuType() == 2;
    }

    @Override
    public void storePasswordExpiration() {
        ResponseLogin user = interactor.getUserData();
        if (user != null) {
            // Copying the user's date into the stored slot stops isPasswordExpiring from warning
            // until clearExpiredPassword empties it again.
            interactor.setPasswordExpiration(user.getPasswordExpiration());
        }
    }

    @Override
    public void openChangePassword() {
        view.openChangePassword();
    }

    @Override
    public void onAlertsRequested() {
        // Reads the cached alerts; no request is sent.
        ResponseNotifications alerts = interactor.getAlerts();
        if (alerts != null) {
           updateAlertsState(alerts.getUnread());
        }
    }

    @Override
    public void onRefreshAlerts() {
        this.interactor.requestAlerts(true);
    }

    @Override
    public void onNoLogin() {
        // Inside this branch loginExtra is false, so checkBiometric always receives false.
        if (!loginExtra) {
            interactor.checkBiometric(loginExtra);
            interactor.requestAlerts(true);
            view.startLoadingAnimation();
        }
    }
}
