/*
 * Shows a user's review periods in a list under a collapsing toolbar with a gradient header. The
 * list itself is built by ReviewPeriodsPresenter, which calls back through the
 * ReviewerPeriodsScreen methods: the adapter, the empty state, progress, errors and opening a
 * detail screen. On a fresh start with a particular intent extra, the presenter is built only
 * after the shared element enter transition ends; otherwise onCreate builds it at once. The filter
 * button flips showCompletedOnly, passes it to the presenter and recolors itself. A detail screen
 * that returns result code 141 reloads the periods, and both exit paths reset the toolbar before
 * the reverse transition.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.EvaluationsReviewBinding;

import app.review.ReviewPeriodsPresenterContract;
import app.review.ReviewerPeriodsAdapter;
import app.review.ReviewerPeriodsScreen;

import app.util.LanguageManager;

import strings.StringDecoder;

import com.valtevel.woworker.utils.AppUtils;
import androidx.activity.result.ActivityResult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class EvaluationsReviewActivity extends BaseActivity implements ReviewerPeriodsScreen {
    /**
     * Null until the presenter is built; on the transition path this happens only after the
     * transition ends and a posted callback runs.
     */
    private ReviewPeriodsPresenterContract presenter;
    /**
     * Starts false, so the full list shows first; each button tap flips it and sends the new value
     * to the presenter.
     */
    boolean showCompletedOnly = false;
    private EvaluationsReviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = EvaluationsReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The action bar must be set before setupToolbar, because setupToolbar reads
        // getSupportActionBar and skips the up arrow when it is null.
        setSupportActionBar(binding.toolbar);
        setupToolbar();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The divider takes the layout manager's orientation, which is vertical by default, so it
        // draws lines between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // The presenter is deferred only when there is no saved state and the intent has this
        // extra; a recreated activity or a plain launch builds it here right away.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(-9119817003560481424L))) {
            Window window = getWindow();
            Transition enterTransition = window.getSharedElementEnterTransition();
            enterTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // The presenter is created only once the shared element transition has finished
                    new Handler(Looper.getMainLooper()).postDelayed(this::openPresenter, 1);
                    // Removing the listener means any later run of the same enter transition
                    // cannot build a second presenter.
                    enterTransition.removeListener(this);
                }

                private void openPresenter() {
                    // The qualified this is needed because a bare this here is the anonymous
                    // TransitionListener, not the activity.
                    presenter = new ReviewPeriodsPresenter(EvaluationsReviewActivity.this, getIntent());
                    bindToggleListener();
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
            });
        } else {
            presenter = new ReviewPeriodsPresenter(this, getIntent());
            bindToggleListener();
        }
    }

    /**
     * Callers build the presenter first, so onToggleClicked never runs while presenter is null;
     * the button is also painted for the current state before it becomes clickable.
     */
    private void bindToggleListener() {
        updateToggleColors();
        binding.filterButton.setOnClickListener(this::onToggleClicked);
    }

    private void onToggleClicked(View v) {
        // For example, a tap with the flag false sets it to true, the presenter shows only
        // completed periods, and the button colors swap.
        showCompletedOnly = !showCompletedOnly;
        presenter.setShowCompletedOnly(showCompletedOnly);
        updateToggleColors();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow that setupToolbar enables.
        if (item.getItemId() == android.R.id.home) {
            restoreToolbar();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both exit paths call this before supportFinishAfterTransition. It recolors the back arrow
     * with AppUtils.primaryColor, sets the scrims to whatsup_background and hides the toolbar and
     * the list.
     */
    private void restoreToolbar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable back = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (back != null) {
                back.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(back);
            }
        }
        binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));
        binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));

        binding.toolbar.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        restoreToolbar();
        supportFinishAfterTransition();
    }

    /**
     * Only the callback passed in openPeriodDetail calls this; any result code other than 141 is
     * ignored.
     */
    private void onEventMessage(ActivityResult result) {
        // This result code triggers a reload of the periods
        if (result.getResultCode() == 141) {
            presenter.loadPeriods();
        }
    }

    private void updateToggleColors() {
        // The two colors trade places: with the filter on, the background is evaluations_primary
        // and the icon is category_counter_selected; with it off, they are the other way round.
        if (showCompletedOnly) {
            binding.filterButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.evaluations_primary)));
            binding.filterButton.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.filterButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.category_counter_selected)));
            binding.filterButton.setColorFilter(getResources().getColor(R.color.evaluations_primary), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showProgress();
    }

    /**
     * The gradient runs from bottom-left to top-right, from evaluations_primary to
     * evaluations_gradient_end. Both scrims use the start color, so the collapsed bar matches the
     * start of the gradient.
     */
    public void setupToolbar() {
        int startColor = getResources().getColor(R.color.evaluations_primary);
        int endColor = getResources().getColor(R.color.evaluations_gradient_end);

        String title = LanguageManager.translate(StringDecoder.decode(-9119817067984990864L));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);

            if (upArrow != null) {
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The cast needs the headerBackground background in the layout to be a GradientDrawable;
        // any other drawable throws ClassCastException here.
        GradientDrawable gradientDrawable = (GradientDrawable) binding.headerBackground.getBackground();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setColors(new int[] {
                startColor,
                endColor });

        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.category_counter_selected));
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.category_counter_selected));

        binding.collapsingToolbar.setStatusBarScrimColor(startColor);
        binding.collapsingToolbar.setContentScrimColor(startColor);

        binding.collapsingToolbar.setTitle(title);

        setStatusBarDefault();
    }

    @Override
    public void setAdapter(ReviewerPeriodsAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void openPeriodDetail(int userPeriodId) {
        Intent intent = new Intent(getContext(), DetailPeriodActivity.class);
        intent.putExtra(StringDecoder.decode(-9119817149589369488L), userPeriodId);
        intent.putExtra(StringDecoder.decode(-9119817214013878928L), false);
        intent.putExtra(StringDecoder.decode(-9119817304208192144L), 210);
        resultLauncher.launch(intent, result -> onEventMessage(result));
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
     * This returns the application context, not the activity; the presenter passes it to the
     * repository and to the adapter.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void hideEmptyState() {
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The empty view and the list are always toggled together, so only one of them is visible at a
     * time.
     */
    @Override
    public void showEmptyState() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }
}
