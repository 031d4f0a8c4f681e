package main.messenger;

import app.base.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import auth.AuthChecker;

import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.events2.ListenerRegistry;

import com.valtevel.woworker.customviews.story.actions.ActionBus;
import app.events.BusEventType;

import model.StringPair;

/**
 * Presentador de la pantalla principal MVP.
 *
 */
public class MainPresenter implements MainPresenterContract {
    private final MainInteractor interactor;
    private final MainActivityView activityView;
    private String sharedUrl, sharedAction, selectedAreaId;
    private ResponseLogin userData;
    private ResponseWhatsup whatsup;
    private boolean loginRequested, whatsupLoaded, notificationsLoaded;

    public MainPresenter(MainActivityView mainActivityView) {
        loginRequested = false;
        whatsupLoaded = false;
        selectedAreaId = "";
        activityView = mainActivityView;
        interactor = new MainMessengerInteractor(activityView.getContext());
        interactor.attachView(this);
        userData = interactor.getUserData();
    }

    /**
     * Logout takes precedence over the clean-data dialog; both are checked only when the server
     * experiment asks for a cache clean.
     */
    private void checkLogoutRequired() {
        if (interactor.shouldCleanCache()) {
            AuthChecker helper = new AuthChecker
                    (activityView.getContext());

            if (helper.isExpired()) {
                interactor.logout();
                activityView.openLogin();
            } else if (helper.shouldWelcomeBack()) {
                activityView.showCleanDataDialog();
            }
        }
    }

    private void updateLoginPending() {
        interactor.setLoginPending(loginRequested);
    }

    private void maybeRequestWhatsup(boolean preferences) {
        boolean pending_notifications = ActionBus.dispatch(BusEventType.SYNC_PENDING, null);
        boolean pending_permission = ActionBus.dispatch(BusEventType.CONFIG_PENDING, null);

        // Skipped while notifications or permissions are pending on the bus, so the two prompts
        // never overlap.
        if (interactor.isLoginPending() && !pending_notifications && !pending_permission) {
            interactor.requestWhatsup(preferences);
        }
    }

    private void registerFcmIfReady() {
        if (activityView.isPlayServicesAvailable()) {
            interactor.registerFcmToken();
        }
    }

    private void applyUserColors(ResponseLogin specificUser) {
        AppUtils.applyThemeColors(specificUser.getCompany().getColor(),
                specificUser.getCompany().getSecondColor(),
                specificUser.getCompany().getThirdColor()
        );
    }

    private void routeInitialScreen() {
        // A shared URL takes priority over a share action; a share intent already consumed shows
        // the main content.
        if (!TextUtils.isEmpty(sharedUrl)) {
            activityView.openUrl(sharedUrl);
        } else if (Intent.ACTION_SEND.equals(sharedAction) ||
                Intent.ACTION_SEND_MULTIPLE.equals(sharedAction)) {
            if (!interactor.isIntentConsumed()) {
                activityView.openShare(sharedAction);
            } else {
                activityView.openNotificationTarget();
            }
        } else {
            activityView.openNotificationTarget();
        }
    }

    /**
     * Log in with the given account data.
     *
     * @param userData  The user login and password.
     * @param clientPosition The client position sent with the login request.
     */
    @Override
    public void loginWithAccountData(StringPair userData, int clientPosition) {
        interactor.loginWithAccountData(userData, clientPosition);
    }

    /**
     * Initialize the Main screen with the required data.
     */
    @Override
    public void initialize() {
        // Must run first so the interactor sees the restored login flag before any pending check
        // below.
        updateLoginPending();

        // With no stored user, the cached session is processed instead and the rest of setup is
        // skipped.
        if (userData == null) {
            interactor.dropCurrentSession();
        } else {
            activityView.showProgress();
            checkLogoutRequired();

            maybeRequestWhatsup(false);

            activityView.cancelNotifications();

            applyUserColors(userData);

            activityView.applyStatusBarColor();
            activityView.setupTabs(userData);

            registerFcmIfReady();

            routeInitialScreen();
        }
    }

    /**
     * Show the news bar with the information from the services. This happens when the services respond.
     *
     * @param response The response web services.
     * @param fingerprint Whether the request was made for the biometric login.
     */
    @Override
    public void showWhatsupData(final ResponseWhatsup response, boolean fingerprint) {
        whatsupLoaded = true;

        if (response != null) {
            whatsup = response;

            // The panel is held back while fingerprint is on, unless a login was requested or this
            // response came from the biometric request.
            if (!interactor.isFingerprintEnabled() || loginRequested || fingerprint) {
                activityView.showWhatsupPanel(response);
            }
        }
    }

    @Override
    public boolean handleEvent(BusEventType eventType, boolean wupLoad) {
        boolean load = wupLoad;

        if (eventType == BusEventType.LOGIN_REFRESHED) {
            load = true;

            // Each loader is retried only if it has not already completed, so repeated refresh
            // events do not resend requests.
            if (!notificationsLoaded) {
                interactor.requestNotifications(true);
            }

            if (!whatsupLoaded) {
                maybeRequestWhatsup(false);
            }

            if (!interactor.isTokenSent()) {
                interactor.registerFcmToken();
            }
        }

        return load;
    }

    @Override
    public void retryStoredLogin() {
        interactor.loginWithStoredCredentials();
    }


    /**
     * Mark the notifications as loaded and notify the listeners when there is a response.
     *
     * @param response   The response notifications web service.
     * @param rawResponse The locally saved response.
     */
    @Override
    public void showNotifications(final ResponseNotifications response, boolean preferences, String rawResponse) {
        notificationsLoaded = true;

        if (response != null) {
            ListenerRegistry.notifySecond();
        }
    }

    /**
     * Show the error services.
     *
     * @param error The error exception.
     */
    @Override
    public void errorService(HappyException error) {
        activityView.errorService(error);
    }

    @Override
    public void showLogoutDialog() {
        interactor.showLogoutDialog();
    }

    @Override
    public void finishLoading() {
        activityView.finishLoading();
    }

    @Override
    public void setWhatsup(final ResponseWhatsup response) {
        whatsup = response;
    }

    public ResponseLogin getUserData() {
        return interactor.getUserData();
    }

    @Override
    public void onLoginSuccess(ResponseLogin user, String fcmToken, String offlineToken) {
        // Marked pending even when the user is null or in maintenance mode.
        interactor.setLoginPending(true);

        if (user != null) {
            if (!((BaseActivity) activityView.getActivity()).handleMaintenanceMode(user.getConfig().getMode(), user.getConfig().getModeMsg(), user.getConfig().getMenuType())) {
                // The refresh runs only for status 1 and when the FCM token differs from the
                // stored one; equal tokens mean the data is already applied. A null fcmToken would
                // throw here.
                if (user.getStatus() == 1 && !fcmToken.equals(offlineToken)) {
                    interactor.updateUserData(user, fcmToken);
                    ResponseLogin previousUser = userData;
                    userData = user;
                    ((BaseActivity) activityView.getActivity()).refreshBanner();

                    AppUtils.applyThemeColors(userData.getCompany().getColor(),
                            userData.getCompany().getSecondColor(),
                            userData.getCompany().getThirdColor()
                    );

                    // The tabs are rebuilt when the new user's tab list differs from the previous
                    // one.
                    if (previousUser != null && !previousUser.getConfig().getListTabs().equals(user.getConfig().getListTabs())) {
                        activityView.setupTabs(userData);
                        activityView.refreshTabs();
                    }
                    // Forces the next LOGIN_REFRESHED to reload notifications for the new user.
                    notificationsLoaded = false;
                }
            }
        }

        // Posted in every case, so handleEvent runs its reload checks even after a failed or
        // skipped refresh.
        ActionBus.dispatch(BusEventType.LOGIN_REFRESHED, null);
    }

    @Override
    public void saveSelectedAreaId(String areaId) {
        selectedAreaId = areaId;
        // An empty id still clears the selected area but is not persisted.
        if (!TextUtils.isEmpty(areaId)) {
            interactor.saveSelectedAreaId(areaId);
        }
    }

    @Override
    public void clearEntries() {
        interactor.clearEntries();
    }

    @Override
    public void clearLoginFlag() {
        loginRequested = false;
    }

    @Override
    public void setSelectedAreaId(String areaId) {
        selectedAreaId = areaId;
    }

    @Override
    public void readIntentExtras(Bundle savedInstanceState, Uri uri, String action) {
        if (savedInstanceState != null) {
            // Defaults to false when the saved state lacks the key; with no saved state the
            // existing value is kept.
            loginRequested = savedInstanceState.getBoolean("login", false);
        }

        if (uri != null) {
            sharedUrl = uri.toString();
        }

        sharedAction = action;
    }

    /**
     * Requires a stored user; returns false when no tab has the given type.
     */
    public boolean hasTab(int byId) {
        boolean has = false;
        for (TabMain tab : userData.getConfig().getListTabs()) {
            if (byId == tab.getType()) {
                has = true;
                break;
            }
        }
        return has;
    }

    public String getSelectedAreaId() {
        return selectedAreaId;
    }

    @Override
    public void resetWhatsupLoaded() {
        whatsupLoaded = false;
    }

    /**
     * The current menu have special config or not.
     * @return {@code true} if have special config, {@code false} in other case.
     */
    @Override
    public boolean isSpecialMenu() {
        // Menu type 2 counts as the special menu.
        return userData.getConfig().getMenuType() == 2;
    }

    @Override
    public void reloadNotifications() {
        // While a login is requested, this does nothing.
        if (!loginRequested) {
            interactor.requestNotifications(true);
            activityView.startLoadingAnimation();
        }
    }
}
