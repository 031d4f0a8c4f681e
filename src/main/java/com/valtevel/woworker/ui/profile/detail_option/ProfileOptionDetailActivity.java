/*
 * Hosts a profile option screen: a RecyclerView under a collapsing toolbar, with a floating action
 * button, all driven by a presenter. onCreate builds a ProfileDetailPresenter from the launch
 * intent and takes its PresenterMap. It then picks a ProfileActivityView by the presenter's option
 * type. That view gets action button clicks and starts the work through initPresenter, either at
 * once or after the shared-element enter transition ends. The presenter then drives the screen
 * through the ProfileDetailView callbacks below, and its setLoading flag decides whether leaving
 * the screen restyles the header first.
 */
package com.valtevel.woworker.ui.profile.detail_option;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.ActivityProfileOptionDetailBinding;

import app.profile.options.DetailPresenter;
import app.profile.options.PresenterMap;
import app.profile.options.ProfileActivityView;
import app.profile.options.ProfileDetailPresenter;
import app.profile.options.ProfileDetailView;

import app.util.LanguageManager;

import android.app.Activity;
import android.content.Context;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class ProfileOptionDetailActivity extends BaseActivity implements ProfileDetailView {

    /**
     * Starts true and is changed only by the presenter through setLoading; while it is true, both
     * exit paths run applyCollapsedStyle before the return transition.
     */
    private boolean loading = true;

    private ActivityProfileOptionDetailBinding binding;
    private DetailPresenter presenter;
    /**
     * Chosen once in onCreate from presenterMap by option type. It must be set before the action
     * button can be clicked or initPresenter runs.
     */
    private ProfileActivityView activityView;

    private PresenterMap presenterMap;

    /**
     * Passed to the rename dialog in showDocument; the dialog calls it with the document plus the
     * name and MIME type it collected, and the download is delegated to the presenter.
     */
    private void downloadDocumentFromDialog(ObvoNix document, String name, String mime) {
        presenter.downloadDocument(document, name, mime);
    }

    private void onActionButtonClick(View view) {
        activityView.addActionButton();
    }

    /**
     * Does nothing unless loading is still true. In that case it tints the back arrow with
     * AppUtils.primaryColor, sets both scrims to whatsup_background, hides the toolbar and hides
     * the action button, so the header has a plain look while the activity finishes after its
     * transition.
     */
    private void applyCollapsedStyle() {
        if(loading) {
            ActionBar supp = getSupportActionBar();
            if (supp != null) {
                Drawable backBtn = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
                if (backBtn != null) {
                    backBtn.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    supp.setHomeAsUpIndicator(backBtn);
                }
            }
            binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));
            binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), R.color.whatsup_background));
            binding.toolbar.setVisibility(View.GONE);
            setActionButtonVisible(false);
        }
    }

    @Override
    public void showStatus(String status, int resStatus) {
        // Reuses an EmptyView already in contentLayout, so repeated status calls update one view
        // instead of stacking new ones.
        EmptyView emptyView = findEmptyView(binding.contentLayout);
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(params);

            // Inserted at child index 1, so it sits right after the first child of contentLayout
            // rather than at the end.
            binding.contentLayout.addView(emptyView, 1);
        }

        emptyView.showText(status, resStatus);

        // The list stays hidden while a status is shown; showContent removes the empty view and
        // shows the list again.
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showDocument(ObvoNix document) {
        // The dialog's confirm action goes to downloadDocumentFromDialog, which hands the chosen
        // name and MIME type to the presenter.
        DialogUtils.showProfileRenameDialog(this, document, this::downloadDocumentFromDialog);
    }

    @Override
    public void setResultOk() {
        // Marks the result as OK; the activity itself stays open.
        setResult(RESULT_OK);
    }

    @Override
    public void setActionButtonVisible(boolean visible) {
        if(visible) {
            binding.actionButton.show();
        } else {
            binding.actionButton.hide();
        }
    }

    @Override
    public void setActionButtonTint(int color) {
        // ColorStateList.valueOf gives the same color for every button state, so pressed and
        // normal states look alike.
        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void showLoading(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void showResult(String action, String result) {
        // The message body is a translated decoded string, then a second decoded string, then the
        // result text as passed in.
        DialogUtils.showMessageAlert(this, action,
                LanguageManager.translate(StringDecoder.decode(-9119828269259698832L))
                        + StringDecoder.decode(-9119828350864077456L) + result
        );
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; callers that need an activity, such
        // as dialogs, use getActivity instead.
        return this.getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showAlert(String title, String message) {
        // Skips the alert once the activity is finishing or destroyed, because a dialog needs a
        // live activity window to attach to.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageAlert(this, title, message);
        }
    }

    @Override
    public void showContent() {
        removeEmptyView(binding.contentLayout);

        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void collapseHeader() {
        // Collapses the app bar and turns off nested scrolling on the list, so later list
        // scrolling no longer expands the header again.
        binding.appBarLayout.setExpanded(false);
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
    }

    @Override
    public void setHeaderGradient(String title, int[] colors) {
        // Tints the back arrow with category_counter_selected so it stays visible on the gradient,
        // and turns on the up button.
        ActionBar supp = getSupportActionBar();
        if (supp != null) {
            Drawable backBtn = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_arrow, null);
            if (backBtn != null) {
                backBtn.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                supp.setHomeAsUpIndicator(backBtn);
            }
            supp.setDisplayShowHomeEnabled(true);
            supp.setDisplayHomeAsUpEnabled(true);
        }
        // The cast requires the app bar background to be a GradientDrawable; the gradient runs
        // from bottom-left to top-right through the given colors.
        GradientDrawable gd = (GradientDrawable) binding.appBarLayout.getBackground();
        gd.setOrientation(GradientDrawable.Orientation.BL_TR);
        gd.setColors(colors);

        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.category_counter_selected));
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.category_counter_selected));
        // Both scrims use colors[0], so the array must hold at least one entry; the collapsed bar
        // and status bar then match the start of the gradient.
        binding.collapsingToolbar.setStatusBarScrimColor(colors[0]);
        binding.collapsingToolbar.setContentScrimColor(colors[0]);
        binding.collapsingToolbar.setTitle(title);
        setStatusBarDefault();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyCollapsedStyle();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions must be requested before setContentView, because Android rejects
        // requestFeature after the content is set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = ActivityProfileOptionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Order matters: the presenter reads the intent first, then supplies the map, and the map
        // supplies the option view that every later step uses.
        presenter = new ProfileDetailPresenter(this, getIntent());
        presenterMap = presenter.getPresenters();
        activityView = presenterMap.getPresenter(presenter.getOptionType());

        // The action button starts hidden until the presenter makes it visible.
        binding.actionButton.hide();
        binding.actionButton.setOnClickListener(this::onActionButtonClick);

        // Only a fresh launch whose intent carries this extra waits for the shared-element
        // transition; a recreated activity, or one without the extra, initialises at once.
        if(savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(-9119828204835189392L))) {
            // Start loading once the shared element transition has finished
            Transition transitionSet = getWindow().getSharedElementEnterTransition();
            transitionSet.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    final Transition.TransitionListener listener = this;
                    Handler startHandler = new Handler(Looper.getMainLooper());
                    // Posting with a 1 ms delay runs initialisation after this callback has
                    // returned. Removing the listener makes the start happen only once per
                    // transition.
                    startHandler.postDelayed(() -> initAfterTransition(listener), 1);
                    transitionSet.removeListener(this);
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

                private void initAfterTransition(Transition.TransitionListener listener) {
                    activityView.initPresenter();
                }
            });
        } else {
            activityView.initPresenter();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like back: it restyles the header while loading, then
        // finishes with the return transition.
        switch (item.getItemId()){
            case android.R.id.home:
                applyCollapsedStyle();
                supportFinishAfterTransition();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
