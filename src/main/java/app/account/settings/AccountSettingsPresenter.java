/*
 * Drives the account settings screen between AccountSettingsView and AccountSettingsModel. The
 * constructor registers this presenter with the model and caches the login. loadSettings then
 * loads the cached profile, server experiments and language options; only when a profile exists
 * does it run setupView, which fills each section from the login config, stored values and device
 * state. User actions from the view are forwarded to the model, and the model reports progress,
 * errors, language changes and busy state back through the AccountSettingsCallback methods.
 * setBusy drives the option switch and, when busy, also starts the startup data fetch.
 */
package app.account.settings;

import app.util.DateUtils;
import app.media.ImageLoader;
import app.util.LanguageManager;

import app.cache.CacheDatabase;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import push.PushSupportChecker;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.settings.SampleActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.session.LoginPresenter;

public class AccountSettingsPresenter implements AccountSettingsCallback {
    private final AccountSettingsView view;
    private final AccountSettingsSource model;
    private final LoginSessionHandler sessionHandler;
    /**
     * Captured once in the constructor. setupMenuVisibility and setupFooterText read this copy,
     * while the other setup methods ask the model for the current login each time.
     */
    private ResponseLogin userData;
    /**
     * Set in loadSettings. setupView runs only when it is non-null, which setupChatOptions and
     * setupTwoFactorOption rely on since they dereference it.
     */
    private ResponseProfile profile;
    private LanguageOptions languages;
    /**
     * Set in loadSettings and read by setupBattery.
     */
    private ServerExperiments experiments;

    public AccountSettingsPresenter(AccountSettingsView view) {
        this.view = view;
        this.model = new AccountSettingsModel(view.getContext());
        // Registered first so that model callbacks find a presenter.
        model.setPresenter(this);

        userData = model.getUserData();

        sessionHandler = new LoginSessionHandler(
                view.getActivity(),
                model.getUserData(),
                CacheDatabase.getInstance(view.getContext()));
    }

    private void refreshSessions() {
        // loadSessions returns true in every case, so the sessions area is shown on each refresh.
        boolean result = loadSessions();
        view.setSessionsVisible(result);
    }

    private void hideExtraSection() {
        view.setExtraSectionVisible(false);
    }

    private void setupLanguageItem() {
        String language = model.getLanguage();
        if (language == null) {
            language = LanguageManager.getCurrentLanguage();
        }

        // Default text that stays when none of the offered keys matches the language.
        String text = StringDecoder.decode(-9119969874331447952L);
        View.OnClickListener listener = null;

        // When the company offers languages, the matching name is shown and the item opens the
        // picker; with keys {en, es} and language es, names[1] is shown. Without any, the name
        // comes from the resource map and the item gets no click listener.
        if (languages.getKeys().length > 0) {
            for (int i = 0; i < languages.getKeys().length; i++) {
                if (languages.getKeys()[i].equals(language)) {
                    text = languages.getNames()[i];
                    break;
                }
            }

            listener = this::onLanguageClicked;

        } else {
            text = model.getLanguageName(language);
        }
        view.setLanguageItem(text, listener);
    }

    private void showLegalOption() {
        showLegalSection();
    }

    private void setupMenuVisibility() {
        // Menu type 2 hides the menu, and so does a missing login.
        boolean isVisible = userData != null && userData.getConfig().getMenuType() != 2;
        view.setMenuVisible(isVisible);
    }

    /**
     * Runs after loadSettings has set profile and experiments, which setupChatOptions and
     * setupBattery read.
     */
    private void setupSections() {
        setupChatOptions();
        setupTabs();
        setupAdmin();
        setupInteractive();
        setupMessages();
        setupReadOnly();
        setupDeleteAccount();
        setupDevMode();
        setupBattery();
        setupCompany();
        setupSettingsFooter();
    }

    private void setupSectionVisibility() {
        // Each check is stored in its own local first so that all four rows get updated. Combining
        // the calls directly with || would skip the later ones once one returned true.
        boolean showPasswordExpiry = setupPasswordExpiry();
        boolean hasSecurityPin = setupTwoFactorOption();
        boolean hasPush = setupPushOptions();
        boolean hasInteractiveOptions = setupInteractiveOptions();

        boolean isVisible = showPasswordExpiry || hasSecurityPin || hasPush || hasInteractiveOptions;
        view.setSectionVisible(isVisible);
    }

    private void clearLocalCache() {
        ImageLoader.getInstance(view.getContext()).clearMemory();
    }

    private void onLanguageClicked(View v) {
        view.showLanguagePicker(languages.getNames());
    }

    /**
     * Switcher visibility comes from sessionHandler.shouldCheckPassword. When it is shown and a
     * login exists, rows are rebuilt from the stored accounts, and the signed-in account's row is
     * marked non-removable. The footer text is set either way.
     */
    private boolean loadSessions() {
        boolean isSwitchEnabled = sessionHandler.shouldCheckPassword();
        view.setMultiSessionVisible(isSwitchEnabled);

        if (isSwitchEnabled) {
            ArrayList accounts = model.getStoredList();
            ResponseLogin session = model.getUserData();
            view.clearSessions();

            if (session != null) {
                for (Object accountObj : accounts) {
                    ResponseLogin account = (ResponseLogin) accountObj;
                    String imageUrl = account.getImage();
                    String description = account.getDisplayName() + StringDecoder.decode(-9119968955208446608L) + account.getCompany().getName() + StringDecoder.decode(-9119968968093348496L);
                    boolean canRemove = !account.getId().equals(session.getId());
                    view.addSessionRow(imageUrl, description, canRemove, account);
                }
            }
        }

        setupFooterText();
        return true;
    }

    private void setupChatOptions() {
        ResponseLogin userData = model.getUserData();

        if (userData != null) {
            boolean visible = false;
            boolean disableChat = false;

            // Needs chat enabled, a menu type other than 2 and permission to create private chats;
            // only then is the profile's disable flag shown.
            if (model.isChatEnabled() && userData.getConfig().getMenuType() != 2 && userData.getConfig().canCreatePrivateChats()) {
                visible = true;
                disableChat = profile.isDisablePrivateChat();
            }

            view.setChatOptions(visible, disableChat);
        }
    }

    private void setupSettingsFooter() {
        updateNotificationPermission();
        view.showSettingsFooter();
    }

    private void setupTabs() {
        ArrayList sections = new ArrayList<>();
        sections.add(LanguageManager.translate(StringDecoder.decode(-9119969582273671824L)));
        sections.add(LanguageManager.translate(StringDecoder.decode(-9119969616633410192L)));
        sections.add(LanguageManager.translate(StringDecoder.decode(-9119969659583083152L)));

        ResponseLogin status = model.getUserData();
        boolean visible = status != null && status.getConfig().getMenuType() != 2;
        // The selected tab index is the stored limit, or 1 when nothing valid is stored.
        int selectedIndex = model.getStoredLimit();
        view.setTabItems(selectedIndex, sections, visible);
    }

    private boolean setupInteractiveOptions() {
        boolean visible = false;
        ResponseLogin status = model.getUserData();

        if (status != null) {
            visible = status.getConfig().isInteractiveEnabled() && status.getConfig().isProfileEnabled() && status.getConfig().getMenuType() != 2;
        }

        view.setInteractiveVisible(visible);
        return visible;
    }

    private boolean setupPasswordExpiry() {
        // Visibility depends on the password gate's check of the stored client code. The date is
        // filled in only when the expiration passes isRecentTimestamp; otherwise the default text
        // stays.
        boolean isVisible = sessionHandler.canContinue(model.getStoredClientCode());
        String footerText = StringDecoder.decode(-9119969685352886928L);

        if (isVisible) {
            String timestamp = model.getPasswordExpiration();

            if (isRecentTimestamp(timestamp)) {
                String template = LanguageManager.translate(StringDecoder.decode(-9119969689647854224L));
                String dateText = DateUtils.formatDate(timestamp, StringDecoder.decode(-9119969779842167440L),
                        StringDecoder.decode(-9119969827086807696L));
                footerText = AppUtils.fillPlaceholder(template, dateText);
            }
        }

        view.setMessageVisible(isVisible, footerText);
        return isVisible;
    }

    private void setupDeleteAccount() {
        view.setupDeleteAccount();
    }

    private void setupFooterText() {
        // Uses the cached userData; nothing is set when it is null or when the menu type is 2.
        boolean showFooter = userData != null && userData.getConfig().getMenuType() != 2;
        if (showFooter) {
            String text = LanguageManager.translate(StringDecoder.decode(-9119968976683283088L));
            text = AppUtils.fillTwoPlaceholders(text, userData.getDisplayName(), userData.getCompany().getName());
            view.setFooterText(text);
        }
    }

    private void setupMessages() {
        ResponseLogin status = model.getUserData();
        boolean visible = status != null && status.getConfig().isInteractiveEnabled() && status.getConfig().getMenuType() != 2;
        view.setMessagesEnabled(visible);
    }

    private void setupReadOnly() {
        ResponseLogin status = model.getUserData();
        // Read-only when there is no login or when the menu type is 1.
        boolean readOnly = status == null || status.getConfig().getMenuType() == 1;
        view.setReadOnly(readOnly);
    }

    private boolean setupPushOptions() {
        boolean hasPush = false;
        boolean isEnabled = false;
        PushSupportChecker checker = new PushSupportChecker(view.getContext());

        if (checker.isSupported()) {
            hasPush = true;
            isEnabled = model.isNotificationsEnabled();
        }

        view.setPushOptions(hasPush, isEnabled);
        return hasPush;
    }

    private void setupCompany() {
        boolean visible = !TextUtils.isEmpty(StringDecoder.decode(-9119969268741059216L));
        view.setCompanyLinkVisible(visible);
    }

    private void setupAdmin() {
        ResponseLogin status = model.getUserData();
        boolean visible = false;

        if (status != null) {
            // Requires the model's option and menu type 1; with no login the view is left
            // untouched.
            visible = model.isOptionEnabled() && status.getConfig().getMenuType() == 1;
            view.setAdminVisible(visible);
        }
    }

    private void showLegalSection() {
        view.showLegalSection();
    }

    private void setupDevMode() {
        ResponseLogin status = model.getUserData();
        if (status != null) {
            // Per-account dev-mode flag from ServerExperiments; the view is not updated when there
            // is no login.
            boolean visible = ServerExperiments.getInstace(view.getContext()).getModeYdev(status.getId());
            view.setDevMode(visible);
        }
    }

    private void setupInteractive() {
        ResponseLogin status = model.getUserData();
        boolean visible = status != null && status.getConfig().isInteractiveEnabled() && status.getConfig().getMenuType() != 2;
        view.setInteractiveEnabled(visible);
    }

    private void setupBattery() {
        String template = LanguageManager.translate(StringDecoder.decode(-9119969384705176208L));
        String appName = view.getContext().getString(R.string.app_name);
        String message = AppUtils.fillPlaceholder(template, appName);

        ResponseLogin status = model.getUserData();
        boolean needsBatteryOption = false;
        boolean showExemption = true;
        boolean showWarning = true;

        // Only accounts whitelisted in the server experiments get the battery option. The
        // exemption text and warning are hidden once the system already ignores battery
        // optimizations for this package, and stay shown if the service lookup returns null.
        if (status != null && experiments.getWhitelist(status.getId())) {
            needsBatteryOption = true;
            String packageName = view.getActivity().getPackageName();
            PowerManager powerManager = (PowerManager) view.getActivity().getSystemService(StringDecoder.decode(-9119969466309554832L));

            if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(packageName)) {
                showExemption = false;
                showWarning = false;
            }
        }

        view.setBatteryOptions(needsBatteryOption, showExemption, showWarning, message);
    }

    private boolean setupTwoFactorOption() {
        boolean isVisible = profile.isSecurityPin();
        view.setTwoFactorVisible(isVisible);
        return isVisible;
    }

    private boolean isRecentTimestamp(String timestamp) {
        // A null or empty timestamp counts as not recent. Otherwise the parsed date must fall
        // within the 10080 passed to DateUtils.isWithinMinutes.
        return !TextUtils.isEmpty(timestamp) && DateUtils.isWithinMinutes(10080, DateUtils.parse(timestamp));
    }

    /**
     * Each step reads state set by loadSettings; hideExtraSection runs last and leaves the extra
     * section hidden.
     */
    private void setupView() {
        view.tintSectionTitles();
        setupLanguageItem();
        setupSectionVisibility();
        setupMenuVisibility();
        setupSections();
        showLegalOption();
        refreshSessions();
        hideExtraSection();
    }

    @Override
    public void toggleSetting(boolean isChecked) {
        model.sendToggleRequest(isChecked);
    }

    @Override
    public void setLimit(int limit) {
        model.saveLimit(limit);
    }

    @Override
    public void setNotifications(boolean isChecked) {
        model.saveNotificationsFlag(isChecked);
    }

    @Override
    public void loadSettings() {
        this.profile = model.getProfile();
        this.experiments = ServerExperiments.getInstace(view.getContext());
        this.languages = model.buildLanguageOptions();

        // Without a cached profile no view setup happens at all, since several setup steps read
        // the profile.
        if (this.profile != null) {
            setupView();
        }
    }

    @Override
    public void showLoadingMessage(String loadingText) {
        view.showMessage(loadingText);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public ResponseLogin getUserData() {
        return model.getUserData();
    }

    @Override
    public void showException(HappyException exception) {
        view.showException(exception);
    }

    @Override
    public void refreshSyncState() {
        model.refreshSyncFlag();
    }

    @Override
    public void switchSession(ResponseLogin data) {
        // Stores the account id as the current user before navigating to the main screen.
        model.saveCurrentUserId(data.getId());
        new LoginPresenter(view.getActivity()).goToMain();
    }

    @Override
    public void addSession(ResponseLogin account) {
        model.startSession(account);
        // After logging in with the account, the session rows are rebuilt.
        loadSessions();
    }

    @Override
    public void selectFirstPage() {
        // Requests section 1; a successful response makes the model refresh the session with the
        // delete-account exit reason.
        model.requestPage(1);
    }

    @Override
    public void verifyAccount(String accountId) {
        ResponseLogin userData = model.getUserData();

        if (userData != null) {
            // A matching company id starts syncAccount(true), which ends in setBusy(true). A
            // mismatch turns the switch off and shows a translated error dialog, and a missing
            // login does nothing.
            if (userData.getCompany().getId().equals(accountId)) {
                model.syncAccount(true);

            } else {
                setBusy(false);
                String errorTitle = LanguageManager.translate(StringDecoder.decode(-9119969492079358608L));
                String errorMessage = LanguageManager.translate(StringDecoder.decode(-9119969517849162384L));
                view.showDialogWithText(errorTitle, errorMessage);
            }
        }
    }

    @Override
    public void logout() {
        // Storage and the disk image cache are cleared on the calling thread; the memory cache is
        // cleared on a separate new thread.
        model.clearStorage();

        ImageLoader.getInstance(view.getContext()).clearDisk();

        Runnable runnable = this::clearLocalCache;
        new Thread(runnable).start();
    }

    @Override
    public void selectDefaultPage() {
        // Same as selectFirstPage but for section 0.
        model.requestPage(0);
    }

    @Override
    public void updateNotificationPermission() {
        // API level S and newer get a different translated notification text than older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String message = LanguageManager.translate(StringDecoder.decode(-9119969041107792528L));
            view.setNotificationText(message);

        } else {
            String message = LanguageManager.translate(StringDecoder.decode(-9119969157071909520L));
            view.setNotificationText(message);
        }
    }

    @Override
    public void openSampleScreen() {
        Intent intent = new Intent(view.getContext(), SampleActivity.class);
        view.startIntent(intent);
    }

    @Override
    public void onLanguageChanged(String languageName) {
        view.applyLanguage(languageName);
    }

    @Override
    public void subscribeToSession() {
        model.subscribeSessionEvents();
    }

    @Override
    public void setBusy(boolean isActionBusy) {
        // A busy value of true also starts the startup data fetch; the switch mirrors the value
        // either way.
        if (isActionBusy) {
            model.fetchStartupData();
        }
        view.setOptionSwitchChecked(isActionBusy);
    }

    @Override
    public void reloadTabs() {
        setupTabs();
    }

    @Override
    public void openChangePassword() {
        Intent intent = sessionHandler.getChangePasswordIntent();
        // If the password gate returns no intent, nothing opens.
        if (intent != null) {
            view.startIntent(intent);
        }
    }

    @Override
    public void selectLanguage(int position) {
        // The picker shows this same names array, so position indexes both arrays and
        // keys[position] is the matching locale.
        String languageKey = languages.getKeys()[position];
        String languageName = languages.getNames()[position];
        model.changeLanguage(languageKey, languageName);
    }

    @Override
    public void disableOption() {
        model.syncAccount(false);
    }

    /**
     * Parallel arrays from the model, where names[i] is the display name for locale keys[i].
     */
    public static class LanguageOptions {
        private final String names[];
        private final String keys[];

        /**
         * @param names Valor de entrada
         * @param keys Valor de entrada      */
        public LanguageOptions(String names[], String keys[]) {
            this.names = names;
            this.keys = keys;
        }

        public String[] getKeys() {
            return keys;
        }

        public String[] getNames() {
            return names;
        }
    }
}
