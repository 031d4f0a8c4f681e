package app.base;

import app.dialog.LoadingDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.events.BusEventType;

import com.valtevel.woworker.customviews.story.actions.ActionBus;

import commands.CommandHandler;

import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Base of the app's screens: the progress dialog, error dialogs, the themed toolbar and status
 * bar, the keyboard, and activities started for a result. Each screen is on the app's bus
 * (ActionBus) from its creation until it is destroyed.
 */
public class BaseActivity extends AppCompatActivity implements CommandHandler {

    /** Starts activities for a result; the other names are the same launcher. */
    public final ActivityLauncher launcher = ActivityLauncher.register(this);
    /**
     * All four names hold one instance and so share one pending listener: a launch through any of
     * them replaces the listener of an earlier one still waiting.
     */
    public final ActivityLauncher activityLauncher = launcher;
    public final ActivityLauncher resultLauncher = launcher;
    public final ActivityLauncher activityResultHelper = launcher;

    /** True between onResume and onPause. */
    protected boolean resumed;
    /** True once the state is saved; fragment transactions must wait until the next start. */
    protected boolean stateSaved;

    /**
     * The Play update flow reports back through onActivityResult with this code, not through
     * launcher.
     */
    private static final int UPDATE_REQUEST_CODE = 530;

    private LoadingDialog progressDialog;

    /** The working-hours popup shown over this screen, if any (WorkingHoursChecker). */
    public ScreenPopup preferencesHelper;
    private String progressMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateSaved = false;
        // Paired with the unregister in onDestroy.
        ActionBus.register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen started again after its state was saved may commit fragment transactions again.
        stateSaved = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        stateSaved = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before super, so anything run while the state is being saved already sees it.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The dialog must not outlive the window it is attached to.
        dismissProgress();
        // Off the bus before super.onDestroy, so no event reaches a screen being torn down.
        ActionBus.unregister(this);
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * False once the activity is finishing or destroyed, when no dialog may be shown any more.
     */
    public boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    // region progress

    /**
     * Message of the progress dialog; kept for the next show when the dialog is not built yet.
     */
    public void setProgressMessage(String message) {
        progressMessage = message;
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    /**
     * Shows the non-cancelable progress dialog with the last message set; a dialog already
     * showing is left as it is.
     */
    public void showProgress() {
        if (!isActivityAlive()) {
            return;
        }
        if (progressDialog == null) {
            // Built once per activity and reused; its colour is the primary colour at first show,
            // so later colour changes do not reach it.
            progressDialog = new LoadingDialog(this, AppUtils.primaryColor);
            progressDialog.setCancelable(false);
        }
        // The message is set again on each show; it is null until setProgressMessage or
        // showLoading(String) is called.
        progressDialog.setMessage(progressMessage);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showProgressView() {
        showProgress();
    }

    public void showProgressDialog() {
        showProgress();
    }

    public void displayProgress() {
        showProgress();
    }

    public void showLoading() {
        showProgress();
    }

    public void showLoading(String message) {
        setProgressMessage(message);
        showProgress();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissProgress();
    }

    // endregion

    // region errors

    /**
     * Ends any progress and shows the error's message, which is the text meant for the user.
     * Dropped when the activity is no longer alive.
     */
    public void handleError(HappyException exception) {
        // Dismissed before the liveness check, so progress ends even when no dialog can be shown.
        dismissProgress();
        if (!isActivityAlive()) {
            return;
        }
        // Each call adds a dialog; two errors in a row leave two dialogs stacked.
        new AlertDialog.Builder(this)
                .setMessage(exception.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showError(HappyException exception) {
        handleError(exception);
    }

    public void showServiceError(HappyException exception) {
        handleError(exception);
    }

    public void errorService(HappyException exception) {
        handleError(exception);
    }

    public void onServiceError(HappyException exception) {
        handleError(exception);
    }

    /**
     * A mode other than 0 means the service is in maintenance: its message is shown in a dialog
     * that closes the screen, and true is returned so the caller stops its flow.
     */
    public boolean handleMaintenanceMode(int mode, String message, int menuType) {
        if (mode == 0) {
            // Mode 0 leaves the progress dialog and the screen untouched.
            return false;
        }
        dismissProgress();
        // The dialog is skipped on a dying screen, but true is still returned so the caller stops.
        if (isActivityAlive()) {
            // Not cancelable, so the screen is left only through OK, which finishes it.
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                    .show();
        }
        return true;
    }

    // endregion

    // region toolbar and status bar

    /**
     * Uses the toolbar as the action bar, in the company's primary colour.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(AppUtils.primaryColor);
        setStatusBarDefault();
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Sets the title and paints the action bar in the given colour; 0 keeps the current colour.
     */
    public void setActionBarTitleColored(String title, int color) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // With color 0 the bar and status bar keep their colours and the title is white, whatever
        // isDarkColor says of 0.
        if (color != 0) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
            setStatusBarColor(color);
        }
        // SpannableString does not take null, so a null title shows as empty.
        SpannableString text = new SpannableString(title == null ? "" : title);
        text.setSpan(new ForegroundColorSpan(AppUtils.isDarkColor(color) || color == 0 ? 0xFFFFFFFF : 0xFF000000),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(text);
    }

    public void setSubtitle(String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * The status bar in the company's primary colour.
     */
    public void setStatusBarDefault() {
        setStatusBarColor(AppUtils.primaryColor);
    }

    /**
     * Paints the action bar and the status bar again in the current theme colours, after the
     * company data (and with it the colours) has been refreshed.
     */
    public void refreshBanner() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.primaryColor));
        }
        setStatusBarDefault();
    }

    // endregion

    // region keyboard

    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused == null) {
            // With nothing focused the decor view's token is used, so the keyboard still closes.
            focused = getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    // endregion

    public void launchActivity(Intent intent, ActivityLauncher.ResultListener listener) {
        launcher.launch(intent, listener);
    }

    public void launchActivityWithOptions(Intent intent, ActivityLauncher.ResultListener listener,
                                          ActivityOptionsCompat options) {
        launcher.launchWithOptions(intent, listener, options);
    }

    /**
     * An event of the app's bus offered to this screen; true when the screen consumed it. The base
     * screen consumes none; the screens that act on events override this.
     */
    @Override
    public boolean onPanelCreated(BusEventType eventType, Bundle extras) {
        return false;
    }

    /**
     * Shows an error given as text the way handleError shows an exception's message.
     */
    public void onError(String message) {
        // The text becomes the exception's message, so it is shown as it stands.
        handleError(new HappyException(message));
    }

    /**
     * Asks Play whether a newer version is published and, when it is, starts the update: the
     * immediate (blocking) update where Play allows it, otherwise, with allowFlexible, the
     * flexible one that downloads in the background.
     */
    public void checkVersionUpdate(boolean allowFlexible) {
        final AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        // Only success is handled; when Play cannot be queried nothing happens.
        updateManager.getAppUpdateInfo().addOnSuccessListener(info -> startUpdate(updateManager, info, allowFlexible));
    }

    private void startUpdate(AppUpdateManager updateManager, AppUpdateInfo info, boolean allowFlexible) {
        // Checked again because the answer comes later, possibly after the screen has closed.
        if (!isActivityAlive() || info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return;
        }
        int type;
        // The immediate update wins whenever Play allows it, even if a flexible one is also
        // allowed.
        if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            type = AppUpdateType.IMMEDIATE;
        } else if (allowFlexible && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            type = AppUpdateType.FLEXIBLE;
        } else {
            // Without allowFlexible, an update that allows only the flexible type is not offered.
            return;
        }
        try {
            updateManager.startUpdateFlowForResult(info, type, this, UPDATE_REQUEST_CODE);
        } catch (android.content.IntentSender.SendIntentException e) {
            // Play could not open its update screen; the user keeps the current version for now.
        }
    }

    /**
     * Direct children only; the first EmptyView found, or null.
     */
    public EmptyView findEmptyView(ViewGroup parentView) {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View view = parentView.getChildAt(i);
            if (view instanceof EmptyView) {
                return (EmptyView) view;
            }
        }
        return null;
    }

    /**
     * Takes the EmptyView that findEmptyView finds out of parentView, if there is one.
     */
    public void removeEmptyView(ViewGroup parentView) {
        EmptyView emptyView = findEmptyView(parentView);
        if (emptyView != null) {
            // Only the first EmptyView is removed; any further ones stay.
            parentView.removeView(emptyView);
        }
    }
}
