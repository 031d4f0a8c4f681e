/*
 * Activity hosting an awards catalog split into tabs, with a coin balance in the toolbar menu.
 * onCreate inflates the layout and creates a TabsCatalogPresenter, which immediately calls back
 * addTab and configureTabs before the toolbar is set up. Selecting a tab stores its integer tag
 * and replaces the content area with a new CatalogFragment for that tag, hosted by this activity.
 * updateCoin stores the coin and amount and invalidates the menu, so onPrepareOptionsMenu redraws
 * the balance and decides whether tapping it opens an info dialog.
 */
package com.valtevel.woworker.ui.profile.awards.catalog_tabs;

import app.base.BaseActivity;
import app.catalog.CatalogFragment;
import app.databinding.TabsCatalogBinding;
import app.util.AppLogger;
import app.media.ImageLoader;
import app.util.LanguageManager;

import app.dialogs.DialogUtils;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.AppUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class TabsCatalogActivity extends BaseActivity implements TabsCatalogView {

    private static final String TAG = StringDecoder.decode(-9120328877762818704L);
    private TabsCatalogBinding binding;
    private TabsPresenter presenter;
    /**
     * Stays 0 until updateCoin; a zero amount is what makes the balance tappable.
     */
    private int coinAmount = 0;
    /**
     * Null until updateCoin; while null, onPrepareOptionsMenu leaves the coin views untouched.
     */
    private Coin coin;
    private CatalogFragment catalogFragment;
    /**
     * Holds the tag of the selected tab, not its position.
     */
    private int selectedTab;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The title is HTML wrapped around the translated label with the primary text color as
            // hex, so Html.fromHtml renders it in that color.
            supportActionBar.setTitle(Html.fromHtml(StringDecoder.decode(-9120328542755369616L) + AppUtils.colorToHex(this, R.color.primaryText) + StringDecoder.decode(-9120328602884911760L) + LanguageManager.translate(StringDecoder.decode(-9120328615769813648L)) + StringDecoder.decode(-9120328680194323088L)));
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.primaryText), PorterDuff.Mode.SRC_ATOP);
            supportActionBar.setHomeAsUpIndicator(drawable);

            String hex = StringDecoder.decode(-9120328714554061456L);
            // The mask keeps only the RGB bits of the white resource, dropping alpha, before
            // formatting with the decoded pattern and parsing back to a color.
            String colorStr = String.format(hex, (0xffffff & ContextCompat.getColor(this, R.color.white)));
            supportActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorStr)));
            setStatusBarColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * A new fragment replaces whatever is in tab_content on every selection; the commit is skipped
     * when the activity is not alive, and an IllegalStateException from commit is logged instead
     * of thrown.
     */
    private void showCatalogFragment() {
        catalogFragment = CatalogFragment.newInstance(selectedTab);
        catalogFragment.setHost(this);
        if (isActivityAlive()) {
            FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
            manager.replace(R.id.tab_content, catalogFragment);

            try {
                manager.commit();
            } catch (IllegalStateException e) {
                AppLogger.logError(StringDecoder.decode(-9120328740323865232L), StringDecoder.decode(-9120328826223211152L), e);
            }
        }
    }

    @Override
    public void addTab(int index, String text, int id) {
        TabLayout.Tab tab = binding.tabsContainer.tabLayout.newTab();
        // The id is stored as the tag that onTabSelected later casts back to int.
        tab.setTag(id);
        tab.setText(text);
        // Added unselected, so no fragment loads until configureTabs selects a tab.
        binding.tabsContainer.tabLayout.addTab(tab, index, false);
    }

    @Override
    public void showLoading(String message) {
        setProgressMessage(message);
        showProgress();
    }

    @Override
    public void configureTabs() {
        binding.tabsContainer.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        binding.tabsContainer.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.switch_disabled),
                getResources().getColor(R.color.white));
        // The listener must be attached before tab 0 is selected below, or the first fragment
        // would never load.
        binding.tabsContainer.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Unboxes the Integer tag set in addTab; a tab without a tag would fail here.
                selectedTab = (int)tab.getTag();
                showCatalogFragment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Needs at least one tab added beforehand; selecting it fires onTabSelected and shows the
        // first fragment.
        binding.tabsContainer.tabLayout.getTabAt(0).select();
    }

    public void updateCoin (Coin coin, int quantity) {
        this.coin = coin;
        this.coinAmount = quantity;
        // Makes the framework call onPrepareOptionsMenu again so the new icon and balance appear.
        invalidateOptionsMenu();
    }

    @Override
    public void finishLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, so the presenter's repository is built on it rather
        // than on the activity.
        return getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabsCatalogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Constructing the presenter adds and selects the tabs, so the binding must already be
        // set.
        presenter = new TabsCatalogPresenter(this);
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // Expects the main menu to hold a coin item whose action view contains the layout, icon
        // and text views.
        MenuItem menuItem = menu.findItem(R.id.coin);

        LinearLayout mCoinBalanceLayout = (LinearLayout) menuItem.getActionView().findViewById(R.id.layout_coin);
        ImageView coinIcon = (ImageView) menuItem.getActionView().findViewById(R.id.coin_icon);
        TextView coinBalance = (TextView) menuItem.getActionView().findViewById(R.id.element_tv);

        if (coin != null) {
            ImageLoader.with(getApplicationContext()).load(coin.getCoinIcon()).into(coinIcon);
            // For example, 2500 shows as "2,500" in an English locale.
            coinBalance.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.getDefault()).format(coinAmount)));
            if (coinAmount == 0) {
                // With a zero balance, a tap opens a dialog titled with the coin's plural name,
                // showing the coin's own info text or, when that is empty, a translated default
                // filled with the plural name.
                mCoinBalanceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String coinInfo;
                        String defaultNoInfo = AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120328358071775888L)), coin.getCoinNamePlural());
                        if (!TextUtils.isEmpty(coin.getCoinInfoText())) {
                            coinInfo = coin.getCoinInfoText();
                        } else {
                            coinInfo = defaultNoInfo;
                        }
                        DialogUtils.showTextWithClick(TabsCatalogActivity.this, AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9120328422496285328L)), coin.getCoinNamePlural()), coinInfo, coin.getCoinIcon(), LanguageManager.translate(StringDecoder.decode(-9120328495510729360L)), getResources().getColor(R.color.white), null);
                    }
                });
            } else {
                // Clears any listener left from an earlier zero balance.
                mCoinBalanceLayout.setOnClickListener(null);
            }
        }

        return result;
    }

    public void selectSecondTab () {
        // Fires the same selection listener and needs at least two tabs.
        binding.tabsContainer.tabLayout.getTabAt(1).select();
    }

}
