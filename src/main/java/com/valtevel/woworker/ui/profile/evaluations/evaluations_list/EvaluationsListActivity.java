/*
 * Shows a user's evaluation periods as an expandable list, grouped under one header per
 * evaluation. The presenter created in onCreate reads the launching intent and drives this screen
 * through the view callbacks: header styling, adapter, empty state, progress and errors. Loading
 * starts from the cache and then the network, either at once or after the shared-element enter
 * transition ends. Tapping a period opens the detail screen, offers to open a report link, or
 * shows an alert. Result code 141 from the detail screen triggers a network reload.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.ActivityEvaluationsListBinding;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.activity.result.ActivityResult;

import evaluations.EvaluationAdapter;

import strings.StringDecoder;

/**
 * Implements the passive side of the presenter pair: every data decision is made in
 * EvaluationsListPresenterImpl, and this class only renders what it is told or forwards clicks
 * back.
 */
public class EvaluationsListActivity extends BaseActivity implements EvaluationsListView {

    private EvaluationsListPresenter presenter;
    private ActivityEvaluationsListBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws, so this call cannot move below the inflate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = ActivityEvaluationsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // The presenter constructor immediately calls applyHeader, collapseHeader or openDetail on
        // this activity, so the binding and support action bar must already be set up at this
        // point.
        presenter = new EvaluationsListPresenterImpl(this, getIntent());

        // Loading is deferred only on a fresh launch that carries this extra; on recreation the
        // enter transition does not replay, so waiting for it would never load anything and the
        // else branch loads at once.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(-9119797628963009168L))) {

            final Transition sharedTransition = getWindow().getSharedElementEnterTransition();

            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Load one tick after the shared element transition has finished
                    new Handler(Looper.getMainLooper()).postDelayed(()-> { loadPresenter(); }, 1);
                    // Unregistering inside the callback means the load runs once per launch, even
                    // if the same transition object fires again later.
                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                private void loadPresenter() {
                    presenter.loadFromCache();
                }

            });
        } else {
            presenter.loadFromCache();
        }
        // Returning true consumes group clicks, so headers cannot be collapsed after expandGroups
        // has opened every group.
        binding.listView.setOnGroupClickListener((parent, view, groupPosition, id) -> true);
        // Branch order matters: when the screen was opened for a specific evaluation, every row
        // opens the detail screen regardless of state. Only otherwise do state 4 (report link or
        // alert) and state 5 (alert) divert the tap. Any other state also opens the detail screen.
        binding.listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            final EvaluationAdapter adapter = (EvaluationAdapter) parent.getExpandableListAdapter();
            final Period p = (Period) adapter.getChild(groupPosition, childPosition);
            if (presenter.hasEvaluationId()) {
                final int evaluationId = p.getId();
                openDetail(evaluationId, presenter.getStatus(), presenter.hasEvaluationId());
            } else if (p.getState() == 4) {
                final String reportUrl = p.getReportUrl();
                // An empty or null report URL falls back to a plain alert rather than a dialog
                // that would try to open nothing.
                if (!TextUtils.isEmpty(reportUrl)) {
                    DialogUtils.showTwoButtonsDialog(this, StringDecoder.decode(-9119798286093005456L), LanguageManager.translate(StringDecoder.decode(-9119798290387972752L)),
                            LanguageManager.translate(StringDecoder.decode(-9119798341927580304L)), LanguageManager.translate(StringDecoder.decode(-9119798363402416784L)), (dialog, which) -> openReportUrl(p, dialog, which));
                } else {
                    showAlert(StringDecoder.decode(-9119798195898692240L), LanguageManager.translate(StringDecoder.decode(-9119798200193659536L)));
                }
            } else if (p.getState() == 5) {
                showAlert(StringDecoder.decode(-9119798393467187856L), LanguageManager.translate(StringDecoder.decode(-9119798397762155152L)));
            } else {
                final int evaluationId = p.getId();
                openDetail(evaluationId, presenter.getStatus(), presenter.hasEvaluationId());
            }

            // Returning false reports the child click as not consumed to the ExpandableListView.
            return false;
        });

    }

    /**
     * Runs as the dialog's button callback and starts an activity for an intent carrying the
     * period's report URL as its data URI.
     */
    private void openReportUrl(Period p, DialogInterface d, int where) {
        Intent intent = new Intent(StringDecoder.decode(-9119798483661501072L), Uri.parse(p.getReportUrl()));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar reset runs before supportFinishAfterTransition so that the exit transition
        // starts from the reset toolbar state.
        if (item.getItemId() == android.R.id.home) {
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resetToolbar();
        supportFinishAfterTransition();
    }

    /**
     * Applies only when no evaluation id was given. It tints the back arrow with
     * AppUtils.primaryColor, switches both scrims to the plain background colour, and hides the
     * toolbar and the list before the screen leaves.
     */
    private void resetToolbar() {
        if (!presenter.hasEvaluationId()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                Drawable drawableBack = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
                if (drawableBack != null) {
                    drawableBack.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(drawableBack);
                }
            }

            binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));
            binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));
            binding.toolbar.setVisibility(View.GONE);
            binding.listView.setVisibility(View.GONE);
        }
    }

    /**
     * Status 206 picks the review colour pair and title; any other value, including the 0 used
     * when the intent lacks a status, picks the default evaluations pair. A non-empty headerTitle
     * replaces either title with a translated template filled through AppUtils.fillPlaceholder.
     */
    @Override
    public void applyHeader(int status, String headerTitle) {

        int start;
        int end;
        String title;
        if (status == 206) {
            start = getResources().getColor(R.color.state_review);
            end = getResources().getColor(R.color.evaluations_history_gradient_end);
            title = LanguageManager.translate(StringDecoder.decode(-9119797693387518608L));
        } else {
            start = getResources().getColor(R.color.evaluations_primary);
            end = getResources().getColor(R.color.evaluations_gradient_end);
            title = LanguageManager.translate(StringDecoder.decode(-9119797757812028048L));
        }

        if (!TextUtils.isEmpty(headerTitle)) {
            title = AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119797860891243152L)), String.valueOf(headerTitle));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            final Drawable drawableBack = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (drawableBack != null) {
                drawableBack.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawableBack);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        // The cast requires the app bar background to be a GradientDrawable; any other drawable
        // type throws ClassCastException here.
        final GradientDrawable gradient = (GradientDrawable) binding.appBar.getBackground();
        gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradient.setColors(new int[]{start, end});
        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.category_counter_selected));
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.category_counter_selected));
        // Both scrims use the gradient's start colour, so the collapsed bar and the status bar
        // match the gradient's first colour.
        binding.collapsingToolbar.setStatusBarScrimColor(start);
        binding.collapsingToolbar.setContentScrimColor(start);
        binding.collapsingToolbar.setTitle(title);
        setStatusBarDefault();


    }

    /**
     * Expands group indices 0 through groups-1; for example, 3 evaluations expand groups 0, 1 and
     * 2, and 0 expands nothing.
     */
    @Override
    public void expandGroups(int groups) {
        for (int i = 0; i < groups; i++)
            binding.listView.expandGroup(i);
    }

    @Override
    public void setAdapter(EvaluationAdapter adapter) {
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void showLoading(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the application context, not the activity. Callers needing an activity context, such
     * as EmptyView construction or dialogs, use getActivity or this instead.
     */
    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    /**
     * The three extras tell DetailPeriodActivity which period to show, whether the list was scoped
     * to one evaluation, and which status colours to use. The launch is registered with a callback
     * so this screen can refresh when that screen returns.
     */
    @Override
    public void openDetail(int evaluationId, int status, boolean hasEvaluationId) {
        final Intent intent = new Intent(getContext(), DetailPeriodActivity.class);
        intent.putExtra(StringDecoder.decode(-9119797989740262032L), evaluationId);
        intent.putExtra(StringDecoder.decode(-9119798054164771472L), hasEvaluationId);
        intent.putExtra(StringDecoder.decode(-9119798144359084688L), status);
        activityLauncher.launch(intent, result -> onRefreshEvent(result));
    }

    /**
     * Only result code 141 triggers a reload, and it goes straight to the network through
     * loadEvaluations, skipping the cache read.
     */
    private void onRefreshEvent(ActivityResult result) {
        if (result.getResultCode() == 141) {
            presenter.loadEvaluations();
        }
    }

    @Override
    public void showAlert(String title, String message) {
        // Showing a dialog on a finishing or destroyed activity fails because its window is gone.
        // This matters since repository callbacks can arrive after the user has left.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageAlert(this, title, message);
        }
    }

    /**
     * Disabling nested scrolling on the scroll view keeps its scrolling from re-expanding the app
     * bar that was just collapsed.
     */
    @Override
    public void collapseHeader() {
        binding.appBar.setExpanded(false);
        ViewCompat.setNestedScrollingEnabled(binding.scrollView, false);
    }

    @Override
    public void showContent() {
        // Removes any empty view left by an earlier showEmpty before the list is shown again.
        removeEmptyView(binding.container);
        binding.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // The empty view is created and inserted at container index 1 only the first time; later
        // calls reuse it and just reset its text and icon.
        EmptyView emptyView = findEmptyView(binding.container);
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            binding.container.addView(emptyView, 1);
        }

        emptyView.showText(LanguageManager.translate(StringDecoder.decode(-9119797925315752592L)), R.drawable.ic_feed_empty);

        binding.listView.setVisibility(View.GONE);
    }

}
