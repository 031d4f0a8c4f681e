/*
 * Provides the shared logic behind a navigation drawer menu. It handles item clicks, the account
 * button in the footer, the working-hours status row, the sync badge and the spinning sync icon.
 * It holds the host screen, the current login and the navigation controller, and reaches the
 * Activity only through ActivityHost.getActivity, casting it to BaseActivity where dialogs or
 * launches need it. loadCodeAndRender reads cached client-code, first-visit and legal-acceptance
 * values for the login, then passes them to a handler chosen from the client code. Login flows end
 * in one of two ways: a chosen ResponseLogin goes to onLoginSuccess, or LoginActivity's result
 * code goes to an Activity that implements IntCallback.
 */
package workstatus.ui;

import app.base.BaseActivity;

import app.workhours.dialog.WorkingHoursChecker;
import app.workhours.dialog.WorkingHoursListener;

import app.util.DateUtils;
import app.util.LanguageManager;
import app.util.ResponseParser;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.dialogs.DialogUtils;

import app.clock.WorkingTimeTicker;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.prefs.SecurePrefs;

import app.session.ExitReason;
import app.session.IntCallback;

import app.response.handlers.NoopResponseHandler;
import app.response.handlers.RefreshResponseHandler;
import app.response.handlers.ResponseHandler;
import app.response.handlers.ResponseHandlerRegistry;

import app.navigation2.MenuOption;
import app.navigation2.NavigationHost;

import model.StringPair;

import app.menu.area.AreaMenuManager;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class BaseMenuBuilder {

    protected ActivityHost screen;
    /**
     * login is replaced through setLogin and read for its id and access level, so the cache and
     * preference lookups follow whichever login was set last.
     */
    protected ResponseLogin login;
    protected NavigationHost controller;

    /**
     * These views are never assigned in this class. updateBadge, updateStatusView and
     * setupActionButton each skip their work while the view they use is null.
     */
    protected View contentView;
    protected View footerView;
    protected View statusView;

    /**
     * updateBadge sets this to true while progress is shown. startLoadingAnimation spins the sync
     * icon only when it is true.
     */
    private boolean animating = false;

    private final Animation spinAnimation;
    private static final String logTag = StringDecoder.decode(-9120063659237323408L);

    public BaseMenuBuilder(
            ActivityHost screen,
            ResponseLogin login,
            NavigationHost controller
    ) {
        this.screen = screen;
        this.login = login;
        this.controller = controller;
        // The animation is loaded from the Activity, so screen.getActivity() must already return
        // one at construction. INFINITE keeps the icon spinning until stopAnimation cancels it.
        spinAnimation = AnimationUtils.loadAnimation(screen.getActivity(), R.anim.rotate);
        spinAnimation.setRepeatCount(Animation.INFINITE);
    }

    public View.OnClickListener getItemClickListener() {
        return this::onItemClicked;
    }

    private void onStatusClicked(View view) {
        screen.openStatusDetail();
    }

    private void onItemClicked(View v) {
        // The drawer closes and the tapped row is highlighted before navigation. A view whose tag
        // is not a MenuOption is highlighted but triggers nothing else.
        controller.closeDrawer();
        v.setBackgroundColor(AppUtils.secondaryColor);
        Object tag = v.getTag();
        if (tag instanceof MenuOption) {
            controller.selectOption((MenuOption) tag);
        }
    }

    private void showAccountPicker(
            ArrayList logins,
            View view
    ) {
        // The saved logins and the current login's id go to the list dialog, and the user's pick
        // is reported to onLoginResult.
        DialogUtils.showSortedListDialog(((BaseActivity) screen.getActivity()), logins, login.getId(), this::onLoginResult);
    }

    private void onLoginResult(
            Object choice,
            AlertDialog dialog
    ) {
        // A null choice starts a fresh login. Any other choice is cast to ResponseLogin and handed
        // to the screen with ExitReason.NORMAL.
        if (choice == null) {
            startLogin();
        } else {
            ResponseLogin login = (ResponseLogin) choice;
            screen.onLoginSuccess(login, ExitReason.NORMAL);
        }
    }

    private void showLoginDialog(View view) {
        // Four translated strings fill the two-button dialog. onConfirmLogin ignores its arguments
        // and starts the login.
        DialogUtils.showTwoButtonsDialog(((BaseActivity) screen.getActivity()),
                LanguageManager.translate(StringDecoder.decode(-9120063478848696976L)),
                LanguageManager.translate(StringDecoder.decode(-9120063530388304528L)),
                LanguageManager.translate(StringDecoder.decode(-9120063599107781264L)),
                LanguageManager.translate(StringDecoder.decode(-9120063629172552336L)),
                this::onConfirmLogin
        );
    }

    private void onConfirmLogin(
            DialogInterface dialog,
            int which
    ) {
        startLogin();
    }

    private void startLogin() {
        Intent intent = new Intent(screen.getActivity(), LoginActivity.class);
        // A boolean extra is added to the intent, and handleLoginResult is registered to receive
        // the activity result.
        intent.putExtra(StringDecoder.decode(-9120063367179547280L), true);
        ((BaseActivity) screen.getActivity()).launchActivity(intent, this::handleLoginResult);
    }

    private void handleLoginResult(ActivityResult result) {
        // The result code is forwarded only when the Activity implements IntCallback. Otherwise it
        // is dropped.
        if (screen.getActivity() instanceof IntCallback) {
            ((IntCallback) screen.getActivity()).onResult(result.getResultCode());
        }
    }

    public void showWorkingHours(
            ResponseWorkingHoursStatus status,
            WorkingHoursListener listener
    ) {
        // A null status shows nothing. Otherwise a WorkingHoursChecker built from the activity,
        // login and status is run with the listener.
        if (status != null) {
            new WorkingHoursChecker(screen.getActivity(), login, status, listener).checkAndShow();
        }
    }

    public void startLoadingAnimation() {
        if (animating) {
            ImageView imageSync = contentView.findViewById(R.id.magic_3);
            imageSync.startAnimation(spinAnimation);
        }
    }

    public View getFooterView() {
        return footerView;
    }

    protected boolean ensureSynced(AreaMenuManager menuManager, boolean isSyncedData) {
        // Java passes the boolean by value, so the caller must store the returned true for the
        // data to sync only once.
        if (!isSyncedData) {
            menuManager.syncData();
            isSyncedData = true;
        }
        return isSyncedData;
    }

    public void stopAnimation() {
        if (spinAnimation != null) {
            spinAnimation.cancel();
        }
    }

    public void updateStatusView(ResponseWorkingHoursStatus status) {
        if (statusView != null) {
            ImageView image = statusView.findViewById(R.id.app_1_4);
            TextViewCF statusTv = statusView.findViewById(R.id.connectivity_syncing_text);
            TextView timerTv = statusView.findViewById(R.id.backup_options_text);
            // The timer text is hidden on every call, even when status is null.
            timerTv.setVisibility(View.GONE);
            if (status != null) {
                // The row is hidden when availability is not allowed and the config type is not 1.
                // Type 1 keeps the row shown even without availability.
                if (!status.isAvailabilityAllowed()
                        && status.getWorkingHoursConfig().getType() != 1) {
                    image.setVisibility(View.GONE);
                    statusTv.setVisibility(View.GONE);
                } else {
                    image.setVisibility(status.isHideRegisterButton()
                            ? View.GONE
                            : View.VISIBLE);
                    image.setOnClickListener(this::onStatusClicked);
                    Drawable imageDrawable = null;
                    // currentStatus keeps a decoded default unless an interval is open and the
                    // config does not hide the current status.
                    String currentStatus = StringDecoder.decode(-9120063418719154832L);
                    // Last interval working in progress
                    if (status.getInterval() != null
                            && TextUtils.isEmpty(status.getInterval().getDateOut())) {
                        imageDrawable = AppCompatResources.getDrawable(screen.getActivity(), R.drawable.incident);
                        if (!status.getWorkingHoursConfig().isHideCurrentStatus()) {
                            String spentString = AppUtils.formatDuration(
                                    status.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime()));
                            String inString = LanguageManager.translate(StringDecoder.decode(-9120063431604056720L));
                            String hourString = DateUtils.formatDate(
                                    status.getInterval().getDateIn(),
                                    StringDecoder.decode(-9120063457373860496L)
                            );

                            // The label is the elapsed time since the interval began, a decoded
                            // separator, and a translated template filled with the formatted start
                            // time.
                            currentStatus = spentString + StringDecoder.decode(-9120063423014122128L) + AppUtils.fillPlaceholder(inString, hourString);
                        }
                    } else {
                        imageDrawable = AppCompatResources.getDrawable(screen.getActivity(), R.drawable.exit);
                    }
                    image.setImageDrawable(imageDrawable);

                    // An empty result hides the text view rather than showing an empty label.
                    if (TextUtils.isEmpty(currentStatus)) {
                        statusTv.setVisibility(View.GONE);
                    } else {
                        statusTv.setText(currentStatus);
                        statusTv.setTextColor(ContextCompat.getColor(statusTv.getContext(), R.color.white));
                        statusTv.setVisibility(View.VISIBLE);
                    }

                    // After each visible update, the ticker is started on the same text view;
                    // stopTracking stops it.
                    WorkingTimeTicker.getInstance().startTicking(screen, statusTv, status);
                }
            }
        }
    }

    public void loadCodeAndRender() {
        CacheDatabase database = CacheDatabase.getInstance(screen.getActivity());
        // Every lookup here is keyed by the login id, so after switching accounts setLogin must
        // run before this method.
        String json = database.readValue(DiagnosticMessages.clientCodeKey(login.getId()));
        ResponseClientCode clientCode = null;
        try {
            // If parsing fails, clientCode stays null, which later selects NoopResponseHandler.
            clientCode = ResponseParser.parseClientCode(json);
        } catch (HappyException e) {
            // Unparsable client code: continue without one
        }
        String firstV = database.readValue(DiagnosticMessages.firstVisitKey(login.getId()));
        boolean isFirstVisit = AppUtils.toBoolean(firstV);
        String lastAccepted = SecurePrefs.getString(screen.getActivity(),
                StringDecoder.decode(-9120063281280201360L) + login.getId());
        String lastVersion = SecurePrefs.getString(screen.getActivity(),
                StringDecoder.decode(-9120063324229874320L) + login.getId());
        StringPair legal = new StringPair(lastAccepted, lastVersion);
        ResponseHandler responseHandler;
        // A public user (value 1) with a registered login gets RefreshResponseHandler. Any other
        // client code is looked up by login type in the registry. A missing code, or a null result
        // from the registry, falls back to the no-op handler.
        if (clientCode != null && clientCode.getPublicUser() == 1 && login.isRegistered()) {
            responseHandler = new RefreshResponseHandler();
        } else if (clientCode != null) {
            responseHandler = new ResponseHandlerRegistry().getHandler(clientCode.getTypeLogin());

        } else {
            responseHandler = null;

        }
        if (responseHandler == null) {
            responseHandler = new NoopResponseHandler();
        }
        responseHandler.handle(screen, clientCode, login,
                isFirstVisit, legal, getScreenName());
    }

    public void onResultReceived(AreaMenuManager menuManager) {

    }

    public String getScreenName() {
        return null;
    }

    public void stopTracking() {
        WorkingTimeTicker.getInstance().stopTicking();
    }

    public void updateBadge(boolean showProgress, int unreadCount) {
        if (contentView != null) {
            // The badge shows unreadCount only while progress is shown. The icon and the animating
            // flag change together, so a later startLoadingAnimation spins only the progress icon.
            TextView badge = contentView.findViewById(R.id.backup_options_text);
            ImageView imageSync = contentView.findViewById(R.id.magic_3);
            Drawable drawable;
            if (showProgress) {
                badge.setText(String.valueOf(unreadCount));
                badge.setVisibility(View.VISIBLE);
                drawable = screen.getActivity().getResources().getDrawable(R.drawable.run);
                animating = true;
            } else {
                badge.setVisibility(View.GONE);
                drawable = screen.getActivity().getResources().getDrawable(R.drawable.arrow);
                animating = false;
            }
            imageSync.setImageDrawable(drawable);
            // The white tint is reapplied after every image swap.
            imageSync.setColorFilter(ContextCompat.getColor(imageSync.getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setLogin(ResponseLogin login) {
        this.login = login;
    }

    public void setupActionButton() {
        CacheDatabase database = CacheDatabase.getInstance(screen.getActivity());
        // If there is no cached logins entry, nothing is configured and the button keeps its
        // previous state.
        String serializedLogins = database.readValue(DiagnosticMessages.loginsKey());
        if (serializedLogins != null) {
            ArrayList logins = database.getLoginsFromList(serializedLogins);
            if (footerView != null) {
                ImageView btnAction = footerView.findViewById(R.id.add_expense);
                // Access level 1 hides the button, but its icon and click listener are still set
                // below.
                if (login.getAccessLevel() == 1) {
                    btnAction.setVisibility(View.GONE);
                } else {
                    btnAction.setVisibility(View.VISIBLE);
                }
                btnAction.setColorFilter(ContextCompat.getColor(btnAction.getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                // With more than one saved login the button opens the account picker. Otherwise it
                // shows the login dialog.
                if (logins.size() > 1) {
                    btnAction.setImageDrawable(ResourcesCompat.getDrawable(screen.getActivity().getResources(), R.drawable.plus, null));
                    // The lambda captures this logins list, so later cache changes are picked up
                    // only after setupActionButton runs again.
                    btnAction.setOnClickListener(view -> showAccountPicker(logins, view));
                } else {
                    btnAction.setImageDrawable(ResourcesCompat.getDrawable(screen.getActivity().getResources(), R.drawable.login, null));
                    btnAction.setOnClickListener(this::showLoginDialog);
                }
            }
        }
    }
}
