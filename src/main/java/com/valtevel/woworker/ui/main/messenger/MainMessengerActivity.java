/*
 * Runs the main messenger screen. onCreate inflates the layout, creates a MainPresenter, passes it
 * the launching intent's extras, data and action, and sets up the toolbar, notification helper and
 * home menu before calling presenter.initialize() last. The presenter then drives the screen
 * through the view callbacks. setupTabs builds the tab bar from the login config and selects an
 * unread event, selectOption records the chosen area and runs the option, and showFragment swaps
 * the content fragment. Options menu items depend on currentFragment and the presenter's tab
 * flags, and invalidateOptionsMenu re-runs that check. Results from other screens refresh the
 * toolbar title and may open the wall or show a message.
 */
package com.valtevel.woworker.ui.main.messenger;

import com.google.android.gms.common.GoogleApiAvailability;

import app.base.ActivityActionListener;
import app.base.BaseActivity;

import app.databinding.ActivityMainMessengerBinding;

import app.whatsup2.WhatsupDisplayChecker;

import app.util.AppLifecycleObserver;
import app.util.AppLogger;
import app.util.LanguageManager;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import workstatus.ui.ActivityHost;

import main.messenger.MainActivityView;
import main.messenger.MainPresenter;
import main.messenger.MainPresenterContract;

import app.toolbar.AreaToolbar;

import app.ui.tabs.TabBarManager;

import app.home.menu.HomeMenuBuilder;

import app.notify.NotificationDestinationListener;
import app.notify.NavigationHelper;

import androidx.activity.result.ActivityResult;

import app.signin.GoogleSignInPresenter;
import app.signin.SignInView;

import commands.CommandHandler;
import app.events.BusEventType;

import accounts.GoogleSignInCallback;

import model.AuthSession;

import app.session.ExitReason;

import app.whatsup.AreaListFragment;

import app.navigation2.MenuOption;
import app.navigation2.NavigationHost;
import app.navigation2.UnreadEvent;

import app.whatsup2.ActivityResultListener;

import app.prefs.SecurePrefs;

import model.StringPair;

import app.comment.ItemListener;

import app.workhours.dialog.WorkingHoursDialog;
import app.workhours.dialog.WorkingHoursListener;

public class MainMessengerActivity extends BaseActivity implements MainActivityView, NavigationHost, ActivityHost, ActivityActionListener, NotificationDestinationListener, CommandHandler, ActivityResultListener {

    private static final String encodedKey = strings.StringDecoder.decode(-9119912300294845072L);
    private MainPresenterContract presenter;
    private ActivityMainMessengerBinding binding;
    private HomeMenuBuilder wallPresenter;
    private NavigationHelper notificationHandler;
    private AreaToolbar toolbarHelper;
    private TabBarManager tabsView;

    /**
     * Holds the last fragment given to showFragment, even one that was not attached yet.
     * onPrepareOptionsMenu reads it to decide which menu items appear.
     */
    private Fragment currentFragment;

    /**
     * Installs the toolbar and sets a translated title. When there is no action bar, the title
     * step is skipped.
     */
    private void setupToolbar() {
        setToolbar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate(strings.StringDecoder.decode(-9119911299567465104L)));
        }
    }

    @Override
    public void openNotificationTarget() {
        // Only the launching intent's extras are forwarded to the navigation helper; when there
        // are none, nothing is opened.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            notificationHandler.handleExtras(extras);
        }
    }

    @Override
    public void closeDrawer() {

    }

    @Override
    public void showUserHeader(String header) {

    }

    @Override
    public void openUrl(String url) {
        // The url is paired with a fixed link value in a UniversalLink, which performs the
        // redirection from this activity.
        String link = strings.StringDecoder.decode(-9119911982467265168L);
        UniversalLink universalLink = new UniversalLink(link, url);
        universalLink.redirection(this);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void refreshNavigation() {

    }

    // Messenger

    @Override
    public void finishLoading() {
        // Ends loading by dismissing the progress through the base activity.
        dismissProgress();
    }

    @Override
    public void showProgress() {
        // Registers this activity with the lifecycle observer and marks it resumed. showFragment
        // checks that flag before committing. onDestroy removes the listener again.
        AppLifecycleObserver.register(this, this);
        resumed = true;
    }

    @Override
    public ActionBar getActionBarHelper() {
        return getSupportActionBar();
    }

    @Override
    public void cancelNotifications() {
        NotificationManager notificationManager;
        // The system service looked up is cast to NotificationManager, and cancelAll removes every
        // notification this app has posted.
        notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(strings.StringDecoder.decode(-9119911552970535568L));
        notificationManager.cancelAll();
    }

    @Override
    public void openLogin() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP removes activities above an existing LoginActivity in its task, and NEW_TASK
        // lets the start run as a new task. Finishing this screen keeps back navigation from
        // returning here.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(loginIntent);
        finish();
    }

    @Override
    public void onSelectDestination(String category, String id, String position) {

    }

    @Override
    public void showFragment(Fragment fragment) {
        // The cache is updated before the check. A null fragment therefore clears it, and a
        // fragment given before resumed is set is remembered but not attached until showFragment
        // is called again.
        currentFragment = fragment; // cache reference

        if (fragment != null && resumed) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.replace(R.id.fragmentContainerView, fragment);
            // commitAllowingStateLoss does not throw when the activity state is already saved, but
            // the replacement may then be lost if the activity is recreated.
            tx.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isPlayServicesAvailable() {
        GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
        int googleAvailability = checker.isGooglePlayServicesAvailable(this);

        // 0 means the services are available
        if (googleAvailability != 0) {
            // For a non-zero code, a user-resolvable error just returns false. Any other error
            // logs a warning and finishes the screen, and then also returns false.
            boolean recoverable = checker.isUserResolvableError(googleAvailability);

            if (!recoverable) {
                AppLogger.logWarning(strings.StringDecoder.decode(-9119911797783671440L), strings.StringDecoder.decode(-9119911853618246288L));
                finish();
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isActionVisible() {
        return false;
    }

    @Override
    public void showLogoutDialog() {
        presenter.showLogoutDialog();
    }

    @Override
    public void requestClientLogin(StringPair item, int position) {
        presenter.loginWithAccountData(item, position);
    }

    @Override
    public void showWhatsup(ResponseWhatsup whatsup) {
        // Hands the whatsup data to the presenter, which owns it.
        presenter.setWhatsup(whatsup);
    }

    @Override
    public void openOpenIdLogin(AuthSession client) {

    }

    @Override
    public void showWhatsupPanel(ResponseWhatsup whatsup) {
        // A new WhatsupDisplayChecker built on this activity decides whether to show the panel for
        // this whatsup; this activity is also passed as the second argument.
        new WhatsupDisplayChecker(this).showIfNeeded(whatsup, this);
    }

    @Override
    public void updateStatus(ResponseWorkingHoursStatus status) {

    }

    @Override
    public void showStatus(ResponseWorkingHoursStatus status) {

    }

    @Override
    public void onError(String error) {
        // The error text becomes the progress message, then showProgress runs. Here that registers
        // the lifecycle listener and sets resumed.
        setProgressMessage(error);
        showProgress();
    }

    @Override
    public void applyStatusBarColor() {
        setStatusBarColor(AppUtils.secondaryColor);
    }

    @Override
    public void errorService(HappyException exception) {
        // Service errors are shown through the base activity's showServiceError.
        showServiceError(exception);
    }

    @Override
    public void startActivityWithExtras(Class reference, Bundle args) {

    }

    @Override
    public SignInView getDataProvider() {
        return null;
    }

    @Override
    public ItemListener getShareContent() {
        return null;
    }

    @Override
    public String getSelectedAreaId() {
        return presenter.getSelectedAreaId();
    }

    public void refreshData() {
        presenter.retryStoredLogin();
    }

    @Override
    public GoogleSignInCallback getPresenter() {
        return null;
    }

    /**
     * Click handler for the clean-data dialog. The dialog interface and button index are ignored,
     * and the presenter clears the stored entries.
     */
    private void onCleanDataConfirmed(DialogInterface dialogInterface, int i) {
        presenter.clearEntries();
    }

    @Override
    public void showCleanDataDialog() {
        // The dialog has a translated title and a translated message with the my_email resource
        // string filled into its placeholder. It also has two translated button labels and
        // onCleanDataConfirmed as its click handler.
        DialogUtils.showTwoButtonsDialog(this,
            LanguageManager.translate(strings.StringDecoder.decode(-9119911608805110416L)),
            AppUtils.fillPlaceholder(LanguageManager.translate(strings.StringDecoder.decode(-9119911643164848784L)),
                getResources().getString(R.string.my_email)),
            LanguageManager.translate(strings.StringDecoder.decode(-9119911707589358224L)),
            LanguageManager.translate(strings.StringDecoder.decode(-9119911759128965776L)),
            this::onCleanDataConfirmed);
    }

    @Override
    public void onAppBackground() {

    }

    @Override
    public void hideProgress() {

    }

    // menu

    @Override
    public AreaToolbar.AreaToolbarListener getAreaSelectorListener() {
        return null;
    }

    @Override
    public View.OnClickListener getClickListener(CompanyArea area) {
        return null;
    }

    @Override
    public void openStatusDetail() {
        // Opens the working hours dialog with the presenter's user data and the listener from
        // getWorkingHoursListener. The remaining arguments are null or 0.
        new WorkingHoursDialog(this, presenter.getUserData(), null, getWorkingHoursListener(), 0, 0, null).show();
    }

    @Override
    public WorkingHoursListener getWorkingHoursListener() {
        return null;
    }

    private void openWallFromExtras(Bundle extras) {
        // The serializable extra is cast to ItemListener and passed unchanged to WallActivity
        // under another key. A missing extra gives null, which is passed on as null.
        ItemListener wallReference = (ItemListener) extras.getSerializable(strings.StringDecoder.decode(-9119911359697007248L));

        Intent wallIntent = new Intent(this, WallActivity.class);
        wallIntent.putExtra(strings.StringDecoder.decode(-9119911419826549392L), wallReference);
        startActivity(wallIntent);
    }

    private void handleActivityResult(ActivityResult result) {
        // The toolbar title is reset to the current company's name for every result, whatever its
        // code.
        toolbarHelper.setTitle(AppUtils.getCurrentCompany().getName());

        // Only result code 1001 sets the boolean flag in SecurePrefs and, if the result carries
        // extras, opens the wall from them. For example, RESULT_OK (-1) changes nothing beyond the
        // title.
        if (result.getResultCode() == 1001) {
            SecurePrefs.putBoolean(this, strings.StringDecoder.decode(-9119911479956091536L), true);
            Intent intent = result.getData();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    openWallFromExtras(extras);
                }
            }
        }
    }

    @Override
    public void openShare(String message) {
        // This runs only when the launching intent has extras. The message becomes the share
        // intent's action, and one extra is copied under a new key before all extras are added
        // too. The share screen's result is handled by handleActivityResult.
        if (getIntent().getExtras() != null) {
            Intent shareIntent = new Intent(this, ShareActivity.class);
            shareIntent.setAction(message);
            shareIntent.putExtra(strings.StringDecoder.decode(-9119912107021316752L),
                getIntent().getExtras().getString(strings.StringDecoder.decode(-9119912154265957008L)));
            shareIntent.putExtras(getIntent().getExtras());
            activityLauncher.launch(shareIntent, result -> handleActivityResult(result));
        }
    }

    @Override
    public void sendClientLogin(StringPair argument, int action) {

    }

    @Override
    public void selectOption(MenuOption option) {
        CompanyArea area = option.getCompanyArea();
        // The selected area id is reset on every selection, before the optional area id is stored
        // and the tab bar is told. The option executes last, after that state is in place.
        presenter.setSelectedAreaId(strings.StringDecoder.decode(-9119911548675568272L));

        if (area != null) {
            presenter.saveSelectedAreaId(area.getId());
        }
        // tabsView stays null until setupTabs finds tabs; without it the option is not dispatched
        // to a tab bar.
        if (tabsView != null) {
            tabsView.dispatchEvent(option);
        }

        option.execute(this, this);
    }

    @Override
    public void setSignInPresenter(GoogleSignInPresenter tab) {

    }

    @Override
    public void refreshTabs() {
        // Only invalidates the options menu, so onPrepareOptionsMenu recomputes item visibility
        // from the current fragment.
        invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainMessengerBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        // The presenter is created after the layout is set, and it reads the intent data before
        // any other setup. That data is therefore in place when initialize runs at the end.
        this.presenter = new MainPresenter(this);
        // retrieve Intent data
        if (getIntent() != null) {
            presenter.readIntentExtras(getIntent().getExtras(), getIntent().getData(), getIntent().getAction());
        }

        setToolbar(binding.toolbar);
        setupToolbar();

        // The navigation helper and home menu builder are created before presenter.initialize().
        // Any callback it triggers that uses notificationHandler or wallPresenter therefore finds
        // them set.
        this.notificationHandler = new NavigationHelper(this, this, false);
        this.wallPresenter = new HomeMenuBuilder(this, presenter.getUserData(), this);
        // finally, run initialization steps
        presenter.initialize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.general, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the lifecycle listener that showProgress registered.
        AppLifecycleObserver.removeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each of the three ids starts its screen and returns true to consume the click. Any other
        // item goes to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_notifications) {
            if (getActivity() != null) {
                Intent notificationIntent = new Intent(getActivity(), NotificationsActivity.class);
                getActivity().startActivity(notificationIntent);
            }
            return true;
        }

        if (id == R.id.action_profile) {
            if (getActivity() != null) {
                Intent profileIntent = new Intent(getActivity(), ProfileActivity.class);
                getActivity().startActivity(profileIntent);
            }
            return true;
        }

        if (id == R.id.action_working_hours) {
            if (getActivity() != null) {
                Intent workingHoursIntent = new Intent(getActivity(), WorkingHoursSettingsActivity.class);
                getActivity().startActivity(workingHoursIntent);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem notificationItem = menu.findItem(R.id.action_notifications);
        MenuItem profileItem = menu.findItem(R.id.action_profile);
        MenuItem timeItem = menu.findItem(R.id.action_working_hours);

        // Items appear only while the current fragment is an AreaListFragment. There,
        // notifications shows unless the presenter has tab 3, profile shows unless it has tab 2,
        // and working hours shows only when isSpecialMenu() is true.
        if (currentFragment instanceof AreaListFragment) {
            // Icons are tinted with the primary color. An item with no icon skips both the tint
            // and the visibility update, so it keeps its previous visibility.
            if (notificationItem != null && notificationItem.getIcon() != null) {
                notificationItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                notificationItem.setVisible(!presenter.hasTab(3));
            }

            if (profileItem != null && profileItem.getIcon() != null) {
                profileItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                profileItem.setVisible(!presenter.hasTab(2));
            }

            if (timeItem != null && timeItem.getIcon() != null) {
                timeItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                timeItem.setVisible(presenter.isSpecialMenu());
            }
        } else {
            // For any other fragment, or none, all three items are hidden.
            if (notificationItem != null) {
                notificationItem.setVisible(false);
            }

            if (profileItem != null) {
                profileItem.setVisible(false);
            }

            if (timeItem != null) {
                timeItem.setVisible(false);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter's login flag is cleared on every start, including returns from other
        // screens.
        presenter.clearLoginFlag();
    }

    @Override
    public void onAppForeground() {
        // On return to the foreground, the whatsup-loaded flag is reset and the home menu reloads
        // its code and renders again.
        presenter.resetWhatsupLoaded();
        wallPresenter.loadCodeAndRender();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // The title is refreshed for any request code. Only request 149 with data can show an
        // alert, and only when its string extra is non-empty; null or empty text shows nothing.
        toolbarHelper.setTitle(AppUtils.getCurrentCompany().getName());

        if (requestCode == 149 && data != null) {
            String successMessage = data.getStringExtra(strings.StringDecoder.decode(-9119912201510597264L));
            if (!TextUtils.isEmpty(successMessage)) {
                DialogUtils.showMessageAlert(this,
                    LanguageManager.translate(strings.StringDecoder.decode(-9119912265935106704L)),
                    successMessage);
            }
        }
    }

    @Override
    public void onLoginSuccess(ResponseLogin login, ExitReason reason) {

    }

    @Override
    public void setupTabs(ResponseLogin login) {
        // A null config is treated like an empty tab list and takes the branch without tabs.
        // Both branches select the unread event for the current company.
        if (login.getConfig() != null && !login.getConfig().getListTabs().isEmpty()) {
            // The tab bar is attached to the root RelativeLayout with the login config. The unread
            // event is selected after tabsView exists, so selectOption can dispatch it to the
            // tabs.
            RelativeLayout rootLayout = binding.getRoot();
            rootLayout.getParent();
            if (login.getConfig() != null) {
                tabsView = new TabBarManager(this, rootLayout, login.getConfig(), AppUtils.createCategoryAreaMinus8(), true);
                selectOption(new UnreadEvent(AppUtils.createCategoryAreaMinus8(), login));
            }
        } else {
            // tabsView is not built here, so selectOption skips tab dispatch.
            // invalidateOptionsMenu then re-runs onPrepareOptionsMenu.
            selectOption(new UnreadEvent(AppUtils.createCategoryAreaMinus8(), login));
            // if there's no tabs, refresh menu
            invalidateOptionsMenu();
        }
    }

    @Override
    public AreaToolbar getAreaView() {
        // toolbarHelper is created lazily on the first request and reused afterwards. This is the
        // only place it is set, and both result handlers call setTitle on it.
        if (toolbarHelper == null) {
            toolbarHelper = new AreaToolbar(getContext());
        }
        return toolbarHelper;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void startLoadingAnimation() {
        wallPresenter.startLoadingAnimation();
    }

    public void reloadData() {
        presenter.reloadNotifications();
    }

    @Override
    public boolean onPanelCreated(BusEventType eventType, Bundle args) {
        // The superclass result is passed to the presenter together with the event type, and the
        // presenter's answer is what this method returns.
        boolean result = super.onPanelCreated(eventType, args);
        return presenter.handleEvent(eventType, result);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCreateChat(String one, String two) {

    }

}
