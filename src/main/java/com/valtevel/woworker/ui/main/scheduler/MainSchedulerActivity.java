/*
 * Main scheduler screen that serves as the view for a MainPresenter. It passes the starting intent
 * to the presenter and builds the toolbar and menu helpers, then lets the presenter drive it
 * through view callbacks: showing fragments, rebuilding the tab bar, updating badges and opening
 * dialogs. User choices from menu items, dialog buttons and tab options flow back to the
 * presenter. The shared field currentFragment decides which options-menu items are visible, and
 * tabsController is assigned only in refreshMenu, so every other use null-checks it. The activity
 * registers with ListenerRegistry in onStart and with AppLifecycleObserver in showLoading, and
 * removes itself from both in onDestroy.
 */
package com.valtevel.woworker.ui.main.scheduler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import app.base.ActivityActionListener;
import app.base.BaseActivity;

import app.databinding.MainSchedulerBinding;

import app.whatsup2.ActivityResultListener;
import app.whatsup2.WhatsupDisplayChecker;

import app.workhours.dialog.WorkingHoursDialog;
import app.workhours.dialog.WorkingHoursListener;

import app.util.AppLifecycleObserver;
import app.util.AppLogger;
import app.util.LanguageManager;

import accounts.GoogleSignInCallback;
import app.signin.GoogleSignInPresenter;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.session.ExitReason;

import app.navigation2.LoginTabsUpdate;
import app.navigation2.MenuOption;
import app.navigation2.NavigationHost;

import app.main.HomeView;
import app.main.MainPresenter;
import app.main.MainPresenterContract;

import app.events2.Listener;
import app.events2.ListenerRegistry;

import app.prefs.SecurePrefs;

import app.home.menu.HomeMenuBuilder;

import app.ui.tabs.TabBarManager;

import app.signin.SignInView;

import app.toolbar.AreaToolbar;

import app.notify.NotificationDestinationListener;
import app.notify.NavigationHelper;

import commands.CommandHandler;
import app.events.BusEventType;

import androidx.activity.result.ActivityResult;

import model.AuthSession;

import workstatus.ui.ActivityHost;

import model.StringPair;

import app.comment.ItemListener;

import workinghours.WorkingHoursTabsFragment;

public class MainSchedulerActivity extends BaseActivity implements HomeView, WorkingHoursListener, NavigationHost,
        ActivityHost, ActivityActionListener, NotificationDestinationListener, CommandHandler, ActivityResultListener, Listener {
    /**
     * Log tag used for the unsupported-device warning in isPlayServicesAvailable.
     */
    private final String tag = "MainScheduler";
    private MainSchedulerBinding binding;
    /**
     * Builds and updates the user menu; it is created in onCreate before presenter.initialize,
     * because callbacks such as startLoadingAnimation and updateAlertBadge dereference it.
     */
    private HomeMenuBuilder userController;
    private Menu optionsMenu;
    /**
     * Last fragment passed to showFragment, kept even when no transaction was committed;
     * onPrepareOptionsMenu reads it to pick the visible items.
     */
    private Fragment currentFragment;
    private NavigationHelper notificationHandler;
    private MainPresenterContract presenter;
    /**
     * Stays null until refreshMenu receives a config with at least one tab.
     */
    private TabBarManager tabsController;
    /**
     * Created lazily by getAreaView and reused after that; onShareResult sets its title.
     */
    private AreaToolbar toolbarController;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainSchedulerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter is created first because the intent data goes straight to it;
        // presenter.initialize runs only after every helper below exists.
        presenter = new MainPresenter(this);
        if (getIntent() != null) {
            // Extras, data and action are passed as they are, so any of them may be null.
            presenter.onIntentReceived(getIntent().getExtras(), getIntent().getData(), getIntent().getAction());
        }
        // The toolbar must be the support action bar before setupToolbar reads getSupportActionBar
        // to set the title.
        setSupportActionBar(binding.toolbar);
        setupToolbar(LanguageManager.translate("SCHEDULE_REGISTRY"));
        notificationHandler = new NavigationHelper(this, this, false);
        userController = new HomeMenuBuilder(this, presenter.getUserData(), this);
        presenter.initialize();
    }

    /**
     * Positive button of the password-expiration dialog; the dialog and button index are ignored.
     */
    private void onPasswordRenew(final DialogInterface dialog, final int which) {
        presenter.openChangePassword();
    }

    /**
     * Negative button of the password-expiration dialog; the presenter records the expiration
     * instead of opening the change screen.
     */
    private void onPasswordSkip(final DialogInterface dialog, final int which) {
        presenter.storePasswordExpiration();
    }

    /**
     * Confirm button of the clean-data dialog; only this button is given a listener in
     * showCleanDataDialog.
     */
    private void onCleanCacheConfirm(final DialogInterface dialog, final int which) {
        presenter.onClearData();
    }

    /**
     * Reads the serialized item stored under "share_content" and passes it, under the same key, to
     * WallActivity.
     */
    private void openShared(final Bundle textBundle) {
        final ItemListener item = (ItemListener) textBundle.getSerializable("share_content");
        final Intent sharedIntent = new Intent(this, WallActivity.class);
        sharedIntent.putExtra("share_content", item);
        startActivity(sharedIntent);
    }

    /**
     * Receives the result of the ShareActivity launched in openShare. The title is reset for every
     * result code, while the consumed flag is written for code 1001 even when no data comes back.
     */
    private void onShareResult(final ActivityResult result) {
        toolbarController.setTitle(AppUtils.createCategoryAreaMinus8().getName());
        // 1001: the share screen finished with content to show on the wall
        if (result.getResultCode() == 1001) {
            SecurePrefs.putBoolean(this, "intent_consumed", true);
            final Intent userIntent = result.getData();
            if (userIntent != null) {
                final Bundle extras = userIntent.getExtras();
                if (extras != null) {
                    openShared(extras);
                }
            }
        }
    }

    @Override
    public void requestClientLogin(final StringPair item, final int position) {
        presenter.requestClientLogin(item, position);
    }

    @Override
    public boolean onPanelCreated(final BusEventType type, final Bundle data) {
        boolean consumed = super.onPanelCreated(type, data);
        consumed = presenter.onStateChanged(type, consumed);
        return consumed;
    }

    @Override
    public void openNotificationTarget() {
        // Notification extras from the starting intent are handled again on every call.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            notificationHandler.handleExtras(extras);
        }
    }

    @Override
    public void setAlertsVisible(final boolean visible) {
        // Ignored until refreshMenu has built a tab bar.
        if (tabsController != null) {
            tabsController.setNotifyVisible(visible);
        }
    }

    @Override
    public void showLoading() {
        // Registers for app foreground and background callbacks and sets the inherited resumed
        // flag, which showFragment needs before it commits a transaction.
        AppLifecycleObserver.register(this, this);
        resumed = true;
    }

    @Override
    public void startActivityWithExtras(final Class clazz, final Bundle bundle) {
        // With a null bundle the target screen starts with no extras.
        final Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showLogoutDialog() {
        presenter.showLogoutDialog();
    }

    @Override
    public void openDeepLink(final String route) {
        // A UniversalLink built from a fixed base address and the route performs the redirection
        // from this activity.
        new UniversalLink("https://portal.example", route).redirection(this);
    }

    @Override
    public ActionBar getActionBarHelper() {
        return getSupportActionBar();
    }

    @Override
    public void updateLoginUser(final ResponseLogin user) {
        // The status bar is recolored before the user menu receives the new login data.
        setStatusBarColor(AppUtils.tertiaryColor);
        userController.setLogin(user);
    }

    public void refreshData() {
        // refreshData, startLoad and reloadData each ask the presenter for a different login path:
        // public, basic and no login.
        presenter.onPublicLoginRequested();
    }

    @Override
    public void onSelectDestination(final String category, final String id, final String position) {

    }

    public void onWhatsupUpdate(final ResponseWhatsup whatsup) {
        // Only stores the data; showWhatsup decides on display through WhatsupDisplayChecker.
        presenter.setWhatsup(whatsup);
    }

    @Override
    public void showWhatsup(final ResponseWhatsup data) {
        new WhatsupDisplayChecker(this).showIfNeeded(data, this);
    }

    @Override
    public void onLoginSuccess(final ResponseLogin data, final ExitReason result) {

    }

    @Override
    public void setSignInPresenter(final GoogleSignInPresenter result) {

    }

    @Override
    public void showAlertCount(final int count) {
        // A count that arrives before the tab bar exists is dropped.
        if (tabsController != null) {
            tabsController.setUnreadCount(count);
        }
    }

    @Override
    public void openOpenIdLogin(final AuthSession state) {

    }

    @Override
    public void onFirstEvent() {
        // onFirstEvent refreshes alerts, while onSecondEvent requests them again through the
        // presenter.
        presenter.onRefreshAlerts();
    }

    public CompanyArea getCompanyArea() {
        // Returns the area from the AppUtils factory on each call; refreshMenu hands it to
        // TabBarManager.
        return AppUtils.createAreaFour();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        // Item visibility is not set here; it is decided in onPrepareOptionsMenu, which runs again
        // after each invalidateOptionsMenu.
        optionsMenu = menu;
        inflater.inflate(R.menu.scheduler_menu, menu);
        return true;
    }

    public void startLoad() {
        presenter.onBasicLoginRequested();
    }

    @Override
    public void onError(final String title) {
        // The title is shown as the progress message, so an error appears in the progress view and
        // not in a dialog.
        setProgressMessage(title);
        showProgress();
    }

    @Override
    public void updateAlertBadge(final boolean show, final int totalAlerts) {
        userController.updateBadge(show, totalAlerts);
    }

    @Override
    public void applyStatusBarColor() {
        setStatusBarColor(AppUtils.tertiaryColor);
    }

    @Override
    public ItemListener getShareContent() {
        return null;
    }

    @Override
    public GoogleSignInCallback getPresenter() {
        return null;
    }

    @Override
    public boolean isPlayServicesAvailable() {
        final GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
        final int resultCode = checker.isGooglePlayServicesAvailable(this);
        // Any code but SUCCESS means Play services are unavailable; if the error cannot be resolved by
        // the user the screen closes, and either way false is returned.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (!checker.isUserResolvableError(resultCode)) {
                AppLogger.logWarning(tag, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void startLoadingAnimation() {
        userController.startLoadingAnimation();
    }

    @Override
    public void reloadTabs() {
        // Invalidating the menu makes onPrepareOptionsMenu recompute item visibility for the
        // current fragment and tabs.
        invalidateOptionsMenu();
    }

    @Override
    public View.OnClickListener getClickListener(final CompanyArea area) {
        return null;
    }

    @Override
    public void onAppBackground() {

    }

    @Override
    public void openShare(final String btnAction) {
        // Nothing happens when the starting intent has no extras. Otherwise the button action
        // becomes the intent action, every original extra is copied, and the result goes to
        // onShareResult.
        if (getIntent().getExtras() != null) {
            final Intent exists = new Intent(this, ShareActivity.class);
            exists.setAction(btnAction);
            exists.putExtra("share_type", getIntent().getExtras().getString("share_type"));
            exists.putExtras(getIntent().getExtras());
            resultLauncher.launch(exists, result -> onShareResult(result));
        }
    }

    @Override
    public void selectOption(final MenuOption item) {
        final CompanyArea area = item.getCompanyArea();
        // The selected area id is cleared before every selection, including ones with no area.
        presenter.setSelectedAreaId("");
        if (area != null) {
            presenter.saveSelectedAreaId(area.getId());
        }
        if (tabsController != null) {
            tabsController.dispatchEvent(item);
        }
        item.execute(this, this);
    }

    public void reloadData() {
        presenter.onNoLogin();
    }

    @Override
    public void openChangePassword() {
        // Opened when the presenter handles the Renew button of the password dialog.
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @Override
    public void onSecondEvent() {
        presenter.onAlertsRequested();
    }

    @Override
    public void refreshNavigation() {

    }

    @Override
    public AreaToolbar.AreaToolbarListener getAreaSelectorListener() {
        return null;
    }

    @Override
    public AreaToolbar getAreaView() {
        // The first call creates the toolbar and later calls return the same instance.
        if (toolbarController == null) {
            toolbarController = new AreaToolbar(getContext());
        }
        return toolbarController;
    }

    @Override
    public void refreshMenu(final ResponseLogin tabData) {
        // A missing config or an empty tab list skips the tab bar and only refreshes the options
        // menu.
        if (tabData.getConfig() != null && !tabData.getConfig().getListTabs().isEmpty()) {
            final RelativeLayout drawerLayout = binding.getRoot();
            drawerLayout.getParent();
            if (tabData.getConfig() != null) {
                tabsController = new TabBarManager(this, drawerLayout, tabData.getConfig(), getCompanyArea(), true);
                selectOption(new LoginTabsUpdate(tabData));
            }
        } else {
            selectOption(new LoginTabsUpdate(tabData));
            invalidateOptionsMenu();
        }
    }

    @Override
    public void errorService(final HappyException error) {
        handleError(error);
    }

    @Override
    public void showPasswordWarning(final String error) {
        // The error text is the body; Renew leads to the change-password screen through the
        // presenter, and No records the expiration.
        DialogUtils.showTwoListenersDialog(this, LanguageManager.translate("PASSWORD_EXPIRATION"), error, LanguageManager.translate("RENEW"), LanguageManager.translate("NO"), (dialog, which) -> {
            onPasswordRenew(dialog, which);
        }, (dialog, which) -> {
            onPasswordSkip(dialog, which);
        });
    }

    @Override
    public void showCleanDataDialog() {
        // The business name resource fills the placeholder in the translated message; the second
        // button has no listener.
        DialogUtils.showTwoButtonsDialog(this, LanguageManager.translate("WARNING"), AppUtils.fillPlaceholder(LanguageManager.translate("MSG_CLEAN_DATA"), getResources().getString(R.string.syscfg_nbusiness_name)), LanguageManager.translate("CLEAN_CACHE"), LanguageManager.translate("CONTINUE"), (dialog, which) -> {
            onCleanCacheConfirm(dialog, which);
        });
    }

    @Override
    public void openLogin() {
        final Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onStatusLoaded(final ResponseWorkingHoursStatus success) {

    }

    @Override
    public void showStatus(final ResponseWorkingHoursStatus success) {

    }

    @Override
    public boolean isActionVisible() {
        return false;
    }

    @Override
    public void sendClientLogin(final StringPair item, final int position) {

    }

    @Override
    public String getSelectedAreaId() {
        return null;
    }

    @Override
    public void updateStatus(final ResponseWorkingHoursStatus result) {

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_scheduler_notifications) {
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), NotificationsActivity.class));
            }
            return true;
        } else if (item.getItemId() == R.id.menu_scheduler_profile) {
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), ProfileActivity.class));
            }
            return true;
        } else if (item.getItemId() == R.id.menu_scheduler_settings) {
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), WorkingHoursSettingsActivity.class));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void showUserHeader(final String header) {

    }

    @Override
    public void cancelNotifications() {
        // Cancels every notification this app has posted.
        final NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    @Override
    public void onAppForeground() {
        presenter.resetWhatsupLoaded();
        userController.loadCodeAndRender();
    }

    @Override
    public void closeDrawer() {

    }

    @Override
    public void showFragment(final Fragment fragment) {
        currentFragment = fragment;
        if (currentFragment != null && fragment != null && resumed) {
            final FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.replace(R.id.main_fragment_frame, fragment);
            fm.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDialogClosed() {

    }

    @Override
    public void onCreateChat(final String callback, final String tag) {

    }

    @Override
    public void onActivityResult(final int requestCode, final Intent data) {
        // 149: a post was created and may carry a condition message to show
        if (requestCode == 149 && data != null) {
            // A missing or empty condition message shows no alert.
            final String result = data.getStringExtra("post_condition");
            if (!TextUtils.isEmpty(result)) {
                DialogUtils.showMessageAlert(this, LanguageManager.translate("WARNING"), result);
            }
        }
    }

    public void setupToolbar(final String name) {
        // Re-attaches the toolbar and, when an action bar exists, sets its translated schedule
        // title.
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate("SCHEDULE_REGISTRY"));
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void openStatusDetail() {
        // Opens the working-hours dialog for the presenter's user data, with this activity as its
        // listener.
        new WorkingHoursDialog(this, presenter.getUserData(), null, this, 0, 0, null).show();
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public WorkingHoursListener getWorkingHoursListener() {
        return this;
    }

    @Override
    public SignInView getDataProvider() {
        return null;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem alert = menu.findItem(R.id.menu_scheduler_notifications);
        final MenuItem profile = menu.findItem(R.id.menu_scheduler_profile);
        final MenuItem settings = menu.findItem(R.id.menu_scheduler_settings);
        if (currentFragment instanceof WorkingHoursTabsFragment) {
            if (alert != null && alert.getIcon() != null) {
                alert.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                alert.setVisible(!presenter.hasTab(3));
            }
            if (profile != null && profile.getIcon() != null) {
                profile.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                profile.setVisible(!presenter.hasTab(2));
            }
            if (settings != null && settings.getIcon() != null) {
                settings.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                settings.setVisible(presenter.isMenuLayout());
            }
        } else {
            if (alert != null) {
                alert.setVisible(false);
            }
            if (profile != null) {
                profile.setVisible(false);
            }
            if (settings != null) {
                settings.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from both listener lists it joined during its lifetime.
        super.onDestroy();
        AppLifecycleObserver.removeListener(this);
        ListenerRegistry.unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens on every start, before the presenter is told the intent has been
        // handled.
        ListenerRegistry.register(this);
        presenter.onIntentHandled();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause clears the presenter's pending-login flag.
        presenter.updateLoginPending(false);
    }

}
