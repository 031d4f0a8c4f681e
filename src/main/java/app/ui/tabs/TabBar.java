/*
 * Builds a horizontal bar of equally weighted tab views along the bottom of its parent and keeps
 * one tab highlighted as navigation events arrive. A static map from tab type to TabItem is built
 * by TabLoader and shared by all TabBars. The constructor clears it, so the newest bar rebuilds it
 * for its own area. populate filters the config's tabs against the map and puts a first tab,
 * chosen by menu type, in front. It tags each view with its tab type, and selectTab, setTabUnread
 * and the click handling read that tag back later.
 */
package app.ui.tabs;

import app.util.AppUtils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.TabMain;

import java.util.ArrayList;
import java.util.HashMap;

import app.navigation2.AlertsTabItem;
import app.navigation2.AreaEvent;
import app.navigation2.ChatEvent;
import app.navigation2.DefaultAreaRequest;
import app.navigation2.LoginTabsUpdate;
import app.navigation2.MenuOption;
import app.navigation2.NavigationHost;
import app.navigation2.UnreadEvent;

public class TabBar extends LinearLayout {

    private final NavigationHost host;
    private final TabLoader loader;
    private final CompanyArea area;
    /**
     * Static, so every instance reads the same map. Null means it has not been built yet.
     */
    private static HashMap tabMap = null;
    protected TabItem selectedTab;
    private Config config;

    public TabBar(NavigationHost host, CompanyArea area) {
        super(host.getContext());
        this.host = host;
        this.area = area;
        this.loader = new TabLoader();
        // The map is cleared here so that loadTabs in setupView rebuilds it for this area instead
        // of reusing another bar's map.
        tabMap = null;
        setupView();
    }


    /**
     * Builds the map only when it is null. The constructor and reload set it to null first to
     * force fresh data.
     */
    private void loadTabs() {
        if (tabMap == null) {
            tabMap = loader.buildMenu(area, getContext());
        }
    }

    private TabItemView createTabView(ArrayList modules, TabItem item) {
        TabItemView view = new TabItemView(getContext(), item);
        view.setPadding(0, AppUtils.dpToPx(2), 0, AppUtils.dpToPx(2));
        // A zero width with weight 1/n splits the bar evenly: with four entries, each tab gets
        // 0.25 of the weight sum of 1. n is the size of the list passed in, not the number of
        // views actually added.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f / modules.size());
        view.setLayoutParams(layoutParams);
        return view;
    }

    private void setupView() {
        loadTabs();
        // TabBarManager uses this fixed id to find an existing bar in the window.
        setId(59826565);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(50));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
        setWeightSum(1);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.capp_bg_inner_transparent_white));
    }

    private void onTabClicked(TabItem item, View view) {
        MenuOption option = item.getAction();
        // Clicks on the current tab are ignored. The exception is an AreaEvent whose area id
        // differs from the host's selected area id.
        if (selectedTab == null || option != selectedTab.getAction() || option instanceof AreaEvent && !option.getCompanyArea().getId().equals(host.getSelectedAreaId())) {
            host.closeDrawer();
            // The view's tag holds the tab type set in populate. The bar is updated before the
            // host receives the option.
            selectTab((int) view.getTag());
            host.selectOption(item.getAction());
        }
    }

    /**
     * Highlights each child whose tag equals type and deselects all the others. If type has no
     * TabItem in the map, every child is deselected and false is returned. selectedTab changes
     * only on a match.
     */
    private boolean selectTab(int type) {
        boolean selected = false;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            TabItem tabItem = (TabItem) tabMap.get(type);
            if (tabItem != null) {
                if ((int) item.getTag() == type) {
                    selectedTab = tabItem;
                    ((TabItemView) item).select();
                    selected = true;
                } else {
                    ((TabItemView) item).deselect();
                }
            } else {
                ((TabItemView) item).deselect();
            }
        }
        return selected;
    }

    /**
     * Keeps, in order, the config tabs whose type has a TabItem and drops the rest. The result is
     * a new list.
     */
    private ArrayList filterTabs(ArrayList list) {
        ArrayList newList = new ArrayList();
        for (TabMain tabMain : (ArrayList<TabMain>) list) {
            TabItem tabItem = (TabItem) tabMap.get(tabMain.getType());
            if (tabItem != null) {
                newList.add(tabMain);
            }
        }
        return newList;
    }

    public void populate(Config config) {
        this.config = config;
        ArrayList list = this.filterTabs(config.getListTabs());
        // Puts a first entry in front based on menu type: 2 gives type 4, 3 gives type 1, and any
        // other value gives type -7. This entry skips filterTabs, so it gets a view only if the
        // map has its type.
        if (this.config.getMenuType() == 2) {
            list.add(0, new TabMain(4, 1));
        } else if (this.config.getMenuType() == 3) {
            list.add(0, new TabMain(1, 1));
        } else {
            list.add(0, new TabMain(-7, 1));
        }

        // Views are only appended, never removed here; TabBarManager empties the bar before
        // calling this. Each click listener captures its own TabItem.
        for (TabMain tabMain : (ArrayList<TabMain>) list) {
            final TabItem tabItem = (TabItem) tabMap.get(tabMain.getType());
            if (tabItem != null) {
                View tab = createTabView(list, tabItem);
                tab.setTag(tabMain.getType());
                addView(tab);
                tab.setOnClickListener(v -> onTabClicked(tabItem, v));
            }
        }
    }

    public void reload() {
        // Rebuilds the shared map at once. Existing views keep their old TabItems until populate
        // runs again.
        tabMap = null;
        loadTabs();
    }

    /**
     * Returns the index of the first child whose own selected flag is set, or -1 when none is.
     */
    public int getSelectedPosition() {
        int selectedPosition = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (selectedPosition == -1) {
                View child = getChildAt(i);
                if (child.isSelected()) {
                    selectedPosition = i;
                }
            }
        }
        return selectedPosition;
    }

    /**
     * Translates navigation events into tab selections. Example: an area event with id "-8" calls
     * selectTab(1). If no tab of type 1 exists, selected stays false, and type -7 is tried
     * instead.
     */
    public void onEvent(MenuOption event) {
        CompanyArea area = event.getCompanyArea();
        if (event instanceof AreaEvent && (area != null)) {

            boolean selected = false;
            if (String.valueOf(-5).equals(area.getId())) {
                selected = selectTab(0);
            }

            if (String.valueOf(-8).equals(area.getId())) {
                selected = selectTab(1);
            }

            if (!selected) {
                selectTab(-7);
            }

        }

        // config stays null until populate runs, so alert and chat events are ignored before then,
        // and also when their tab is inactive.
        if (event instanceof AlertsTabItem && config != null && config.isActiveTab(3)) {
            selectTab(3);
        }

        if (event instanceof ChatEvent && config != null && config.isActiveTab(2)) {
            selectTab(2);
        }

        if (event instanceof DefaultAreaRequest || event instanceof LoginTabsUpdate) {
            selectTab(4);
        }

        if (event instanceof UnreadEvent) {
            selectTab(1);
        }
    }

    /**
     * Every child tagged with type is updated, and setUnread redraws it.
     */
    public void setTabUnread(int type, boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            TabItemView item = (TabItemView) getChildAt(i);
            int tabType = (int) item.getTag();
            if (tabType == type) {
                item.setUnread(enabled);
            }
        }
    }

}
