/*
 * Shows a panel of rows supplied by a presenter, slides it up after the first layout and slides it
 * down before finishing, sending results back to the caller. The presenter is built in
 * setupListeners during onCreate and drives the view through the WorkingHoursView callbacks. Back
 * press, tapping the root, the close button and a downward fling at the top all go to
 * presenter.closeView. Screens opened from here report back through the launcher callbacks, which
 * mostly ask the presenter to show progress again. The fields keepOpen, workingHoursStatus and
 * resultIntent are shared between those callbacks, showEmptyState and clearFields.
 */
package com.valtevel.woworker.ui.whatsup;

import app.base.BaseActivity;

import app.databinding.WhatsupBinding;

import app.whatsup2.WhatsupPresenterImpl;
import app.whatsup2.WhatsupPresenterContract;
import app.whatsup2.WorkingHoursView;

import app.workhours.dialog.WorkingHoursDialog;
import app.workhours.dialog.WorkingHoursListener;

import app.util.LanguageManager;

import com.valtevel.woworker.customviews.story.actions.ActionListener;
import app.events.BusEventType;

import androidx.activity.result.ActivityResult;

import app.session.ExitReason;

import strings.StringDecoder;

import widgets.FieldView;
import widgets.HeaderItemView;
import app.cards.CardItems;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class WhatsupActivity extends BaseActivity implements WorkingHoursView, WorkingHoursListener, ActionListener {

    public static final String STATE_KEY_A = StringDecoder.decode(-9120028328836346512L);
    public static final String STATE_KEY_B = StringDecoder.decode(-9120028393260855952L);

    private WhatsupBinding binding;
    private WhatsupPresenterContract presenter;
    /**
     * Recomputed on every scroll change of scrollView; FlingListener closes the screen only while
     * it is true.
     */
    private boolean atTop = true;
    /**
     * Set while the confirmation dialog after a survey result is shown, so showEmptyState does not
     * finish the screen under it; onDialogOk clears it.
     */
    private boolean keepOpen = false;
    // True while no instance of this screen is started
    private static boolean stopped = true;
    private GestureDetector gestureDetector;
    /**
     * Built by setSummaryResult and reused by clearFields, so both extras reach the caller in one
     * intent.
     */
    private Intent resultIntent;
    /**
     * Last status passed to onStatusLoaded; when not null, clearFields adds it to the result under
     * code 149.
     */
    private ResponseWorkingHoursStatus workingHoursStatus;

    /**
     * Kept so showStatus can tell whether a dialog is already showing and not open a second one.
     */
    private WorkingHoursDialog workingHoursDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WhatsupBinding.inflate(getLayoutInflater());
        View contentView = binding.getRoot();
        setContentView(contentView);

        // The window enter transition is a 500 ms fade, separate from the slide that animateIn
        // runs.
        Transition fadeTransition = new Fade();
        fadeTransition.setDuration(500);
        getWindow().setEnterTransition(fadeTransition);

        setupListeners();

        // The root stays invisible until the slide-in animation starts, so the panel is never seen
        // at rest before it moves.
        binding.getRoot().setVisibility(View.INVISIBLE);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so animateIn runs once;
                        // by then the root has a real height to slide from.
                        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        animateIn();
                    }
                }
        );
    }

    private void setupListeners() {
        // The presenter must exist before onResume calls setupView; getExtras gives null when the
        // intent carries no extras, and that null is passed on as is.
        presenter = new WhatsupPresenterImpl(this);
        if (getIntent() != null) {
            Bundle aditional = getIntent().getExtras();
            presenter.showUserReport(aditional);
        }
        gestureDetector = new GestureDetector(getContext(), new FlingListener());
        // Keeps atTop current while scrolling.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateAtTop);
        // A tap that reaches the root, and not a child that handles it, closes the screen through
        // the presenter.
        binding.getRoot().setOnClickListener(this::onHeaderBackClick);
        binding.closeButton.setOnClickListener(this::onBottomClick);
        binding.closeIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from any screen launched here.
        presenter.setupView();
        binding.getRoot().setBackgroundColor(getResources().getColor(R.color.whatsup_background));
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public boolean onPanelCreated(BusEventType eventType, Bundle extras) {
        // Keeps the base class answer, and additionally treats a RELOAD event as handled after
        // asking the presenter to show progress.
        boolean handled = super.onPanelCreated(eventType, extras);
        if (eventType == BusEventType.RELOAD) {
            presenter.showProgress();
            handled = true;
        }
        return handled;
    }

    @Override
    public void showError(String error) {
        // A null or empty error shows nothing; the dialog's button listener is ignoreClick, which
        // does nothing.
        if (!TextUtils.isEmpty(error)) {
            DialogUtils.showTextWithClick(this, StringDecoder.decode(-9120027946584257168L), error,
                    String.valueOf(R.drawable.ic_whatsup_error), LanguageManager.translate(StringDecoder.decode(-9120027950879224464L)), AppUtils.primaryColor, WhatsupActivity::ignoreClick);
        }
    }

    private static void ignoreClick(View view) {
    }

    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus status) {
        // Stored before rendering so a later clearFields can return the status to the caller.
        this.workingHoursStatus = status;
        presenter.showWorkingHoursStatus(status);
    }

    @Override
    public void openSurvey(String msg) {
        Intent intent = new Intent(this, SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-9120027641641579152L), msg);
        // The survey's result comes back to onProcessResult, which may show a confirmation dialog.
        launcher.launch(intent, this::onProcessResult);
    }

    @Override
    public void openFlaggedPost(String content) {
        Intent intent = new Intent(this, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-9120027551447265936L), content);
        // Besides the content, this launch adds a boolean extra set to true, which openPost does
        // not send.
        intent.putExtra(StringDecoder.decode(-9120027581512037008L), true);
        launcher.launch(intent, this::onDetailResult);
    }

    @Override
    public void openPost(String content) {
        Intent intent = new Intent(this, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-9120027521382494864L), content);
        launcher.launch(intent, this::onDetailResult);
    }

    @Override
    public void showLogoutPrompt() {
        // The first listener only dismisses the dialog; the second starts logout through the
        // presenter.
        DialogUtils.showTwoListenersDialog(
                this,
                StringDecoder.decode(-9120027345288835728L),
                LanguageManager.translate(StringDecoder.decode(-9120027349583803024L)),
                getString(android.R.string.ok),
                LanguageManager.translate(StringDecoder.decode(-9120027491317723792L)),
                WhatsupActivity::closeDialog,
                this::onConfirmClicked
        );
    }

    private void onConfirmClicked(DialogInterface dialog, int which) {
        presenter.logout();
    }

    private static void closeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void showEmptyState() {
        // An empty state closes the screen unless the post-survey confirmation dialog is up.
        if (!keepOpen) {
            finish();
        }
    }

    @Override
    public void setSummaryResult(String summary) {
        // Each call replaces any earlier result intent and sets result code 149.
        resultIntent = new Intent();
        resultIntent.putExtra(StringDecoder.decode(-9120027834915107472L), summary);
        setResult(149, resultIntent);
    }

    @Override
    public void openChangePassword() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        launcher.launch(intent, this::onDetailResult);
    }

    @Override
    public void openProcess(String processId) {
        Intent intent = new Intent(this, ProcessDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-9120027899339616912L), processId);
        launcher.launch(intent, this::onDetailResult);
    }

    @Override
    public void showStatus(ResponseWorkingHoursStatus status, ResponseLogin responseLogin) {
        // Opens a dialog only when none is showing and the activity is not finishing, and returns
        // without one when the login config has working hours disabled.
        if ((workingHoursDialog == null || !workingHoursDialog.isDialogShowing()) && !isFinishing()) {
            if (!responseLogin.getConfig().isWorkingHoursEnabled()) {
                return;
            }
            workingHoursDialog = new WorkingHoursDialog(
                    this,
                    responseLogin,
                    status,
                    this,
                    1,
                    0,
                    null
            );
            workingHoursDialog.show();
        }
    }

    @Override
    public void onDialogClosed() {
        // After the dialog closes, the detail tabs screen opens; its result can update the status
        // through onWorkingHoursResult.
        Intent intent = new Intent(this, WorkingHoursDetailTabsActivity.class);
        launcher.launch(intent, this::onWorkingHoursResult);
    }

    @Override
    public void openLegal(ArrayList itemList) {
        Intent intent = new Intent(this, LegalActivity.class);
        // ArrayList is Serializable, so the raw list travels as a serializable extra.
        intent.putExtra(StringDecoder.decode(-9120027684591252112L), itemList);
        intent.setAction(StringDecoder.decode(-9120027710361055888L));
        launcher.launch(intent, this::onDetailResult);
    }

    @Override
    public void showValue(final CardItems.CardItem key, final String value, float opacity) {
        // The row's tag holds value, and a click forwards value together with the item's getValue
        // to presenter.navigate through onFieldClick.
        FieldView view = new FieldView(this);
        view.bind(key);
        view.setTag(value);
        view.setOnClickListener(v -> onFieldClick(value, key, v));
        view.setAlpha(opacity);
        binding.itemsContainer.addView(view);
    }

    @Override
    public void updateItem(int stringResId, String value, float opacity) {
        // Header rows use a string resource id and are appended to the same container as field
        // rows.
        HeaderItemView view = new HeaderItemView(this);
        view.bind(stringResId, value);
        view.setAlpha(opacity);
        binding.itemsContainer.addView(view);
    }

    @Override
    public void clearFields() {
        // Timeline: after 200 ms the panel slides down by the root height over 400 ms; 300 ms
        // after the slide starts the screen finishes. For example, a call at 0 ms finishes at
        // about 500 ms, before the slide would end at 600 ms.
        final Handler handler = new Handler();
        Runnable dismissRunnable = new Runnable() {
            @Override
            public void run() {
                ObjectAnimator bottomSlide = ObjectAnimator.ofFloat(binding.contentPanel, StringDecoder.decode(-9120032829962072720L), 0f, binding.getRoot().getHeight());
                bottomSlide.setDuration(400L);
                bottomSlide.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        Runnable finishDelayRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (workingHoursStatus != null) {
                                    // Reuses the intent created by setSummaryResult when there is one, so
                                    // the title extra and the status extra travel back together
                                    // under the same result code 149.
                                    if (resultIntent == null) {
                                        resultIntent = new Intent();
                                    }
                                    resultIntent.putExtra(StringDecoder.decode(-9120032885796647568L), workingHoursStatus);
                                    setResult(149, resultIntent);
                                }
                                finish();
                                // Called after finish so these two animations replace the default
                                // exit transition.
                                overridePendingTransition(R.anim.whatsup_exit_stay, R.anim.whatsup_exit_slide_down);
                            }
                        };
                        handler.postDelayed(finishDelayRunnable, 300L);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                bottomSlide.start();
            }
        };
        handler.postDelayed(dismissRunnable, 200L);
    }

    @Override
    public void clearItems() {
        // Removes every row, both field and header rows.
        binding.itemsContainer.removeAllViews();
    }

    @Override
    public void hideLastEntryEnd() {
        ViewGroup recycler = binding.itemsContainer;
        // Expects the container to hold at least one row, with the last one a LinearLayout that
        // contains whatsup_aux_hide_view.
        LinearLayout child = (LinearLayout) recycler.getChildAt(recycler.getChildCount() - 1);
        FrameLayout content = child.findViewById(R.id.whatsup_aux_hide_view);
        content.setVisibility(View.GONE);
    }

    @Override
    public void showMessageWithLogout(String text) {
        // The first listener only dismisses; the second logs out and then dismisses.
        DialogUtils.showTwoListenersDialog(
                this,
                LanguageManager.translate(StringDecoder.decode(-9120027770490598032L)),
                text,
                getString(android.R.string.ok),
                LanguageManager.translate(StringDecoder.decode(-9120027804850336400L)),
                WhatsupActivity::dismissQuietly,
                this::onDialogCancel
        );
    }

    private static void dismissQuietly(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onDialogCancel(DialogInterface dialog, int which) {
        // Starts the logout first, then dismisses the dialog.
        onDismissExit();
        dialog.dismiss();
    }

    private void onDismissExit() {
        presenter.logout();
    }

    @Override
    public void errorService(HappyException error) {
        // Service errors are handed to the base class handling.
        handleError(error);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; callers that need the activity use
        // getActivity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onSessionRestored(ResponseLogin responseLogin, ExitReason exitReason) {
        // A restored session closes this screen with result code 154.
        setResult(154);
        finish();
    }

    /**
     * Nothing is left to do here: the login screen has been started and this one finished.
     */
    @Override
    public void onSessionCleared() {
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the presenter instead of finishing directly, so closing follows the
        // same path as the other close actions.
        presenter.closeView();
    }

    private void updateAtTop() {
        // True only when the scroll offset is exactly 0.
        atTop = binding.scrollView.getScrollY() == 0;
    }

    private void onHeaderBackClick(View view) {
        presenter.closeView();
    }

    private void onBottomClick(View view) {
        presenter.closeView();
    }

    private void onFieldClick(String key, CardItems.CardItem itemView, View view) {
        // The first argument is the row's value string and the second comes from the item itself.
        presenter.navigate(key, itemView.getValue());
    }

    /**
     * After 200 ms the panel's animated property goes from the root height to 0 over 350 ms; the
     * root is made visible when the animation starts.
     */
    public void animateIn() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                float startHeight = binding.getRoot().getHeight();
                ObjectAnimator animation = ObjectAnimator.ofFloat(binding.contentPanel, StringDecoder.decode(-9120028453390398096L), startHeight, 0f);
                animation.setDuration(350L);
                animation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.getRoot().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animation.start();
            }
        }, 200);
    }

    // Closes the screen on a downward fling while the content is scrolled to the top
    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Either event can be null, and then no close happens.
            if (atTop && e1 != null && e2 != null) {
                float deltaY = e2.getY() - e1.getY();
                // Needs a downward travel of more than 120 px and a vertical speed above 200;
                // the horizontal speed is not checked.
                if (deltaY > 120f && Math.abs(velocityY) > 200f) {
                    presenter.closeView();
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the detector first; when it consumes the event, the view hierarchy
        // does not receive it.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no view consumed.
        return gestureDetector.onTouchEvent(event);
    }

    private void onDetailResult(ActivityResult result) {
        // Any return from these screens, whatever its result code, makes the presenter show
        // progress.
        presenter.showProgress();
    }

    private void onWorkingHoursResult(ActivityResult result) {
        // The status is updated only for RESULT_OK with data that carries a non-null status extra;
        // every other return is ignored.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent intent = result.getData();
        if (intent == null) {
            return;
        }
        ResponseWorkingHoursStatus updated = (ResponseWorkingHoursStatus) intent.getSerializableExtra(StringDecoder.decode(-9120027980943995536L));
        if (updated == null) {
            return;
        }
        onStatusLoaded(updated);
    }

    private void onProcessResult(ActivityResult result) {
        // Progress is requested before any check, so it runs even when the result code is not 105.
        presenter.showProgress();
        int resultCode = result.getResultCode();
        if (resultCode != 105) {
            return;
        }
        Intent intent = result.getData();
        if (intent == null) {
            return;
        }
        String title = StringDecoder.decode(-9120028071138308752L);
        String msg = StringDecoder.decode(-9120028075433276048L);
        // When extras exist, both values are read from them and may become null, which the empty
        // checks below then replace with translated defaults.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            title = bundle.getString(StringDecoder.decode(-9120028079728243344L));
            msg = bundle.getString(StringDecoder.decode(-9120028114087981712L));
        }
        if (TextUtils.isEmpty(title)) {
            title = LanguageManager.translate(StringDecoder.decode(-9120028157037654672L));
        }
        if (TextUtils.isEmpty(msg)) {
            msg = LanguageManager.translate(StringDecoder.decode(-9120028212872229520L));
        }
        // Set before showing the dialog so a concurrent empty state does not close the screen
        // under it.
        keepOpen = true;
        DialogUtils.showConfirmWithIcon(this, msg, title, LanguageManager.translate(StringDecoder.decode(-9120028281591706256L)), AppUtils.primaryColor, this::onDialogOk);
    }

    private void onDialogOk(View view) {
        // Clearing keepOpen lets a later empty state finish the screen again.
        keepOpen = false;
        presenter.hideProgress();
    }

    /**
     * Static, so callers can check it without holding an instance.
     */
    public static boolean isStopped() {
        return stopped;
    }
}
