/*
 * Coordinates the main screen: it sits between an ExtendedMainView and a MainLeftInteractor,
 * turning intent data, login results, whatsup and notification responses and session events into
 * view calls. readIntentExtras fills the launch flags that initialize, openStartScreen and the
 * login-flow checks read later, so it has to run first. The interactor reports results back
 * through this class's contract methods. showLoginSuccess dispatches CONFIG_LOADED on ActionBus,
 * and handleEvent answers that event type by requesting whatever has not yet loaded. The
 * whatsupLoaded and notificationsLoaded flags, the cached whatsup and the selected areaId are
 * shared by these paths.
 */
package app;

import app.base.BaseActivity;

import app.util.AsyncHelper;
import app.util.DateUtils;
import app.util.LanguageManager;

import app.events2.ListenerRegistry;
import app.navigation2.AreaEvent;
import app.navigation2.NavigationHost;
import app.session.ExitReason;
import app.session.ExpiryListener;
import app.whatsup.ui.NotificationCounter;

import auth.AuthChecker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import model.StringPair;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.valtevel.woworker.customviews.story.actions.ActionBus;
import app.events.BusEventType;

import chat2.ChatConnection;

import java.util.ArrayList;

import workstatus.ui.ActivityHost;

import kotlin.coroutines.Continuation;

import app.di.ServiceLocator;

import app.callback.BooleanCallback;

import app.comment.ItemListener;

import com.google.android.gms.tasks.Task;

import background.BackgroundTask;

public class MainPresenter implements ExpiryListener, MainPresenterContract {

    private final ExtendedMainView view;
    private final MainInteractor model;
    /**
     * Latest whatsup response; showWhatsup sets it only for non-null responses, setWhatsupData
     * sets it as given, and onExpired shows it again.
     */
    private ResponseWhatsup whatsup;
    /**
     * Set by showWhatsup even when the response is null and cleared only by resetWhatsupLoaded;
     * while it is false, CONFIG_LOADED and onExpired request whatsup again.
     */
    private boolean whatsupLoaded;
    /**
     * Set by showNotifications and never cleared in this class, so after the first response
     * CONFIG_LOADED no longer requests notifications.
     */
    private boolean notificationsLoaded = false;
    /**
     * Read from the "login" intent extra and cleared by clearLoginFlow; it chooses the refreshHome
     * branch, allows the whatsup dialog and is passed to checkBiometric.
     */
    private boolean fromLoginFlow;
    /**
     * True when the intent bundle carries a non-empty "identifier"; initialize passes it to
     * checkAuthentication, where it resets the auth checker.
     */
    private boolean hasIdentifier = false;
    /**
     * Selected area id, starting empty; getHomeAreaEvent compares against it and showLoginSuccess
     * passes it to differsFrom, so it must never be null.
     */
    private String areaId = "";
    private String intentAction;
    private String deepLink;

    /**
     * Registers the presenter with the interactor both as its attached view and as its expiry
     * listener, so interactor results come back as calls to this class and to onExpired.
     */
    public MainPresenter(ExtendedMainView view) {
        this.view = view;
        model = new MainLeftInteractor(view.getContext());
        model.attachView(this);
        model.setExpiryListener(this);
    }

    /**
     * Clears the session or welcomes the user back, depending on the auth check.
     */
    private void checkAuthentication(boolean userResponse) {
        // The checker is only consulted when the interactor reports that the cache should be
        // cleaned; otherwise nothing happens.
        if (model.shouldCleanCache()) {
            AuthChecker authChecker = new AuthChecker(view.getContext());

            // The reset runs before isExpired is read, so both the expiry and the welcome-back
            // checks see the checker in its reset state.
            if (userResponse) {
                authChecker.reset();
            }

            if (authChecker.isExpired()) {
                model.clearSession();
                view.openLogin();
            } else if (authChecker.shouldWelcomeBack()) {
                view.showWelcomeBack();
            }
        }
    }

    /**
     * Shows the expiration hint only when a stored user exists.
     */
    private void showPasswordExpiration() {
        ResponseLogin userData = model.getUserData();
        if (userData != null) {
            // Runs before isPasswordExpiring, so a stored value that DateUtils reads as an empty
            // date has already become "" when the TextUtils.isEmpty test runs.
            clearStoredPassword();

            if (isPasswordExpiring(userData)) {
                // The hint's placeholder is filled with the expiration date converted from
                // yyyy-MM-dd to dd/MM/yyyy.
                String hint = AppUtils.fillPlaceholder(LanguageManager.translate("PASSWORD_EXPIRATION_INFO"),
                        DateUtils.formatDate(userData.getPasswordExpiration(), "yyyy-MM-dd", "dd/MM/yyyy"));
                view.showHint(hint);
            }
        }
    }

    /**
     * Keeps the current language when the company offers it; otherwise it switches to the
     * company's default language. userData and its company must be non-null.
     */
    private void updateLanguage(ResponseLogin userData) {
        if (!userData.getCompany().existInLanguages(LanguageManager.getLanguage())) {
            LanguageManager.changeLanguage(userData.getCompany().getDefaultLanguage());
        }
    }

    /**
     * Coming from the login flow, login stays pending and the app texts are synced; otherwise the
     * pending flag is cleared before syncUserData, which therefore makes no whatsup request.
     */
    private void refreshHome() {
        if (fromLoginFlow) {
            model.setLoginPending(true);
            showPasswordExpiration();
            model.syncTexts();
        } else {
            model.setLoginPending(false);
            syncUserData(false);
        }
    }

    private boolean isPasswordExpiring(ResponseLogin userData) {
        // Expiring means a date is present, is older than 10080 minutes (7 days) by
        // DateUtils.isOlderThan, and no expiration notice has been stored yet; once
        // storePasswordExpiration stores the date, the hint stops showing.
        return !TextUtils.isEmpty(userData.getPasswordExpiration())
                && DateUtils.isOlderThan(10080, DateUtils.parse(userData.getPasswordExpiration())) &&
                TextUtils.isEmpty(model.getPasswordExpiration());
    }

    /**
     * forced is passed unchanged to requestWhatsup; onExpired is the only caller here that passes
     * true.
     */
    private void syncUserData(boolean forced) {
        // The boolean returned by dispatch is used as the answer to a query: true means a sync
        // (or, on the next line, a configuration) is still pending.
        boolean syncMode = ActionBus.dispatch(BusEventType.SYNC_PENDING, null);
        boolean configurationPending = ActionBus.dispatch(BusEventType.CONFIG_PENDING, null);

        // The whatsup request is made only while login is pending and neither a sync nor a
        // configuration is pending on the bus, so calls during either phase are ignored.
        if (model.isLoginPending() && !syncMode && !configurationPending) {
            model.requestWhatsup(forced);
        }
    }

    /**
     * Rebuilds the drawer, then clears the interactor's notifications.
     */
    private void refreshBannerState() {
        view.setupDrawer();
        model.clearNotifications();
    }

    /**
     * The FCM token is requested only when Play services are available on the device.
     */
    private void applyPendingUpdate() {
        if (view.isPlayServicesAvailable()) {
            model.requestFcmToken();
        }
    }

    /**
     * All three company colors go to the theme, and the primary color is also stored in the
     * interactor as the client color.
     */
    private void applyColors(ResponseLogin userData) {
        AppUtils.applyThemeColors(userData.getCompany().getColor(), userData.getCompany().getSecondColor(),
                userData.getCompany().getThirdColor());
        model.setClientColor(userData.getCompany().getColor());
    }

    /**
     * Looks up the BooleanCallback registered in ServiceLocator and applies it to the flag and
     * continuation, returning whatever apply returns.
     */
    private static Object callService(boolean input, Continuation continuation) {
        return ServiceLocator.get(BooleanCallback.class).apply(input, continuation);
    }

    /**
     * Starts callService through AsyncHelper; reportPostViews calls this from inside a
     * BackgroundTask.
     */
    private static void makeRequest(boolean input) {
        AsyncHelper.launch(continuation -> callService(input, (Continuation) continuation));
    }

    private void openStartScreen() {
        // A deep link takes priority; share intents (single or multiple) open the share screen until the
        // intent is consumed, and every other action, or a consumed share, opens the notification.
        if (!TextUtils.isEmpty(deepLink)) {
            view.openDeepLink(deepLink);
        } else if (!Intent.ACTION_SEND.equals(intentAction) && !Intent.ACTION_SEND_MULTIPLE.equals(intentAction)) {
            view.openNotificationTarget();
        } else if (!model.isIntentConsumed()) {
            view.openShare(intentAction);
        } else {
            view.openNotificationTarget();
        }
    }

    /**
     * Reloads the stored login from the activity; if none is found, the login data is cleared and
     * the login screen opens instead of the account setup below.
     */
    private void loadLoggedUser() {
        view.updateShortcuts();
        ResponseLogin responseLogin = ResponseLogin.reload(view.getActivity());

        if (responseLogin != null) {
            model.saveUserData(responseLogin);
            view.showAccountInfo(responseLogin);
            AppUtils.applyThemeColors(responseLogin.getCompany().getColor(),
                    responseLogin.getCompany().getSecondColor(), responseLogin.getCompany().getThirdColor());
            view.refreshDrawer(responseLogin);
            String storedAreaId = model.getSavedAreaId();
            // Reselects the area saved in the interactor; this path passes true for both flags,
            // while showLoginSuccess passes the differsFrom result and false.
            view.selectSavedArea(responseLogin, storedAreaId, true, true);
            model.requestNotifications(true);

            if (view.isPlayServicesAvailable()) {
                model.requestFcmToken();
            }

            ((NavigationHost) view.getActivity()).showUserHeader(responseLogin.getHeader());
        } else {
            model.clearLoginData();
            view.openLogin();
        }
    }

    /**
     * Users with access level 1 get no badge update; getUserData must be non-null here, because
     * updateUnreadBadge checks only the notifications.
     */
    private void updateBadge(ArrayList unreadNotifications) {
        if (model.getUserData().getAccessLevel() == 1) {
            return;
        }

        String companyId = model.getCompanyId();

        NotificationCounter notificationCounter = new NotificationCounter();
        // updateCount counts the unread list for the current company id and reports whether the
        // count changed; the alerts marker and the badge's changed flag both follow that result.
        boolean hasChanged = notificationCounter.updateCount(unreadNotifications, companyId);

        int totalNotifications = notificationCounter.getCount();
        // The tab bar marker shows only when the count changed.
        view.updateAlertBadge(hasChanged, totalNotifications);
        view.setAlertsVisible(hasChanged);
    }

    /**
     * Normalises a stored expiration that DateUtils treats as an empty date to "", so later
     * emptiness checks see it as absent.
     */
    private void clearStoredPassword() {
        if (DateUtils.isEmptyDate(model.getPasswordExpiration())) {
            model.savePasswordExpiration("");
        }
    }

    @Override
    public void requestClientLogin(StringPair pair, int loginType) {
        model.requestClientLogin(pair, loginType);
    }

    @Override
    public void showArea(CompanyArea companyArea, boolean specialSync, boolean fromTracking, int whatsupID) {
        view.showAreaDetails(companyArea, specialSync, fromTracking, whatsupID);
    }

    /**
     * The status bar is set first, then loadLoggedUser reloads the stored login before the
     * interactor's user data is read back.
     */
    @Override
    public void reloadSignedInUser() {
        view.applyStatusBarColor();
        loadLoggedUser();
        ResponseLogin userData = model.getUserData();
        // Returns early when the interactor holds no user, so language, hint and message are
        // skipped.
        if (userData == null) {
            return;
        }
        updateLanguage(userData);
        showPasswordExpiration();

        String changeAccount = AppUtils.fillPlaceholder(LanguageManager.translate("ACCOUNT_CHANGED_MSG"),
                userData.getEmail());
        view.showEmail(changeAccount);
    }

    @Override
    public void handleGoogleSignIn(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in failed, which routes control to the
            // status-code branches below.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            ResponseClientCode clientCode = model.getClientCode();

            // Without a stored client code the Google login is not shown, even after a successful
            // sign-in.
            if (clientCode != null) {
                view.showGoogleLogin(String.valueOf(clientCode.getClientId()), account);
            }
        } catch (ApiException exc) {
            // SIGN_IN_REQUIRED restarts sign-in with the client API when a client code exists, and
            // then opens normal mode either way.
            if (exc.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_REQUIRED) {
                ResponseClientCode clientCode = model.getClientCode();

                if (clientCode != null) {
                    view.startGoogleSignIn(clientCode.getClientApi());
                }

                model.openNormalMode();
            } else if (exc.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_FAILED ||
                    exc.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                model.openNormalMode();
            } else if (exc.getStatusCode() == CommonStatusCodes.NETWORK_ERROR) {
                view.showMessage(LanguageManager.translate("ERROR"), LanguageManager.translate("CONNECTION_ERROR"));
            }
        }
    }

    @Override
    public void reportPostViews(boolean force) {
        ServerExperiments serverExperiments = ServerExperiments.getInstace(view.getContext());
        ResponseLogin responseLogin = ResponseLogin.getInstance(view.getContext());

        // Post views are reported only for a stored user whose id has visualizations enabled in
        // the server experiments.
        if (responseLogin != null && serverExperiments.getVisualizations(responseLogin.getId())) {
            new BackgroundTask().execute(() -> makeRequest(force));
        }
    }

    @Override
    public void openSharedItem(ItemListener itemListener) {
        CompanyArea itemCompanyArea = itemListener.getDestination().getCompanyArea();
        // An area id of "-2" opens the profile screen instead of opening area details.
        if (itemListener.getDestination().getCompanyArea().getId().equals(String.valueOf(-2))) {
            view.openProfile(itemListener);
        } else {
            // True when the destination has no category or its category type is 8; for example,
            // type 3 gives false. The value drives both the area lookup and specialSync.
            boolean realimentationExists =
                    itemListener.getDestination().getCategory() == null ||
                            itemListener.getDestination().getCategory().getType() == 8;

            // Areas without a type are looked up again before opening
            if (TextUtils.isEmpty(itemCompanyArea.getType())) {
                itemCompanyArea = model.findCompanyArea(itemCompanyArea.getId(), realimentationExists);
            }

            // The lookup can return null, in which case nothing opens.
            if (itemCompanyArea != null) {
                view.showAreaDetails(itemCompanyArea, realimentationExists, false, 0);
            }
        }
    }

    @Override
    public void onSyncFinished() {
        ((NavigationHost) view).refreshNavigation();
    }

    @Override
    public ResponseWhatsup getWhatsupData() {
        // Null until showWhatsup or setWhatsupData stores a response.
        return whatsup;
    }

    @Override
    public void openNormalMode() {
        model.openNormalMode();
    }

    @Override
    public void loginWithOpenId(StringPair pair) {
        model.loginWithClientConfig(pair);
    }

    @Override
    public void loginWithAccountToken(String clientId, String accountToken, String email) {
        ResponseClientCode clientCode = model.getClientCode();
        // The stored client code's client id is used as the login type, and nothing is sent when
        // no client code is stored.
        if (clientCode != null) {
            requestClientLogin(new StringPair(clientId, accountToken), clientCode.getClientId());
        }
    }

    @Override
    public void requestTokenRefresh() {
        model.requestTokenRefresh();
    }

    @Override
    public void initialize() {
        // refreshHome runs before the stored-user check, so the login-pending flag and a possible
        // whatsup request happen even when no user is stored.
        refreshHome();
        ResponseLogin userData = model.getUserData();

        // With no stored user, the session is dropped and none of the screen setup below runs.
        if (userData == null) {
            model.dropCurrentSession();
        } else {
            view.observeAppLifecycle();
            checkAuthentication(hasIdentifier);
            view.cancelNotifications();

            refreshBannerState();
            applyColors(userData);
            view.refreshHeader();
            view.setupNavigationMenu(userData);
            view.showCurrentArea(userData);
            applyPendingUpdate();
            // Runs after the drawer, menu and current area are set up, so the start screen opens
            // over a prepared navigation.
            openStartScreen();

            view.applyDecoration(userData.getConfig().getDecoration());
            view.closeSessionIfRequested();
        }
    }

    @Override
    public void showWhatsup(ResponseWhatsup whatsup, boolean isShortcuts) {
        // Setting this before the null check means a null response still counts as loaded, so no
        // automatic retry follows.
        whatsupLoaded = true;

        if (whatsup != null) {
            this.whatsup = whatsup;

            // The dialog is allowed when fingerprint is disabled, when coming from the login flow,
            // or when opened from shortcuts; with fingerprint enabled and neither of the others,
            // it is false.
            boolean fromBiometrics = !model.isFingerprintEnabled() || fromLoginFlow || isShortcuts;
            // Short-circuits: when the dialog is not allowed the view is never asked, and
            // hasDialog is false.
            boolean hasDialog = fromBiometrics && view.showWhatsupIfNeeded(whatsup);
            ResponseWorkingHoursStatus workingHoursStatus = whatsup.getWorkingHoursStatus();

            if (workingHoursStatus != null) {
                // The intro flag is stored before shouldShowWorkingHoursIntro is read, so that
                // check sees the value from this response.
                model.setWorkingHoursIntroEnabled(workingHoursStatus.getIntroduction() == 1);
                model.saveWorkingHours(workingHoursStatus.getWorkingHoursConfig());
                boolean hasShowedStart = model.shouldShowWorkingHoursIntro();

                // The prompt needs no interval, an introduction value of 1 and the interactor's
                // approval; for example, an existing interval skips it.
                if (workingHoursStatus.getInterval() == null && workingHoursStatus.getIntroduction() == 1 && hasShowedStart) {
                    view.showWorkingHoursPrompt();
                }

                ((ActivityHost) view).updateStatus(whatsup.getWorkingHoursStatus());

                if (!hasDialog) {
                    ((ActivityHost) view).showStatus(whatsup.getWorkingHoursStatus());
                }
            }
        }
    }

    @Override
    public boolean handleEvent(BusEventType eventType, boolean handled) {
        // CONFIG_LOADED marks the event handled and requests only what has not yet loaded; other
        // event types return the incoming handled value, including SESSION_RESET, which only
        // syncs.
        if (eventType == BusEventType.CONFIG_LOADED) {
            handled = true;

            if (!notificationsLoaded) {
                model.requestNotifications(true);
            }

            if (!whatsupLoaded) {
                syncUserData(false);
            }

            if (!model.isTokenSent()) {
                model.requestFcmToken();
            }

            showPasswordExpiration();
            reportPostViews(false);
        } else if (eventType == BusEventType.SESSION_RESET) {
            syncUserData(false);
        }

        return handled;
    }

    @Override
    public void loginWithStoredCredentials() {
        model.loginWithStoredCredentials();
    }

    @Override
    public void showNotifications(ResponseNotifications notifications, boolean updateCache, String storedJson) {
        // The flag is set even when the response is null, so CONFIG_LOADED will not request
        // notifications again.
        notificationsLoaded = true;

        if (notifications != null) {
            ListenerRegistry.notifySecond();
            // The badge shows the total of unread chat messages.
            view.showBadge(notifications.getTotalUnreadChatMessages());
        }
    }

    @Override
    public void errorService(HappyException exc) {
        view.errorService(exc);
    }

    @Override
    public void showLogoutDialog() {
        model.showLogoutDialog();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void setWhatsupData(ResponseWhatsup whatsup) {
        this.whatsup = whatsup;
    }

    @Override
    public ResponseLogin getUserData() {
        return model.getUserData();
    }

    @Override
    public void showLoginSuccess(ResponseLogin login, String loginJson, String storedLoginJson) {
        // Login stays pending whatever the outcome, so a later syncUserData can still run the
        // whatsup request.
        model.setLoginPending(true);
        ResponseLogin userData = model.getUserData();

        if (userData != null) {
            // The saved login is refreshed only when the response exists, the activity reports no
            // maintenance mode, the ids match and the status is ok.
            if (login != null && !((BaseActivity) view.getActivity())
                    .handleMaintenanceMode(login.getConfig().getMode(), login.getConfig().getModeMsg(),
                            login.getConfig().getMenuType()) && userData.getId().equals(login.getId()) && login.isStatusOk()) {
                // When loginJson equals storedLoginJson the refresh is skipped entirely; loginJson
                // must be non-null here.
                if (!loginJson.equals(storedLoginJson)) {
                    // Computed before saveLoginToken stores the new login, so it compares the
                    // previously stored user with the response for the selected area.
                    boolean updated = userData.differsFrom(login, this.areaId);

                    // The rest of the refresh uses the login returned by saveLoginToken, not the
                    // raw response.
                    ResponseLogin loginResponse = model.saveLoginToken(login, loginJson);
                    ((BaseActivity) view.getActivity()).refreshBanner();

                    AppUtils.applyThemeColors(loginResponse.getCompany().getColor(), loginResponse.getCompany().getSecondColor(), loginResponse.getCompany().getThirdColor());
                    view.refreshDrawer(loginResponse);
                    view.showAccountInfo(loginResponse);

                    String storedAreaId = model.getSavedAreaId();
                    view.selectSavedArea(loginResponse, storedAreaId, updated, false);

                    // The chat connection is created only for companies with chat enabled.
                    if (loginResponse.getCompany().hasChat()) {
                        ChatConnection.getInstance(view.getActivity(),
                                loginResponse.getSessionId(),
                                loginResponse.getId());
                    }
                }
            } else if (login == null || login.getStatus() == 0 || login.getStatus() == -1) {
                view.openNormalMode();
            }
        }

        // Dispatched on every path, even without a stored user, so CONFIG_LOADED handling always
        // follows a login result.
        ActionBus.dispatch(BusEventType.CONFIG_LOADED, null);
    }

    @Override
    public void saveSelectedAreaId(String areaId) {
        // The field is updated always, while an empty id is not persisted, so the saved id keeps
        // its last non-empty value.
        this.areaId = areaId;

        if (!TextUtils.isEmpty(areaId)) {
            model.saveSelectedAreaId(areaId);
        }
    }

    @Override
    public void clearEntries() {
        model.clearEntries();
    }

    @Override
    public void clearLoginFlow() {
        fromLoginFlow = false;
    }

    @Override
    public void setSelectedAreaId(String areaId) {
        this.areaId = areaId;
    }

    @Override
    public void readIntentExtras(Bundle bundle, Uri uri, String intentAction) {
        // A null bundle leaves the previous flags as they were, and a null uri keeps any earlier
        // deep link; intentAction is always overwritten, even with null.
        if (bundle != null) {
            fromLoginFlow = bundle.getBoolean("login", false);
            hasIdentifier = !TextUtils.isEmpty(bundle.getString("identifier", ""));
        }

        if (uri != null) {
            deepLink = uri.toString();
        }

        this.intentAction = intentAction;
    }

    @Override
    public String getSavedAreaId() {
        return model.getSavedAreaId();
    }

    @Override
    public String getSelectedAreaId() {
        return areaId;
    }

    @Override
    public void resetWhatsupLoaded() {
        whatsupLoaded = false;
    }

    @Override
    public void onExpired() {
        // If whatsup has not loaded yet, the expiry forces a whatsup request; otherwise the cached
        // whatsup is checked again.
        if (whatsupLoaded) {
            if (whatsup != null) {
                view.showWhatsupIfNeeded(whatsup);
            }
        } else {
            syncUserData(true);
        }
    }

    @Override
    public void onSessionChanged(ResponseLogin loginResponse, ExitReason exitReason) {
        // Saves the new account's id, reloads the stored login and resets navigation before the
        // language and biometric checks and the whatsup sync.
        model.saveClientId(loginResponse.getId());
        loadLoggedUser();
        view.applyStatusBarColor();
        view.resetNavigation();
        updateLanguage(loginResponse);
        // Coming from the login flow counts as authenticated, so no biometric prompt shows.
        model.checkBiometric(fromLoginFlow);
        syncUserData(false);
        // Resets the shared chat connection after the switch.
        ChatConnection.resetInstance();

        StringBuilder builder = new StringBuilder();

        // The reason's text and a blank line come before the account message; for
        // ERROR_AUTHORIZATION the body is the expired-session text, a blank line, then the account
        // message. Other reasons get only the account message.
        if (exitReason == ExitReason.ERROR_AUTHORIZATION) {
            builder.append(LanguageManager.translate("EXPIRED_SESSION"));
            builder.append("\n\n");
        } else if (exitReason == ExitReason.DELETE_ACCOUNT) {
            builder.append(LanguageManager.translate("ACCOUNT_SUCCESSFULLY_DELETED"));
            builder.append("\n\n");
        }

        String changeAccount = AppUtils.fillPlaceholder(LanguageManager.translate("ACCOUNT_CHANGED_MSG"),
                loginResponse.getEmail());
        builder.append(changeAccount);

        view.showMessage(LanguageManager.translate("ACCOUNT_CHANGED"), builder.toString());
    }

    @Override
    public void storePasswordExpiration() {
        ResponseLogin userData = model.getUserData();
        if (userData != null) {
            // Storing the current expiration makes model.getPasswordExpiration non-empty, so
            // isPasswordExpiring returns false afterwards.
            model.savePasswordExpiration(userData.getPasswordExpiration());
        }
    }

    @Override
    public void openChangePassword() {
        view.openChangePassword();
    }

    @Override
    public void updateUnreadBadge() {
        ResponseNotifications notification = model.getNotifications();
        if (notification != null) {
            // updateBadge requires a stored user, because it reads the access level without a null
            // check.
            updateBadge(notification.getUnread());
        }
    }

    @Override
    public void refreshNotifications() {
        model.requestNotifications(false);
    }

    @Override
    public void sendClientLogin(StringPair pair, int loginType) {
        model.sendClientLogin(pair, loginType);
    }

    /**
     * Returns null when the home area is already selected. userData must be non-null.
     */
    @Override
    public AreaEvent getHomeAreaEvent() {
        ResponseLogin userData = model.getUserData();
        AreaEvent call = null;

        if (userData.hasMultipleSections()) {
            // With several sections, home is a default area built from the company's home icon,
            // skipped when areaId is "-7".
            if (!areaId.equals(String.valueOf(-7))) {
                CompanyArea area = AppUtils.createDefaultArea(userData.getCompany().getHomeIcon());
                call = new AreaEvent(area, userData);
            }
        } else {
            ArrayList<CompanyArea> areas = userData.getCompany().getAreas();

            if (!areas.isEmpty()) {
                CompanyArea area = areas.get(0);

                // With one section, home is the company's first area; for example, areaId "12"
                // with a first area id of "12" returns null, and so does an empty area list.
                if (!areaId.equals(area.getId())) {
                    call = new AreaEvent(area, userData);
                }
            }
        }

        return call;
    }

    @Override
    public void askToSwitchAccount(String carrierId, String userId) {
        // Loads the stored login for the carrier and user pair; when none is found, no dialog is
        // shown.
        ResponseLogin responseLogin = model.loadLogin(carrierId, userId);

        if (responseLogin != null) {
            String accountChange = AppUtils.fillPlaceholder(LanguageManager.translate("NOTIFICATION_CHANGE_USER_MSG"),
                    responseLogin.getEmail());
            view.showSwitchAccountDialog(accountChange, responseLogin);
        }
    }

    @Override
    public void refreshOnStart() {
        // Skipped during the login flow; since fromLoginFlow is false here, the biometric
        // prompt may show.
        if (!fromLoginFlow) {
            model.checkBiometric(fromLoginFlow);
            view.resetNavigation();
            model.requestNotifications(true);
        }
    }

    @Override
    public void loginWithCredentials(StringPair credentials) {
        ResponseClientCode clientCode = model.getClientCode();
        if (clientCode != null) {
            requestClientLogin(credentials, clientCode.getClientId());
        }
    }

    @Override
    public void switchToAccount(ResponseLogin responseLogin) {
        // Saves the client id before loadLoggedUser, then runs the biometric check with the
        // current login-flow flag and shows the account-changed text.
        model.saveClientId(responseLogin.getId());
        loadLoggedUser();
        model.checkBiometric(fromLoginFlow);
        String emailText = AppUtils.fillPlaceholder(LanguageManager.translate("ACCOUNT_CHANGED_MSG"),
                responseLogin.getEmail());
        view.showErrorMessage(emailText);
    }

    @Override
    public void openDestination(String category, String companyAreaId, String position) {
        // category is parsed as an integer code, so it must be numeric or parseInt throws
        // NumberFormatException; code 15 opens the timeline and skips the area lookup.
        if (Integer.parseInt(category) == 15) {
            ResponseLogin userData = model.getUserData();
            if (userData != null) {
                view.openHome();
            }
        } else {
            // Category 7 disables the whatsup flag and 9 forces it off while setting isWhatsup;
            // for example, "7" gives false and false, "9" gives false and true, and "3" gives true
            // and false.
            boolean openWhatsup = Integer.parseInt(category) != 7;
            boolean isWhatsup = Integer.parseInt(category) == 9;
            if (isWhatsup) {
                openWhatsup = false;
            }
            // The lookup can return null, in which case no area opens.
            CompanyArea whatup = model.findCompanyArea(companyAreaId, openWhatsup);
            if (whatup != null) {
                view.showAreaDetails(whatup, openWhatsup, isWhatsup, 0);
            }
        }
    }
}
