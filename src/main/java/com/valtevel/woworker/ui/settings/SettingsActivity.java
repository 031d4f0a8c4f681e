/*
 * Hosts the settings fragment under a collapsing toolbar whose header gradient and scrims use the
 * app's primary colour. When launched with a particular intent extra, the activity waits for the
 * shared element enter transition to finish before adding the fragment; otherwise it adds the
 * fragment straight away, and only on a first creation. Leaving by the up button first runs
 * resetAppBar, then finishes through supportFinishAfterTransition so the shared element can
 * animate back.
 */
package com.valtevel.woworker.ui.settings;

import app.base.BaseActivity;

import app.databinding.SettingsBinding;

import app.account.settings.SettingsFragment;

import strings.StringDecoder;

import app.util.LanguageManager;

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

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

public class SettingsActivity extends BaseActivity {
    private SettingsBinding binding;


    /**
     * Undoes the colouring from setupViews: both scrims become transparent, the toolbar is hidden,
     * and the arrow is tinted in the primary colour instead of white before the screen finishes.
     */
    private void resetAppBar() {
        Drawable icBack;
        icBack = getResources().getDrawable(R.drawable.ic_back_arrow);
        icBack.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(icBack);
        binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.transparent));
        binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.transparent));
        binding.toolbar.setVisibility(View.GONE);
    }

    /**
     * Must run after setSupportActionBar, since it uses getSupportActionBar without a null check.
     * The header background is cast to GradientDrawable, so the layout must give it one; the
     * gradient runs from bottom-left to top-right, from the primary colour to that colour at alpha
     * 150 of 255.
     */
    public void setupViews() {
        Drawable icBack;
        icBack = getResources().getDrawable(R.drawable.ic_back_arrow);
        icBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(icBack);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        GradientDrawable gd = (GradientDrawable) binding.header.getBackground();
        gd.setOrientation(GradientDrawable.Orientation.BL_TR);
        gd.setColors(new int[]{
                AppUtils.primaryColor,
                ColorUtils.setAlphaComponent(AppUtils.primaryColor, 150)});

        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.white));
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.white));
        binding.collapsingToolbar.setStatusBarScrimColor(AppUtils.primaryColor);
        binding.collapsingToolbar.setContentScrimColor(AppUtils.primaryColor);
        // The title is a decoded, translated string; showSecondaryTitle swaps it for another one.
        binding.collapsingToolbar.setTitle(LanguageManager.translate(StringDecoder.decode(-9119974482831356560L)));
        setStatusBarDefault();
    }

    /**
     * Replaces the collapsing toolbar title with a second decoded, translated string.
     */
    public void showSecondaryTitle() {
        binding.collapsingToolbar.setTitle(LanguageManager.translate(StringDecoder.decode(-9119974521486062224L)));
    }

    /**
     * Runs the default back handling, then the same reset and transition finish as the up button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resetAppBar();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView, so this comes ahead of the
        // inflate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupViews();
        SettingsFragment settingsFragment;
        // When the decoded extra is present, the fragment waits for the shared element transition
        // and savedInstanceState is not checked. The else branch adds the fragment only on a first
        // creation, since the fragment manager restores it after recreation.
        if (getIntent().hasExtra(StringDecoder.decode(-9119974418406847120L))) {
            Transition t;
            t = getWindow().getSharedElementEnterTransition();
            // The listener removes itself at the first end, so the fragment is added once; start,
            // cancel, pause and resume are ignored, so a cancelled transition adds no fragment.
            t.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // The fragment is added after a short delay once the shared element transition ends
                    new Handler(Looper.getMainLooper()).postDelayed(this::showSettingsFragment, 1);
                    t.removeListener(this);
                }

                // commitAllowingStateLoss lets the add go through even after the state has been
                // saved, at the cost of the add being lost on restore.
                private void showSettingsFragment() {
                    SettingsFragment newFragment = SettingsFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, newFragment).commitAllowingStateLoss();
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
        } else if (savedInstanceState == null) {
            settingsFragment = SettingsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, settingsFragment).commitAllowingStateLoss();
        }
    }

    /**
     * The up button takes the same exit path as back, and returning true stops any further
     * handling of it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            resetAppBar();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
