/*
 * Runs the main screen: a left navigation drawer, an area tab bar and one fragment container, all
 * driven by MainPresenter, which this activity serves as view. onCreate builds the binding,
 * presenter, notification helper and header builder, reads the launch intent into the presenter
 * and then calls initialize. After that, the presenter calls back into the view methods here to
 * set up the drawer, menu, areas, status, badges and dialogs. Screen changes go through
 * selectOption, which stores the area id in the presenter, highlights the drawer entry, informs
 * the tab bar and executes the option. Results from launched screens come back through
 * activityLauncher callbacks or onActivityResult and are passed on to the presenter.
 */
package com.valtevel.woworker.ui.main.navigation;

import com.valtevel.woworker.R;
import com.google.android.gms.common.GoogleApiAvailability;

import com.google.android.gms.tasks.Task;

import app.base.ActivityActionListener;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.view.BaseView;

import app.databinding.MainLeftBinding;

import app.drawer.DrawerListenerAdapter;

import app.events2.Listener;
import app.events2.ListenerRegistry;

import app.home.menu.HomeMenuBuilder;

import app.navigation2.AreaEvent;
import app.navigation2.DefaultAreaRequest;
import app.navigation2.MenuOption;
import app.navigation2.NavigationHost;

import app.session.ExitReason;
import app.session.SessionListener;

import accounts.GoogleSignInCallback;
import app.signin.GoogleSignInPresenter;

import app.ui.tabs.TabBarManager;

import app.util.AppLifecycleObserver;
import app.util.AppLogger;
import app.media.ImageLoader;
import app.util.ImageUrls;
import app.util.LanguageManager;
import app.util.ShortcutHelper;

import app.whatsup2.WhatsupDisplayChecker;
import app.whatsup2.ActivityResultListener;

import app.workhours.dialog.WorkingHoursDialog;
import app.workhours.dialog.WorkingHoursListener;

import app.MainPresenter;
import app.ExtendedMainView;
import app.signin.SignInView;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.dialogs.DialogUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.login.open_id.OpenIDLoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import workstatus.ui.ActivityHost;

import model.StringPair;

import strings.StringDecoder;

import app.comment.ItemListener;

import app.toolbar.AreaToolbar;

import app.notify.NavigationHelper;
import app.notify.NotificationDestinationListener;

import androidx.activity.result.ActivityResult;

import app.events.BusEventType;
import commands.CommandHandler;

import decoration.DecorationHelper;

import app.menu.area.AreaMenuManager;

import container.ContainerFragment;

import app.externalcontent.WebContentFragment;

import model.AuthSession;

import app.session.IntCallback;

/**
 * Implements many callback interfaces so that this one object can be handed as listener to the
 * presenter, sign-in, notification, working-hours and lifecycle helpers. That is why several
 * getters below simply return this.
 */
public class MainLeftActivity extends BaseActivity implements ExtendedMainView, NavigationView.OnNavigationItemSelectedListener, NavigationHost,
        SignInView, IntCallback, GoogleSignInCallback, ActivityHost, BaseView, Listener, NotificationDestinationListener,
        WorkingHoursListener, CommandHandler, SessionListener, ActivityResultListener, ActivityActionListener {
    private static final String TAG = StringDecoder.decode(-9119915774923387536L);

    /**
     * Created in onCreate before anything else and never replaced; almost every method reads user
     * data, whatsup data or area ids from it.
     */
    private MainPresenter mainPresenter;
    private MainLeftBinding binding;
    /**
     * Built in onCreate from whatever user data the presenter held at that moment; it owns the
     * header status view, badge and drawer animations.
     */
    private HomeMenuBuilder headerManager;
    /**
     * The last fragment passed to showFragment. While it is null, back press finishes the
     * activity.
     */
    private Fragment currentFragment;
    /**
     * Created by setupDrawer. setupNavigationHeader dereferences it, so setupDrawer must run
     * before setupNavigationMenu or refreshDrawer.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Created by setupNavigationMenu. setupTabBar, showBadge, refreshNavigation and the area
     * selection methods dereference it, so the menu must be set up before them.
     */
    private AreaMenuManager areaMenuManager;
    /**
     * Item returned by the share screen. It is overwritten on every share result code 1001, with
     * null when the extra is absent, and read back by getShareContent.
     */
    private ItemListener selectedProfile;
    private NavigationHelper navigationHelper;
    /**
     * Replaced by each setupTabBar call and null before the first one. setAlertsVisible, showBadge
     * and selectOption use it without a check.
     */
    private TabBarManager tabBarManager;
    /**
     * Only assigned through setSignInPresenter; showGoogleLogin does nothing while it is null.
     */
    private GoogleSignInPresenter socialLoginHelper;
    /**
     * Created lazily by getAreaView. updateToolbar uses it directly, so getAreaView must have been
     * called first.
     */
    private AreaToolbar areaToolbar;

    /**
     * Builds a fresh TabBarManager over the content root from the current drawer area items and
     * the login config. When the presenter has no user data, the config is null. The previous
     * manager and its selection are dropped, which is why refreshNavigation reads the selected
     * position before calling this.
     */
    private void setupTabBar(boolean animate) {
        RelativeLayout tabContainer = binding.appBar.content.getRoot();
        tabContainer.getParent();
        ResponseLogin userData = mainPresenter.getUserData();
        Config config = userData != null ? userData.getConfig() : null;
        tabBarManager = new TabBarManager(this, tabContainer, config, areaMenuManager.getItems(), animate);
    }

    /**
     * Vertical gradient from the primary to the secondary app colour with square corners. A new
     * drawable is made on each call, so each header setup gets its own instance.
     */
    private GradientDrawable createHeaderBackground() {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{AppUtils.primaryColor, AppUtils.secondaryColor});
        drawable.setCornerRadius(0.0F);
        return drawable;
    }

    /**
     * Colours the drawer arrow, paints the drawer background, loads the optional menu image and
     * the company logo, then registers the header, footer and scroll containers with the
     * navigation view. login, its config and its company are dereferenced without checks, so all
     * three must be present.
     */
    private void setupNavigationHeader(ActionBarDrawerToggle toggle, ResponseLogin login) {
        toggle.getDrawerArrowDrawable().setColor(AppUtils.secondaryColor);
        GradientDrawable drawable = createHeaderBackground();
        binding.navView.setBackground(drawable);
        ImageView menuImage = (ImageView) binding.navView.findViewById(R.id.nav_menu_image);
        Decoration decoration = login.getConfig().getDecoration();
        // The menu image is shown only when a decoration exists and its menu image URL is
        // non-empty.
        if (decoration != null && !TextUtils.isEmpty(decoration.getMenuApp())) {
            ImageLoader.with(getApplicationContext()).load(decoration.getMenuApp()).into(menuImage);
            menuImage.setVisibility(View.VISIBLE);
        } else {
            menuImage.setImageDrawable(null);
            menuImage.setVisibility(View.GONE);
        }
        View logoView = binding.navView.findViewById(R.id.nav_header_logo);
        ImageLoader.getInstance(this).forView((ImageView) logoView).load(ImageUrls.build(login.getCompany().getLogoBn(), StringDecoder.decode(-9119912777036214928L)), true, true);
        LinearLayout headerLayout = (LinearLayout) binding.navView.findViewById(R.id.nav_header_layout);
        LinearLayout footerLayout = (LinearLayout) binding.navView.findViewById(R.id.nav_footer_layout);
        ScrollView scrollView = (ScrollView) binding.navView.findViewById(R.id.nav_scroll_view);
        binding.navView.setContainers(headerLayout, footerLayout, scrollView);
    }

    /**
     * The popup list mixes types. A CompanyArea is opened as an AreaEvent with the current user
     * data, an ExternalContent opens its own activity, and any other item is ignored.
     */
    private void onAreaListItemClick(ArrayList list, AdapterView parent, View view, int position, long id) {
        Object item = list.get(position);
        if (item instanceof CompanyArea) {
            CompanyArea area = (CompanyArea) list.get(position);
            ResponseLogin userData = mainPresenter.getUserData();
            selectOption(new AreaEvent(area, userData));
        } else if (item instanceof ExternalContent) {
            openExternalContent((ExternalContent) list.get(position));
        }
    }

    /**
     * Used when the current fragment does not consume back. The presenter's home area is opened if
     * it has one; otherwise the activity closes.
     */
    private void goToPreviousScreen() {
        AreaEvent previous = mainPresenter.getHomeAreaEvent();
        if (previous != null) {
            selectOption(previous);
        } else {
            finish();
        }
    }

    /**
     * With RESULT_OK, the two string extras become a StringPair for an OpenID login; a result
     * without data is dropped. Any other code is turned into a logged error message, which is not
     * shown to the user.
     */
    private void handleOpenIdResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                StringPair pair = new StringPair(data.getStringExtra(StringDecoder.decode(-9119914907339993744L)),
                        data.getStringExtra(StringDecoder.decode(-9119914950289666704L)));
                mainPresenter.loginWithOpenId(pair);
            }
        } else {
            String[] errors = {StringDecoder.decode(-9119914993239339664L), StringDecoder.decode(-9119915087728620176L),
                    StringDecoder.decode(-9119915169332998800L), StringDecoder.decode(-9119915268117246608L), StringDecoder.decode(-9119915349721625232L)};
            String error = StringDecoder.decode(-9119915431326003856L);
            try {
                // The result code is shifted by one to index the five messages, so code 1 gives
                // the first and code 5 the last. RESULT_CANCELED (0) gives index -1 and code 6
                // gives index 5; both throw and keep the default text.
                error = errors[result.getResultCode() - 1];
            } catch (Exception e) {
                // codes outside the table keep the default text
            }
            AppLogger.logError(StringDecoder.decode(-9119915435620971152L), String.format(StringDecoder.decode(-9119915465685742224L), error), null);
        }
    }

    /**
     * Only result code 1001 is handled; RESULT_OK and every other code are ignored. The presenter
     * opens the item only when it is non-null.
     */
    private void handleShareResult(ActivityResult result) {
        if (result.getResultCode() == 1001) {
            Intent data = result.getData();
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    ItemListener item = (ItemListener) extras.getSerializable(StringDecoder.decode(-9119912811395953296L));
                    selectedProfile = item;
                    if (item != null) {
                        mainPresenter.openSharedItem(item);
                    }
                }
            }
        }
    }

    /**
     * Anchors the popup to the tapped view and marks the presenter's current area id. Clicks are
     * routed back with the same list, so positions index into it.
     */
    private void showAreaList(View view, ArrayList list) {
        DialogUtils.showPopupListSimple(this, view, list, mainPresenter.getSelectedAreaId(),
                (parent, itemView, position, id) -> onAreaListItemClick(list, parent, itemView, position, id));
    }

    /**
     * Defers updateLayoutHeights until the next global layout pass, when the drawer views have
     * been measured. The listener removes itself first so it fires once, and each call adds a new
     * one.
     */
    private void refreshMenuOnLayout() {
        binding.navView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.navView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                binding.navView.updateLayoutHeights();
            }
        });
    }

    @Override
    public void requestClientLogin(StringPair pair, int position) {
        mainPresenter.requestClientLogin(pair, position);
    }

    @Override
    public boolean onPanelCreated(BusEventType command, Bundle extras) {
        boolean handled = super.onPanelCreated(command, extras);
        return mainPresenter.handleEvent(command, handled);
    }

    @Override
    public void resetNavigation() {
        binding.navView.resetColors();
    }

    @Override
    public void openNotificationTarget() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            navigationHelper.handleExtras(extras);
        }
    }

    @Override
    public void updateStatus(ResponseWorkingHoursStatus status) {
        ResponseLogin userData = mainPresenter.getUserData();
        if (userData != null && userData.getConfig().isWorkingHoursEnabled() && status != null) {
            headerManager.updateStatusView(status);
        }
    }

    @Override
    public void onLoginSuccess(ResponseLogin login, ExitReason reason) {
        closeSession(login, reason);
    }

    @Override
    public void showEmail(String message) {}

    @Override
    public void setAlertsVisible(boolean visible) {
        tabBarManager.setNotifyVisible(visible);
    }

    @Override
    public void setupDrawer() {
        drawerToggle = new ActionBarDrawerToggle(this, binding.getRoot(), binding.appBar.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                headerManager.startLoadingAnimation();
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                headerManager.stopAnimation();
            }
        };
        binding.getRoot().addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        binding.getRoot().addDrawerListener(new DrawerListenerAdapter() {
            @Override
            public void onDrawerSlide(View view, float offset) {
                hideKeyboard();
            }
        });
    }

    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus status) {
        ResponseWhatsup whatsup = mainPresenter.getWhatsupData();
        if (whatsup != null) {
            whatsup.setWorkingHoursStatus(status);
        }
        updateStatus(status);
    }

    @Override
    public void observeAppLifecycle() {
        stateSaved = true;
        AppLifecycleObserver.register(this, this);
    }

    @Override
    public void startActivityWithExtras(Class activityClass, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void showSwitchAccountDialog(String message, ResponseLogin login) {
        DialogUtils.showTwoButtonsDialog(this, LanguageManager.translate(StringDecoder.decode(-9119913713339085456L)), message,
                LanguageManager.translate(StringDecoder.decode(-9119913794943464080L)),
                LanguageManager.translate(StringDecoder.decode(-9119913846483071632L)),
                (dialog, which) -> mainPresenter.switchToAccount(login));
    }

    @Override
    public void openNormalMode() {
        mainPresenter.openNormalMode();
    }

    @Override
    public void openDeepLink(String link) {
        String type = StringDecoder.decode(-9119913245187650192L);
        new UniversalLink(type, link).redirection(this);
    }

    @Override
    public ActionBar getActionBarHelper() {
        return getSupportActionBar();
    }

    @Override
    public void openProfile(ItemListener item) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(StringDecoder.decode(-9119913464230982288L), item);
        startActivity(intent);
    }

    @Override
    public void closeSessionIfRequested() {
        boolean closeSession = getIntent().getBooleanExtra(StringDecoder.decode(-9119914211555291792L), false);
        ExitReason reason = ExitReason.NORMAL;
        if (getIntent().hasExtra(StringDecoder.decode(-9119914263094899344L))) {
            reason = (ExitReason) getIntent().getSerializableExtra(StringDecoder.decode(-9119914314634506896L));
        }
        if (closeSession) {
            closeSession(mainPresenter.getUserData(), reason);
        }
    }

    @Override
    public void showAccountInfo(ResponseLogin login) {
        headerManager.setLogin(login);
    }

    @Override
    public void cancelNotifications() {
        ((NotificationManager) getSystemService(StringDecoder.decode(-9119913004669481616L))).cancelAll();
    }

    /**
     * Starts a new login with the credentials the presenter has stored.
     */
    public void reload() {
        mainPresenter.loginWithStoredCredentials();
    }

    @Override
    public void openOpenIdLogin(AuthSession provider) {
        ResponseLogin userData = mainPresenter.getUserData();
        if (userData != null) {
            Intent intent = new Intent(this, OpenIDLoginActivity.class);
            intent.putExtra(StringDecoder.decode(-9119914782785942160L), 3);
            intent.putExtra(StringDecoder.decode(-9119914804260778640L), provider);
            intent.putExtra(StringDecoder.decode(-9119914872980255376L), userData.getId());
            activityLauncher.launch(intent, this::handleOpenIdResult);
        }
    }

    @Override
    public void showStatus(ResponseWorkingHoursStatus status) {
        ResponseLogin userData = mainPresenter.getUserData();
        if (userData != null && userData.getConfig().isWorkingHoursEnabled() && status != null) {
            headerManager.showWorkingHours(status, this);
        }
    }

    @Override
    public void onAccountPicked(Task<GoogleSignInAccount> action) {
        mainPresenter.handleGoogleSignIn(action);
    }

    @Override
    public void onAppForeground() {
        mainPresenter.resetWhatsupLoaded();
    }

    @Override
    public String getSelectedAreaId() {
        return mainPresenter.getSelectedAreaId();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void updateShortcuts() {
        new ShortcutHelper(this).update();
    }

    @Override
    public void openStatusDetail() {
        ResponseWhatsup whatsup = mainPresenter.getWhatsupData();
        ResponseLogin userData = mainPresenter.getUserData();
        if (userData != null && whatsup != null) {
            new WorkingHoursDialog(this, userData, whatsup.getWorkingHoursStatus(), this, 0, 0, null).show();
        }
    }

    /**
     * Opens the same dialog without a status and with 1 as the first numeric argument, instead of
     * 0 and the cached status.
     */
    public void showWorkingHoursSetup(ResponseLogin login) {
        new WorkingHoursDialog(this, login, null, this, 1, 0, null).show();
    }

    @Override
    public void openShare(String action) {
        if (getIntent().getExtras() != null) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.setAction(action);
            intent.putExtra(StringDecoder.decode(-9119913369741701776L),
                    getIntent().getExtras().getString(StringDecoder.decode(-9119913416986342032L)));
            intent.putExtras(getIntent().getExtras());
            activityLauncher.launch(intent, this::handleShareResult);
        }
    }

    @Override
    public void showWorkingHoursPrompt() {
        Intent intent = new Intent(this, WorkingHoursIntroductionActivity.class);
        intent.putExtra(StringDecoder.decode(-9119913185058108048L), false);
        startActivity(intent);
    }

    @Override
    public void onUserLoaded(Task<GoogleSignInAccount> action) {
        mainPresenter.handleGoogleSignIn(action);
    }

    @Override
    public void showWhatsup(ResponseWhatsup whatsup) {
        mainPresenter.setWhatsupData(whatsup);
    }

    @Override
    public boolean showWhatsupIfNeeded(ResponseWhatsup whatsup) {
        return new WhatsupDisplayChecker(getActivity()).showIfNeeded(whatsup, this);
    }

    @Override
    public void showBadge(int count) {
        areaMenuManager.setBadgeCount(count);
        tabBarManager.setUnreadCount(count);
    }

    public void onRefreshRequested() {
        mainPresenter.requestTokenRefresh();
    }

    @Override
    public void applyDecoration(Decoration decoration) {
        DecorationHelper.apply(binding.decorationContainer, decoration, this);
    }

    @Override
    public void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showUserHeader(String header) {}

    @Override
    public void updateAlertBadge(boolean enabled, int value) {
        headerManager.updateBadge(enabled, value);
    }

    @Override
    public void setupNavigationMenu(ResponseLogin login) {
        binding.navView.setNavigationItemSelectedListener(this);
        refreshMenuOnLayout();
        areaMenuManager = new AreaMenuManager(binding.navView, login, headerManager);
        setupNavigationHeader(drawerToggle, login);
    }

    @Override
    public void onFirstEvent() {
        mainPresenter.refreshNotifications();
    }

    @Override
    public View.OnClickListener getClickListener(CompanyArea area) {
        return null;
    }

    @Override
    public void applyStatusBarColor() {
        setStatusBarColor(AppUtils.primaryColor);
    }

    @Override
    public boolean isActionVisible() {
        return false;
    }

    @Override
    public void errorService(HappyException exception) {
        showServiceError(exception);
    }

    @Override
    public void refreshNavigation() {
        binding.navView.resetColors();
        String areaId = mainPresenter.getSavedAreaId();
        ResponseLogin userData = mainPresenter.getUserData();
        if (userData != null) {
            areaMenuManager.selectArea(userData.getCompany().getAreas(), areaId);
            ResponseWhatsup whatsup = mainPresenter.getWhatsupData();
            if (whatsup != null) {
                updateStatus(whatsup.getWorkingHoursStatus());
            }
            // The index is read before setupTabBar replaces the manager. For example, with tab 2
            // selected, the new bar is built and then tab 2 is reselected.
            int selectedIndex = tabBarManager.getSelectedPosition();
            setupTabBar(false);
            tabBarManager.selectChild(selectedIndex);
        }
    }

    @Override
    public AreaToolbar.AreaToolbarListener getAreaSelectorListener() {
        return (view, list) -> showAreaList(view, list);
    }

    public void openExternalContent(ExternalContent content) {
        // The content travels as a serializable bundle extra. The drawer is closed after the
        // activity is started, so it is shut when the user returns.
        Intent intent = new Intent(getContext(), ExternalContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-9119912880115430032L), content);
        intent.putExtras(bundle);
        startActivity(intent);
        binding.getRoot().closeDrawer(Gravity.START);
    }

    @Override
    public GoogleSignInCallback getPresenter() {
        return this;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void showWelcomeBack() {
        DialogUtils.showTwoButtonsDialog(this, LanguageManager.translate(StringDecoder.decode(-9119913524360524432L)),
                AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119913558720262800L)),
                        getResources().getString(R.string.battery_app_name)),
                LanguageManager.translate(StringDecoder.decode(-9119913623144772240L)),
                LanguageManager.translate(StringDecoder.decode(-9119913674684379792L)),
                (dialog, which) -> mainPresenter.clearEntries());
    }

    @Override
    public void onTokenReceived(String first, String second, String third) {
        mainPresenter.loginWithAccountToken(first, second, third);
    }

    @Override
    public ItemListener getShareContent() {
        return selectedProfile;
    }

    @Override
    public void startGoogleSignIn(String clientId) {
        new GoogleSignInPresenter(this, clientId, StringDecoder.decode(-9119914366174114448L));
    }

    @Override
    public void showMessage(String title, String message) {
        DialogUtils.showMessageAlert(this, title, message);
    }

    @Override
    public boolean isPlayServicesAvailable() {
        GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
        int status = checker.isGooglePlayServicesAvailable(this);
        if (status != 0) {
            if (checker.isUserResolvableError(status)) {
                Dialog dialog = checker.getErrorDialog(this, status, 9000);
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                AppLogger.logWarning(StringDecoder.decode(-9119914026871698064L), StringDecoder.decode(-9119914082706272912L));
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void selectSavedArea(ResponseLogin login, String areaId, boolean openArea, boolean animate) {
        CompanyArea area = areaMenuManager.selectArea(login.getCompany().getAreas(), areaId);
        refreshMenuOnLayout();
        if (openArea) {
            setupTabBar(animate);
            if (area != null) {
                selectOption(new AreaEvent(area, login));
            }
            DecorationHelper.apply(binding.decorationContainer, login.getConfig().getDecoration(), this);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        DialogUtils.showMessageAlert(this, LanguageManager.translate(StringDecoder.decode(-9119913958152221328L)), message);
    }

    @Override
    public void refreshHeader() {
        headerManager.loadCodeAndRender();
    }

    @Override
    public void setSignInPresenter(GoogleSignInPresenter presenter) {
        socialLoginHelper = presenter;
    }

    @Override
    public void onSelectDestination(String category, String id, String position) {
        mainPresenter.openDestination(category, id, position);
    }

    @Override
    public void stopLoading() {
        hideLoading();
    }

    @Override
    public SignInView getDataProvider() {
        return this;
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void closeDrawer() {
        binding.getRoot().closeDrawer(Gravity.START);
    }

    @Override
    public void onResult(int resultCode) {
        if (resultCode == RESULT_OK || resultCode == 7000) {
            mainPresenter.reloadSignedInUser();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = currentFragment;
        if (fragment != null) {
            if (fragment instanceof ContainerFragment) {
                if (((ContainerFragment) fragment).childFragment instanceof WebContentFragment) {
                    if (((ContainerFragment) fragment).childFragment != null && ((WebContentFragment) ((ContainerFragment) fragment).childFragment).canGoBack()) {
                        ((WebContentFragment) ((ContainerFragment) currentFragment).childFragment).goBack();
                    } else if (((WebContentFragment) ((ContainerFragment) currentFragment).childFragment).hasParentCategory()) {
                        ((WebContentFragment) ((ContainerFragment) currentFragment).childFragment).notifyParentCategory();
                    } else {
                        goToPreviousScreen();
                    }
                } else if (((BaseFragment) fragment).onBackPressed()) {
                    goToPreviousScreen();
                }
            } else if (((BaseFragment) fragment).onBackPressed()) {
                goToPreviousScreen();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainLeftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mainPresenter = new MainPresenter(this);
        if (getIntent() != null) {
            mainPresenter.readIntentExtras(getIntent().getExtras(), getIntent().getData(), getIntent().getAction());
        }
        setSupportActionBar(binding.appBar.toolbar);
        navigationHelper = new NavigationHelper(this, this, true);
        headerManager = new HomeMenuBuilder(this, mainPresenter.getUserData(), this);
        mainPresenter.initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLifecycleObserver.removeListener(this);
        ListenerRegistry.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_consumed) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ListenerRegistry.register(this);
        refreshStatus();
        mainPresenter.clearLoginFlow();
    }

    @Override
    public void showLogoutDialog() {
        mainPresenter.showLogoutDialog();
        headerManager.stopTracking();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == 149 && data != null) {
            String message = data.getStringExtra(StringDecoder.decode(-9119915585944826512L));
            if (!TextUtils.isEmpty(message)) {
                showMessage(LanguageManager.translate(StringDecoder.decode(-9119915650369335952L)), message);
            }
            ResponseWorkingHoursStatus status = (ResponseWorkingHoursStatus) data.getSerializableExtra(StringDecoder.decode(-9119915684729074320L));
            if (status != null) {
                onStatusLoaded(status);
            }
        } else if (requestCode == 154) {
            mainPresenter.onSessionChanged(mainPresenter.getUserData(), ExitReason.NORMAL);
        }
    }

    @Override
    public void showError(String message) {
        DialogUtils.showOneButtonDialog(this, LanguageManager.translate(StringDecoder.decode(-9119913876547842704L)), message,
                StringDecoder.decode(-9119913945267319440L),
                (dialog, which) -> navigationHelper.retry());
    }

    public void closeSession(ResponseLogin login, ExitReason reason) {
        mainPresenter.onSessionChanged(login, reason);
    }

    @Override
    public void showCurrentArea(ResponseLogin login) {
        CompanyArea area = areaMenuManager.selectArea(login.getCompany().getAreas(), mainPresenter.getSavedAreaId());
        setupTabBar(false);
        if (area != null) {
            selectOption(new AreaEvent(area, login));
        }
    }

    @Override
    public void selectOption(MenuOption screen) {
        CompanyArea area = screen.getCompanyArea();
        mainPresenter.setSelectedAreaId(StringDecoder.decode(-9119912871525495440L));
        mainPresenter.saveSelectedAreaId(StringDecoder.decode(-9119912875820462736L));
        mainPresenter.reportPostViews(true);
        if (area != null) {
            binding.navView.selectArea(area);
            mainPresenter.saveSelectedAreaId(area.getId());
            mainPresenter.setSelectedAreaId(area.getId());
        }
        tabBarManager.dispatchEvent(screen);
        screen.execute(this, this);
        binding.getRoot().closeDrawer(Gravity.START);
    }

    @Override
    public void refreshDrawer(ResponseLogin login) {
        setStatusBarColor(AppUtils.primaryColor);
        setupNavigationHeader(drawerToggle, login);
        binding.navView.resetColors();
        areaMenuManager.update(login);
    }

    @Override
    public AreaToolbar getAreaView() {
        if (areaToolbar == null) {
            areaToolbar = new AreaToolbar(getContext());
        }
        return areaToolbar;
    }

    @Override
    public void sendClientLogin(StringPair pair, int position) {
        mainPresenter.sendClientLogin(pair, position);
    }

    @Override
    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_fragment_container, fragment);
            try {
                if (stateSaved) {
                    AppLogger.logDebug(StringDecoder.decode(-9119914396238885520L), StringDecoder.decode(-9119914452073460368L));
                    transaction.commitAllowingStateLoss();
                } else {
                    AppLogger.logDebug(StringDecoder.decode(-9119914537972806288L), StringDecoder.decode(-9119914593807381136L));
                    transaction.commit();
                }
            } catch (IllegalStateException e) {
                AppLogger.logError(StringDecoder.decode(-9119914675411759760L), StringDecoder.decode(-9119914731246334608L), e);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void onCreateChat(String first, String second) {
        mainPresenter.askToSwitchAccount(first, second);
    }

    @Override
    public void openHome() {
        selectOption(new DefaultAreaRequest());
    }

    public void updateToolbar(CompanyArea area) {
        // areaToolbar must already exist from getAreaView. The icon colour is set to 0 after the
        // icon.
        areaToolbar.setTitle(area.getName());
        areaToolbar.setIcon(ImageUrls.build(area.getIcon(), StringDecoder.decode(-9119912978899677840L)));
        areaToolbar.setIconColor(0);
    }

    @Override
    public WorkingHoursListener getWorkingHoursListener() {
        return this;
    }

    @Override
    public void showAreaDetails(CompanyArea area, boolean first, boolean second, int position) {
        ResponseLogin userData = mainPresenter.getUserData();
        selectOption(new AreaEvent(area, userData, first, second, position));
    }

    @Override
    public void onSecondEvent() {
        mainPresenter.updateUnreadBadge();
    }

    @Override
    public void openChangePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    /**
     * Called from onStart on every start.
     */
    public void refreshStatus() {
        mainPresenter.refreshOnStart();
    }

    @Override
    public void onDialogClosed() {}

    @Override
    public void onAppBackground() {
        // Nothing of this screen runs in the background; AppLifecycleObserver itself stops the
        // chat connection and the sync.
    }

    /**
     * Re-measures the drawer at once, unlike refreshMenuOnLayout, which waits for the next layout
     * pass.
     */
    public void expandMenu() {
        binding.navView.updateLayoutHeights();
    }

    public void updateAvatar(String url) {
        // Skipped when the header builder has no footer view yet.
        if (headerManager.getFooterView() != null) {
            ImageView avatar = (ImageView) headerManager.getFooterView().findViewById(R.id.nav_header_avatar);
            ImageLoader.getInstance(this).forView(avatar).load(ImageUrls.build(url, StringDecoder.decode(-9119912953129874064L)), true, true);
        }
    }

    @Override
    public void showHint(String message) {
        DialogUtils.showTwoListenersDialog(this, LanguageManager.translate(StringDecoder.decode(-9119913060504056464L)), message,
                LanguageManager.translate(StringDecoder.decode(-9119913146403402384L)),
                LanguageManager.translate(StringDecoder.decode(-9119913172173206160L)),
                (dialog, which) -> mainPresenter.openChangePassword(),
                (dialog, which) -> mainPresenter.storePasswordExpiration());
    }

    @Override
    public void onSessionReady(String first, String second) {
        StringPair pair = new StringPair(first, second);
        mainPresenter.loginWithCredentials(pair);
    }

    @Override
    public void showGoogleLogin(String value, GoogleSignInAccount account) {
        GoogleSignInPresenter presenter = socialLoginHelper;
        if (presenter != null) {
            presenter.login(value, account.getIdToken());
        }
    }

    @Override
    public void finishLoading() {}

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
