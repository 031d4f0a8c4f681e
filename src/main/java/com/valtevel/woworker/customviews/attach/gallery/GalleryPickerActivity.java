/*
 * Hosts a media picker screen. It reads the selection limits and the video and camera flags from
 * the launching intent and turns the flags into a page count. All of these values are handed to a
 * MediaPagerAdapter behind a ViewPager. A toolbar in the app's primary color, with a white-tinted
 * back arrow, serves as the action bar. A two-tab strip is kept in step with the pager in both
 * directions.
 */
package com.valtevel.woworker.customviews.attach.gallery;

import app.base.BaseActivity;

import app.databinding.ActivityGalleryPickerBinding;

import app.util.LanguageManager;

import strings.StringDecoder;

import gallery.MediaPagerAdapter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class GalleryPickerActivity extends BaseActivity {
    /**
     * These flags and limits are all overwritten from intent extras in onCreate; the initial
     * values here do not survive.
     */
    private boolean allowCamera = false;
    private boolean allowVideo;
    private int maxSelection;
    private int minSelection;
    private int sourceCount = 0;

    /**
     * Reloads ic_back_white, tints it white and sets it as the up indicator. Does nothing when no
     * action bar is set yet or the drawable cannot be loaded.
     */
    public void updateBackIcon() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_white, null);
            if (drawable != null) {
                drawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the arrow is re-tinted; if back finished the
        // activity, the re-tint has no visible effect.
        super.onBackPressed();
        updateBackIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityGalleryPickerBinding binding = ActivityGalleryPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Missing extras default to 0 limits with video and camera disabled. In that case
        // the adapter still receives one page.
        maxSelection = getIntent().getIntExtra(StringDecoder.decode(-9120126219730956944L), 0);
        minSelection = getIntent().getIntExtra(StringDecoder.decode(-9120126266975597200L), 0);
        allowVideo = getIntent().getBooleanExtra(StringDecoder.decode(-9120126314220237456L), false);
        allowCamera = getIntent().getBooleanExtra(StringDecoder.decode(-9120126365759845008L), false);

        // sourceCount counts the enabled sources, from 1 to 2, and is passed to the adapter as its
        // page count.
        if (allowVideo) sourceCount++;
        if (allowCamera) sourceCount++;
        // For example, allowVideo true and allowCamera false gives 1, so the tabs are hidden; both
        // true gives 2, one page per tab.
        if (sourceCount == 0) sourceCount = 1;

        setStatusBarColor(AppUtils.primaryColor);

        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.white));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(LanguageManager.translate(StringDecoder.decode(-9120126417299452560L)));
            actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.primaryColor));

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_white, null);
            if (drawable != null) {
                drawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(1.0f);
        }

        final TabLayout tabLayout = binding.tabLayout;
        // Both tabs are always created, matching the two pages when sourceCount is 2. With one
        // source they are hidden below rather than removed.
        TabLayout.Tab firstTab = tabLayout.newTab().setText(LanguageManager.translate(StringDecoder.decode(-9120126451659190928L)));
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab().setText(LanguageManager.translate(StringDecoder.decode(-9120126481723962000L)));
        tabLayout.addTab(secondTab);
        tabLayout.setSelectedTabIndicatorColor(AppUtils.primaryColor);
        // Unselected tab text is blue and selected text uses the primary color.
        tabLayout.setTabTextColors(ContextCompat.getColor(tabLayout.getContext(), R.color.blue_0084ff), AppUtils.primaryColor);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // With only one source, the tab strip is hidden because there is nothing to switch
        // between.
        if (sourceCount == 1) {
            tabLayout.setVisibility(View.GONE);
        }

        final ViewPager viewPager = binding.viewPager;
        // sourceCount becomes the page count, and the limits and both flags are forwarded
        // unchanged.
        MediaPagerAdapter adapter = new MediaPagerAdapter(getSupportFragmentManager(), sourceCount, maxSelection, minSelection, allowVideo, allowCamera);
        viewPager.setAdapter(adapter);
        // Swipes in the pager select the matching tab. The listener below covers the other
        // direction, moving the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps directly to pager page index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
