/*
 * Shows the detail of an awards category. An AwardsDetailPresenterImpl built from the launching
 * intent drives the screen through the AwardsDetailView callbacks, which set up the toolbar, tabs,
 * a header fragment and either an assign button or coin information. Tabs are added with their
 * position stored as a tag. Selecting a tab records that position in selectedTab and replaces the
 * tab container with an AwardsFragment built from the presenter's arguments for that tab. The
 * action button either opens AwardsAssignActivity with coin and user extras or opens the catalog,
 * and a back press notifies the presenter after the default handling.
 */
package com.valtevel.woworker.ui.profile.awards.awards_detail;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import detailcontract.AwardsDetailPresenterImpl;
import detailcontract.AwardsDetailPresenterApi;
import detailcontract.AwardsDetailView;

import app.databinding.ActivityAwardsDetailBinding;

import app.util.LanguageManager;
import app.util.AppLogger;
import app.media.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.ui.profile.awards.awards_assign.AwardsAssignActivity;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.awards2.AwardsFragment;

import androidx.appcompat.content.res.AppCompatResources;

public class AwardsDetailActivity extends BaseActivity implements AwardsDetailView {

    private ActivityAwardsDetailBinding binding;
    private AwardsDetailPresenterApi presenter;
    /**
     * Holds whichever AwardsFragment was created last, header or tab; each new fragment overwrites
     * it.
     */
    private AwardsFragment fragment;
    /**
     * Index of the tab whose fragment is shown, read from the selected tab's tag. It starts at 0
     * and keeps its value when a selected tab has no tag.
     */
    private int selectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAwardsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only construction and init run here; the toolbar, tabs and buttons appear when the
        // presenter calls back into the view methods.
        presenter = new AwardsDetailPresenterImpl(this, getIntent());
        presenter.init();
    }

    /**
     * Uses the same styling as the assign screen's toolbar, with the coin name placed inside the
     * HTML title markup.
     */
    @Override
    public void setupToolbar(String coinName) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable icon =  AppCompatResources.getDrawable(this, R.drawable.ic_back_arrow);

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHex(this, R.color.category_counter_selected) + "'>" + coinName + "</font>"));

            if (icon != null) {
                icon.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(icon);
            }

            // Color as #rrggbb, without the alpha channel
            String mainColor = String.format("#%06x", (ContextCompat.getColor(this, R.color.awards_primary) & 0xffffff));
            // For example, 0xFF00AA44 & 0xffffff gives 0x00AA44, which %06x formats with zero
            // padding as #00aa44.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(mainColor)));

            setStatusBarColor(getResources().getColor(R.color.awards_primary));
        }
    }

    @Override
    public void showProgressMessage(String message) {
        setProgressMessage(message);
        showProgressView();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        // This screen has no refresh spinner, so only the progress view is dismissed.
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Shows the action area and hides the balance. The intent is built once here and reused by
     * every click, carrying the coin, user id and name under the keys awards_coins, user_id and
     * name.
     */
    @Override
    public void showAssignButton(Coin coin, String userId, String userName,
                                 String buttonText) {
        binding.actionsLayout.setVisibility(View.VISIBLE);
        binding.balanceLayout.setVisibility(View.GONE);


        Intent intent = new Intent(this, AwardsAssignActivity.class);
        intent.putExtra("awards_coins", coin);
        intent.putExtra("user_id", userId);
        intent.putExtra("name", userName);

        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setText(buttonText);
        binding.actionButton.setThrottledClickListener(view -> launchIntent(intent, view));
    }

    /**
     * The view argument is unused; only the prebuilt intent is started.
     */
    private void launchIntent(Intent intent, View v) {
        startActivity(intent);
    }

    private void openCatalog(View v) {
        startActivity(new Intent(this, TabsCatalogActivity.class));
    }

    /**
     * Expects the tabs to have been added through addTab first. The listener is attached before
     * tab 0 is selected, so that first selection reaches onTabSelected and loads its fragment.
     * With no tabs, getTabAt(0) is null and no tab fragment is shown.
     */
    @Override
    public void setupTabs() {
        binding.tabsLayout.setVisibility(View.VISIBLE);
        binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.awards_primary));
        binding.tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.switch_disabled), getResources().getColor(R.color.awards_primary));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // addTab stores each tab's position as an Integer tag. A tab without a tag leaves
                // selectedTab unchanged, but the fragment is still rebuilt.
                Integer currentTab = (Integer) tab.getTag();
                if (currentTab != null) {
                    selectedTab = currentTab;
                }
                showTabFragment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        TabLayout.Tab tabUpdate = binding.tabLayout.getTabAt(0);
        if (tabUpdate != null) {
            tabUpdate.select();
        }

    }

    /**
     * position is both the insertion index and the tag read back on selection, so the presenter's
     * tab arguments are looked up by the tab's insertion position. For example, addTab(1, ...)
     * gives a tab whose selection sets selectedTab to 1. Passing false keeps the new tab from
     * being selected, so the listener does not fire while tabs are added.
     */
    @Override
    public void addTab(int position, String title, int icon) {
        TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setIcon(icon);
        tab.setText(title);
        tab.setTag(position);

        binding.tabLayout.addTab(tab, position, false);

    }

    /**
     * Sets up the same action button as showAssignButton, here to open the catalog, with
     * EXCHANGE_COINS filled with the coin's plural name. The image argument becomes the text of
     * coinsText, and the coin icon is loaded into coinImage.
     */
    @Override
    public void showCoinInfo(String image, Coin coin) {
        binding.actionsLayout.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setColorButton(getResources().getColor(R.color.awards_primary));
        binding.actionButton.setText(AppUtils.fillPlaceholder(LanguageManager.translate("EXCHANGE_COINS"), coin.getCoinNamePlural()));
        binding.actionButton.setThrottledClickListener(this::openCatalog);

        binding.coinsText.setText(image);
        ImageLoader.with(this).load(coin.getCoinIcon()).into(binding.coinImage);
    }

    @Override
    public void showTabsFragment(Bundle arguments) {
        binding.headerLayout.setVisibility(View.VISIBLE);
        fragment = AwardsFragment.newInstance(arguments);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.header_fragment_container, fragment);

        try {
            // commit throws IllegalStateException once the activity's state has been saved. That
            // case is logged instead of crashing, and the header fragment is then not shown.
            ft.commit();
        } catch (IllegalStateException exception) {
            AppLogger.logError("ACT_AWARDS", "transaction", exception);
        }
    }

    private void showTabFragment() {
        // Skipped while the presenter is not yet created or the activity is no longer alive.
        // Otherwise a new fragment is built for selectedTab on every tab selection.
        if (presenter != null && isActivityAlive()) {
            fragment = AwardsFragment.newInstance(presenter.getTabArguments(selectedTab));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.tab_fragment_container, fragment);

            try {
                ft.commit();
            } catch (IllegalStateException exception) {
                AppLogger.logError("ACT_AWARDS", "transaction", exception);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and the presenter is told afterwards; the null
        // check covers a back press while no presenter exists.
        super.onBackPressed();

        if (presenter != null) {
            presenter.onBack();
        }
    }
}
