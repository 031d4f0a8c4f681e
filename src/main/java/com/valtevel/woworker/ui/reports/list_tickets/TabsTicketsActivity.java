/*
 * Shows the tickets of one ticket type across tabs, each tab backed by a freshly built
 * TicketsFragment placed in a single container. A TicketListPresenter built from the launching
 * intent in onCreate receives this activity as its TicketsView. State shared across callbacks is
 * the selected tab id, the ticket list, the accent color and the filter flag. The first three go
 * into every new fragment, and the accent color and filter flag also set toolbar, tab and status
 * bar colors. When no tabs were added, an empty view replaces the tabs and content.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.tickets2.TicketsFragment;

import app.databinding.TabsTicketsBinding;

import app.util.LanguageManager;
import app.util.AppLogger;
import app.util.AppUtils;

import app.display.ScreenUtils;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.ColorUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class TabsTicketsActivity extends BaseActivity implements TicketsView {

    private static final String TAG = StringDecoder.decode(-9120050692731056784L);

    private TabsTicketsBinding binding;
    /**
     * Raw list handed to each new fragment. setTickets replaces it, and the new list is only read
     * at the next fragment creation.
     */
    private ArrayList tickets = new ArrayList();

    private TicketsPresenter presenter;
    /**
     * Set in onPrepareOptionsMenu. setFilterVisible needs the menu prepared first, or this is
     * still null.
     */
    private MenuItem filterItem;
    /**
     * When true, the toolbar uses filter styling and back reloads the list instead of leaving the
     * screen.
     */
    private boolean filterVisible = false;
    /**
     * Starts as the app primary color until setAccentColor replaces it. It colors the tabs, arrow,
     * filter icon and status bar.
     */
    private int accentColor = ColorUtils.primaryColor;
    private TicketsFragment ticketsFragment;
    /**
     * Tag of the last selected tab, which is the id given to addTab; passed to each new fragment.
     */
    private int selectedTab;
    /**
     * Kept so a later showTicketTabs call can remove it. Without that, listeners would stack and
     * one tab change would replace the fragment several times.
     */
    private TabLayout.OnTabSelectedListener tabListener;

    /**
     * With true, reuses an existing empty view or adds one filling the root, then hides tabs and
     * content. With false, removes the empty view and shows tabs and content again.
     */
    private void toggleEmptyState(boolean showEmpty) {
        if (showEmpty) {
            EmptyView empty = findEmptyView(this.binding.getRoot());

            if (empty == null) {

                empty = new EmptyView(this.getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                empty.setLayoutParams(params);
                this.binding.getRoot().addView(empty);
            }

            empty.showText(LanguageManager.translate(StringDecoder.decode(-9120050624011580048L)), R.drawable.empty_tickets);
            this.binding.tabs.tabLayout.setVisibility(View.GONE);
            this.binding.tabs.contentView.setVisibility(View.GONE);
        } else {

            removeEmptyView(this.binding.getRoot());
            this.binding.tabs.tabLayout.setVisibility(View.VISIBLE);
            this.binding.tabs.contentView.setVisibility(View.VISIBLE);
        }
    }

    private void resetToolbarStyle() {

        ActionBar ac = getSupportActionBar();
        if (ac != null) {

            Drawable upArrow = this.getResources().getDrawable(R.drawable.ic_back_arrow);
            upArrow.setColorFilter(ColorUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            ac.setHomeAsUpIndicator(upArrow);
        }
    }

    private void showTicketsFragment(TypeTicket typeTicket) {
        // A new fragment is built on every call, so it starts from the current selected tab,
        // ticket list and accent color.
        this.ticketsFragment = TicketsFragment.newInstance(selectedTab, typeTicket, tickets, this.accentColor);
        this.ticketsFragment.setTabsActivity(this);

        // Skipped when the activity is no longer alive, though the field still points at the new
        // fragment.
        if (this.isActivityAlive()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.tickets_fragment_container, ticketsFragment);

            // commit throws IllegalStateException once the activity state has been saved. That
            // case is only logged, and the previous fragment stays shown.
            try {
                transaction.commit();
            } catch (IllegalStateException ex) {
                AppLogger.logError(StringDecoder.decode(-9120050486572626576L), StringDecoder.decode(-9120050572471972496L), ex);
            }
        }
    }

    @Override
    public void showTicketTabs(TypeTicket typeTicket) {

        if (this.binding.tabs.tabLayout.getTabCount() > 0) {

            this.toggleEmptyState(false);

            this.binding.tabs.tabLayout.setSelectedTabIndicatorColor(this.accentColor);
            TabLayout tabLayout = this.binding.tabs.tabLayout;
            tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.switch_disabled), this.accentColor);
            this.binding.tabs.tabLayout.setSmoothScrollingEnabled(true);

            if (this.tabListener != null) this.binding.tabs.tabLayout.removeOnTabSelectedListener(this.tabListener);

            this.tabListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    View tabView = tab.getCustomView();
                    TextViewCF tv = tabView.findViewById(R.id.tab_title_text);
                    tv.setTextColor(TabsTicketsActivity.this.accentColor);

                    // Tags are boxed ints set in addTab, so this unboxing cast holds for tabs made
                    // there.
                    selectedTab = (int) tab.getTag();

                    // The outgoing fragment reloads its list before it is replaced.
                    if (ticketsFragment != null) {
                        ticketsFragment.reloadTicketList();
                    }

                    showTicketsFragment(typeTicket);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                    View tabView = tab.getCustomView();
                    TextViewCF tv = tabView.findViewById(R.id.tab_title_text);
                    tv.setTextColor(ContextCompat.getColor(TabsTicketsActivity.this.getContext(), R.color.switch_disabled));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };

            this.binding.tabs.tabLayout.addOnTabSelectedListener(this.tabListener);

            TabLayout.Tab tab = this.binding.tabs.tabLayout.getTabAt(0);
            // select() fires onTabSelected through the new listener when tab 0 is not already
            // selected, which loads its fragment. If tab 0 is already selected, onTabReselected
            // runs instead and does nothing.
            tab.select();
        } else {

            this.toggleEmptyState(true);
        }
    }



    @Override
    public void addTab(int index, String text, int id) {

        TabLayout.Tab tab = this.binding.tabs.tabLayout.newTab();

        tab.setTag(id);

        // Inflated with no parent, so its layout params are set explicitly below.
        View customTab = this.getLayoutInflater().inflate(R.layout.tickets_custom_tab, null);
        TextView tv = (TextViewCF) customTab.findViewById(R.id.tab_title_text);
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(this, R.color.switch_disabled));
        customTab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tab.setCustomView(customTab);

        // Inserted at the given index without selecting it, so no fragment loads until
        // showTicketTabs selects the first tab.
        this.binding.tabs.tabLayout.addTab(tab, index, false);

    }

    @Override
    public void setToolbarTitle(String title) {

        ActionBar ac = getSupportActionBar();
        if (ac != null) {


            Drawable upArrow = this.getResources().getDrawable(R.drawable.ic_back_arrow);
            ac.setDisplayShowHomeEnabled(true);
            ac.setDisplayHomeAsUpEnabled(true);

            // In filter mode, the title markup uses the tickets default color value, the arrow
            // takes the accent color, and the background is the counter selected color. Otherwise,
            // the title uses the counter selected color as hex, the arrow matches it, and the
            // background is the accent color.
            if (this.filterVisible) {

                ac.setTitle(Html.fromHtml(StringDecoder.decode(-9120050246054458000L) + ContextCompat.getColor(this, R.color.tickets_default_color) + StringDecoder.decode(-9120050306184000144L) + title + StringDecoder.decode(-9120050319068902032L)));
                upArrow.setColorFilter(this.accentColor, PorterDuff.Mode.SRC_ATOP);
                ac.setHomeAsUpIndicator(upArrow);


                ac.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.category_counter_selected)));
            } else {

                ac.setTitle(Html.fromHtml(StringDecoder.decode(-9120050353428640400L) + ColorUtils.colorToHex(this, R.color.category_counter_selected) + StringDecoder.decode(-9120050413558182544L) + title + StringDecoder.decode(-9120050426443084432L)));
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.category_counter_selected), PorterDuff.Mode.SRC_ATOP);
                ac.setHomeAsUpIndicator(upArrow);


                // Masking with 0xffffff drops the alpha byte before formatting. For example,
                // accent 0x80FF5722 becomes 0xFF5722, which is 16734003.
                String color = String.format(StringDecoder.decode(-9120050460802822800L), this.accentColor & 0xffffff);
                ac.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
            }

            this.setStatusBarColor(this.accentColor);
        }
    }

    @Override
    public void showLoading(String message) {

        this.setProgressMessage(message);
        this.showProgress();
    }

    @Override
    public void errorService(HappyException ex) {

        this.handleError(ex);
    }

    @Override
    public void finishLoading() {

        this.dismissProgress();
    }

    @Override
    public Context getContext() {

        return this.getApplicationContext();
    }

    @Override
    public void clearTabs() {
        this.binding.tabs.tabLayout.removeAllTabs();
    }

    @Override
    public void setAccentColor(int color) {

        accentColor = color;
    }

    @Override
    public void onBackPressed() {

        // In filter mode, back only reloads the fragment's list and stays here, so a fragment must
        // exist. Otherwise the arrow is reset if the presenter reports it has loaded, and then
        // default back handling runs.
        if (this.filterVisible) {

            this.ticketsFragment.reloadTicketList();
        } else {

            if (this.presenter.isLoaded()) resetToolbarStyle();

            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = TabsTicketsBinding.inflate(getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        setToolbar(this.binding.toolbar);

        presenter = new TicketListPresenter(this, getIntent());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        this.getMenuInflater().inflate(R.menu.tickets_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_ticket_filter) {
            View filterView = this.findViewById(R.id.menu_ticket_filter);
            // Passes the on-screen view of the filter item to the current fragment, which must
            // exist. The method still falls through to the default handling.
            ticketsFragment.onToolbarClick(filterView);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs each time the menu is prepared: it tints the filter icon with the accent color and
        // hides it, so only setFilterVisible makes it show.
        boolean result = super.onPrepareOptionsMenu(menu);
        this.filterItem = menu.findItem(R.id.menu_ticket_filter);
        this.filterItem.getIcon().setColorFilter(this.accentColor, PorterDuff.Mode.SRC_ATOP);
        this.filterItem.setVisible(false);
        return result;
    }

    public void updateTitle(String newTitle) {
        this.setToolbarTitle(newTitle);
    }

    public void setFilterVisible(boolean visible) {

        if (visible) {

            this.filterItem.setVisible(true);
            this.filterVisible = true;
        } else {

            this.filterItem.setVisible(false);
            this.filterVisible = false;
        }
    }

    @Override
    public void setupTabsLayout() {

        ViewTreeObserver vto = this.binding.tabs.tabLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removes itself at once, so the measuring runs a single time, after the tabs have
                // real widths.
                binding.tabs.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int screenWidth = AppUtils.getScreenWidth(getContext());
                // Tabs fit if their widths plus 20 dp each are below 85% of the screen; then fixed
                // mode at full width is used. Otherwise the layout is scrollable, and if the tabs
                // still fit the full screen the leftover space is split evenly. Example: on a 1080
                // px screen the limit is 918. Three 280 px tabs, where 20 dp is 60 px, total 1020,
                // so the layout scrolls and each tab grows by (1080 - 1020) / 3 = 20 px.
                int tabsWidth = screenWidth - (15 * screenWidth / 100);
                int totalTabWidth = 0;

                for (int i = 0; i < binding.tabs.tabLayout.getTabCount(); i++) {

                    totalTabWidth += binding.tabs.tabLayout.getTabAt(i).getCustomView().getWidth() + ScreenUtils.dpToPx(getContext(), 20);
                }

                int tabWidth = 0;
                if (totalTabWidth < tabsWidth) {

                    binding.tabs.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams params = binding.tabs.tabLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    binding.tabs.tabLayout.setLayoutParams(params);
                } else {

                    binding.tabs.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    if (totalTabWidth < AppUtils.getScreenWidth(getContext())) {

                        tabWidth = (AppUtils.getScreenWidth(getContext()) - totalTabWidth) / binding.tabs.tabLayout.getTabCount();

                        for (int i = 0; i < binding.tabs.tabLayout.getTabCount(); i++) {

                            // Each custom tab view must be a LinearLayout for this cast.
                            ViewGroup.LayoutParams params = ((LinearLayout) binding.tabs.tabLayout.getTabAt(i).getCustomView()).getLayoutParams();
                            params.width = binding.tabs.tabLayout.getTabAt(i).getCustomView().getWidth() + tabWidth;
                            binding.tabs.tabLayout.getTabAt(i).getCustomView().setLayoutParams(params);
                        }
                    }
                }
            }
        });
    }

    public void setTickets(ArrayList tickets) {
        this.tickets = tickets;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
