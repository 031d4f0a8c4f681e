/*
 * Splash screen that shows loading progress driven by a SplashPresenter, then routes to the main
 * screen or the login screen. onCreate inflates the binding, creates the presenter and calls
 * onSetup, and then starts storage migration only when a permission is already granted. goToHome
 * sends users without a cached session to login. Otherwise openMainScreen picks one of three main
 * activities from the menu type and forwards the launch intent's action, data, type and extras.
 */
package com.valtevel.woworker.ui.splash;

import app.base.BaseActivity;
import app.databinding.SplashBinding;
import app.events.BusEventType;
import app.storage.StorageMigrator;
import app.prefs.SecurePrefs;
import app.splash.SplashModelListener;
import app.splash.SplashPresenter;
import app.splash.SplashView;
import app.util.LanguageManager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.main.messenger.MainMessengerActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.main.scheduler.MainSchedulerActivity;
import com.valtevel.woworker.utils.AppUtils;

public class SplashActivity extends BaseActivity implements SplashView {

  private SplashModelListener presenter;
  private SplashBinding binding;

  @Override public boolean onPanelCreated(BusEventType eventType, Bundle bundle) {
    return false;
  }

  @Override public boolean hasLaunchExtras() {

    // Counts as having launch extras when the intent carries either an extras bundle or a data
    // URI.
    return (this.getIntent().getExtras() != null) || (this.getIntent().getData() != null);
  }

  @Override public boolean showMaintenance(int code, String message) {
    return handleMaintenanceMode(code, message, -1);
  }

  @Override public void goToHome() {
    ResponseLogin login = ResponseLogin.getInstance(getContext());
    // A cached login without a session id is treated as logged out; the splash finishes so back
    // does not return to it.
    if (login != null && login.getSessionId() != null) {
      openMainScreen(login.getConfig().getMenuType(), false);
    } else {
      Intent login_activity = new Intent(this, LoginActivity.class);
      startActivity(login_activity);
      finish();
    }
  }

  /**
   * When the permission is not granted nothing starts here and no request is made.
   */
  private void checkPermissionAndInit() {
    if (ContextCompat.checkSelfPermission(getApplicationContext(), strings.StringDecoder.decode(
            -9120321872671158928L)) == PackageManager.PERMISSION_GRANTED) {
      startInitializer();
    }
  }

  private void startInitializer() {
    // Created only for what its constructor does; the instance is not kept.
    new StorageMigrator(getApplicationContext());
  }

  @Override public void onStatusChanged(int progress) {
    this.binding.progressBar.setProgress(progress);
  }

  @Override public void finishLoading() {

  }

  @Override public Context getContext() {
    return this;
  }

  @Override public void showLoading() {
    this.binding.progressBar.setVisibility(View.VISIBLE);
    this.binding.messageText.setVisibility(View.VISIBLE);
    // Shown text is the translated message followed by a fixed suffix.
    String message = LanguageManager.translate(strings.StringDecoder.decode(-9120322108894360208L))
            + strings.StringDecoder.decode(-9120322151844033168L);
    this.binding.messageText.setText(message);
  }

  @Override public void onError(String strings) {

  }

  @Override public void hideLoading() {
    // Hiding the loading state also cancels every notification the app has posted.
    NotificationManager notificationManager = (NotificationManager) getApplicationContext()
            .getSystemService(strings.StringDecoder.decode(-9120322053059785360L));
    if (notificationManager != null) {
      notificationManager.cancelAll();
    }
  }

  public void openMainScreen(int profileType, boolean modifySettings) {
    // Reset to false before each navigation to the main screen.
    SecurePrefs.putBoolean(this, strings.StringDecoder.decode(-9120322169023902352L), false);
    Bundle extras = getIntent().getExtras();
    Intent mainScreen = new Intent();

    if (profileType == 3) {
      mainScreen = new Intent(getApplicationContext(), MainMessengerActivity.class);
    } else if (profileType == 2) {
      mainScreen = new Intent(getApplicationContext(), MainSchedulerActivity.class);
    } else if (profileType == 1) {
      mainScreen = new Intent(getApplicationContext(), MainLeftActivity.class);
    }

    mainScreen.setAction(getIntent().getAction());
    mainScreen.setData(getIntent().getData());
    mainScreen.putExtra(strings.StringDecoder.decode(-9120322237743379088L),
            getIntent().getType());
    mainScreen.putExtra(strings.StringDecoder.decode(-9120322284988019344L), modifySettings);

    // NEW_TASK together with CLEAR_TASK clears the existing task, so the main screen becomes its
    // root and back does not return to the splash.
    mainScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    // Copied last, so a launch extra with the same key overwrites the values put above.
    if (extras != null) {
      mainScreen.putExtras(extras);
    }
    startActivity(mainScreen);
    // Zero resources suppress the transition animation.
    overridePendingTransition(0, 0);

    finish();
  }

  @Override public void initViews() {
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }
    setStatusBarColor(AppUtils.tertiaryColor);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = SplashBinding.inflate(getLayoutInflater());
    View view = binding.getRoot();
    setContentView(view);
    presenter = new SplashPresenter(this);
    presenter.onSetup();

    // Runs after the presenter is set up, so migration starts only once setup has been triggered.
    checkPermissionAndInit();
  }
}
