/*
 * Hosts a TicketFragment under a collapsing toolbar with a gradient header. On creation the
 * fragment is added either straight away or, when the intent carries a certain extra, only after
 * the shared-element enter transition ends, through a one-shot listener. The back arrow is tinted
 * for the header on each resume and restyled again on back press, just before the activity
 * finishes with its return transition.
 */
package com.valtevel.woworker.ui.profile.digital_sign;

import app.base.BaseActivity;

import app.databinding.ProcessListBinding;

import app.ticket.ui.TicketFragment;

import app.util.LanguageManager;
import strings.StringDecoder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public class DigitalSignActivity extends BaseActivity {
    private ProcessListBinding binding;
    
    private void setupCollapsingToolbar() {
        String titleLabel = LanguageManager.translate(StringDecoder.decode(-9120342333895357072L));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The header background must already be a GradientDrawable, or this cast throws. Its
        // colours are replaced with a primary-to-secondary gradient running from bottom-left to
        // top-right.
        GradientDrawable gradientDrawable = (GradientDrawable) this.binding.headerBackground.getBackground();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setColors(new int[] {getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorSecondary)});

        this.binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.colorOnPrimary));
        this.binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.colorOnPrimary));
        this.binding.collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.colorPrimary));
        this.binding.collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.colorPrimary));
        this.binding.collapsingToolbar.setTitle(titleLabel);
        setStatusBarDefault();
    }

    /**
     * Static entry point the transition listener uses to reach the private commit method.
     */
    static void showSignatureFragment(DigitalSignActivity digitalSignActivity) {
        digitalSignActivity.commitSignatureFragment();
    }

    private void commitSignatureFragment() {
        TicketFragment ticketFragment = TicketFragment.newInstance();
        // This uses add, not replace, so each call puts another fragment in the container; the
        // callers guard against adding a second one.
        getSupportFragmentManager()
            .beginTransaction()
            .add(this.binding.fragmentContainer.getId(), ticketFragment)
            .commit();
    }

    private void resetToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ico_small_arrow_2_left, null);
            if (backArrow != null) {
                // Tinted with AppUtils.primaryColor here, unlike tintNavigationIcon, which uses
                // colorOnPrimary.
                backArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }
            actionBar.setHomeAsUpIndicator(backArrow);
            // The scrims switch to the background colour and the toolbar is hidden as the screen
            // leaves.
            this.binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.background));
            this.binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.background));
            this.binding.toolbar.setVisibility(View.GONE);
        }
    }

    public void tintNavigationIcon() {
        if (getSupportActionBar() != null) {
            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ico_small_arrow_2_left, null);
            if (backArrow != null) {
                backArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorOnPrimary), PorterDuff.Mode.SRC_ATOP);
            }
            getSupportActionBar().setHomeAsUpIndicator(backArrow);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed and before supportFinishAfterTransition, so the restyled
        // bar is in place when the activity finishes.
        resetToolbar();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes before the
        // content is set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        this.binding = ProcessListBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setToolbar(this.binding.toolbar);
        setupCollapsingToolbar();

        Intent intent = getIntent();
        // With this extra present, the fragment is added only once the shared-element enter
        // transition has ended.
        if (intent.hasExtra(StringDecoder.decode(-9120342269470847632L))) {
            Transition sharedEnterTransition = getWindow().getSharedElementEnterTransition();
            sharedEnterTransition.addListener(new Transition.TransitionListener() {
                private void showSignatureFragmentLater() {
                    DigitalSignActivity.showSignatureFragment(DigitalSignActivity.this);
                }

                public void onTransitionEnd(Transition transition) {
                    // Posting to the main looper moves the commit out of the transition callback.
                    // The listener removes itself so that the fragment is added only once.
                    new Handler(Looper.getMainLooper()).postDelayed(()-> showSignatureFragmentLater(), 1L);
                    sharedEnterTransition.removeListener(this);
                }

                public void onTransitionCancel(Transition transition) {
                }

                public void onTransitionPause(Transition transition) {
                }

                public void onTransitionResume(Transition transition) {
                }

                public void onTransitionStart(Transition transition) {
                }
            });
        } else if (savedInstanceState == null) {
            // Without the extra, the fragment is added at once, but only on a first start; after
            // recreation the FragmentManager restores the one already added.
            commitSignatureFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-tints the back arrow with colorOnPrimary each time the screen returns to the
        // foreground.
        tintNavigationIcon();
    }
}
