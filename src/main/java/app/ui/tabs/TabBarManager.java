/*
 * Attaches, refreshes or removes the tab bar in a window depending on the config, and forwards
 * selection, events and unread marks to the bar. An existing bar is found by the fixed id TabBar
 * gives itself, and it is emptied. A missing config or an empty tab list takes the bar out of the
 * window and clears the content frame's margins. Otherwise a bar is created, or reused and
 * optionally reloaded, and then populated. The other methods act on the bar held in the field;
 * they do nothing, or return 0, when the field is null.
 */
package app.ui.tabs;

import app.util.AppUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;

import app.navigation2.MenuOption;
import app.navigation2.NavigationHost;

public class TabBarManager {

    private TabBar tabBar;

    public TabBarManager(NavigationHost host, ViewGroup mainWindow, Config modulesConfig, CompanyArea area,
                         boolean shouldReload) {

        // id assigned by TabBar itself
        tabBar = mainWindow.findViewById(59826565);
        if (tabBar != null) {
            // The old tab views must go first, because populate only appends.
            tabBar.removeAllViews();
        }
        // The null check comes first, so that getListTabs is only called on a config that is not
        // null.
        if (modulesConfig == null || modulesConfig.getListTabs().isEmpty()) {
            if (tabBar != null) {
                mainWindow.removeView(tabBar);
            }
            FrameLayout contentLayout = mainWindow.findViewById(R.id.frame_fragment);
            RelativeLayout.LayoutParams contentLayoutParams =
                    (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            // With no bar, the content reaches the bottom of the window.
            contentLayoutParams.setMargins(0, 0, 0, 0);
        } else {
            if (tabBar == null) {
                tabBar = new TabBar(host, area);
                mainWindow.addView(tabBar);
                FrameLayout contentLayout = mainWindow.findViewById(R.id.frame_fragment);
                RelativeLayout.LayoutParams contentLayoutParams =
                        (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                // This margin is the same 50 dp as the bar's height, so the content ends above the
                // bar. It is set only when the bar is created.
                contentLayoutParams.setMargins(0, 0, 0, AppUtils.dpToPx(50));
            } else if (shouldReload) {
                tabBar.reload();
            }

            tabBar.populate(modulesConfig);
        }
    }

    public int getSelectedPosition() {
        if (tabBar != null) {
            return tabBar.getSelectedPosition();
        } else {
            // Returns 0 when there is no bar, while TabBar itself returns -1 when no tab is
            // selected.
            return 0;
        }
    }

    /**
     * Selects by child index rather than by tab type, and leaves TabBar's selectedTab unchanged.
     */
    public void selectChild(int position) {
        if (tabBar != null) {
            for (int i = 0; i < tabBar.getChildCount(); i++) {
                View child = tabBar.getChildAt(i);
                if (position == i) {
                    ((TabItemView) child).select();
                } else {
                    ((TabItemView) child).deselect();
                }
            }
        }
    }

    public void dispatchEvent(MenuOption option) {
        if (tabBar != null) {
            tabBar.onEvent(option);
        }
    }

    public void setNotifyVisible(boolean isUnread) {
        if (tabBar != null) {
            // Tab type 3 carries the notification mark.
            tabBar.setTabUnread(3, isUnread);
        }
    }

    public void setUnreadCount(int unreadMessages) {
        if (tabBar != null) {
            // Type 1 is marked while any message is unread; a count of 0 clears the mark.
            tabBar.setTabUnread(1, unreadMessages > 0);
        }
    }
}
