/*
 * Menu option for the alerts tab. Depending on the login's tab configuration, it either opens the
 * notifications screen as a separate activity or shows the whatsup fragment inside the host with a
 * matching toolbar.
 */
package app.navigation2;

import com.valtevel.woworker.R;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

import workstatus.ui.ActivityHost;
import app.util.LanguageManager;
import app.whatsup.ui.WhatsupFragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;
import com.valtevel.woworker.utils.AppUtils;

import androidx.appcompat.content.res.AppCompatResources;

public class AlertsTabItem implements MenuOption {

    private final ResponseLogin login;

    public AlertsTabItem(ResponseLogin login){
        this.login = login;
    }

    /**
     * Sets a translated NOTIFICATIONS title in place of any custom view. For menu types 2 and 3 it
     * also replaces the home indicator with the alerts icon tinted in the primary color and
     * removes the bar's elevation. Does nothing when the host has no action bar.
     */
    private void configureToolbar(NavigationHost navigationHost) {
        ActionBar actionBar = navigationHost.getActionBarHelper();
        if(actionBar != null) {
            actionBar.setTitle(LanguageManager.translate("NOTIFICATIONS"));
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);

            if(login.getConfig().getMenuType() == 2 || login.getConfig().getMenuType() == 3){
                Drawable icon = AppCompatResources.getDrawable(navigationHost.getContext(), R.drawable.tab_alerts_tinted);
                icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(icon);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setElevation(0);
            }
        }
    }

    @Override
    public void execute(NavigationHost navigationHost, ActivityHost activityHost) {
        // With configured tabs, tab 3 decides: if it is not active, the notifications activity
        // opens. An empty tab list always shows the fragment in place.
        if(login.getConfig().getListTabs().size() > 0) {
            if (!login.getConfig().isActiveTab(3)) {
                navigationHost.startActivityWithExtras(NotificationsActivity.class, null);
            } else {
                configureToolbar(navigationHost);
                navigationHost.showFragment(WhatsupFragment.newInstance());
            }
        } else {
            configureToolbar(navigationHost);
            navigationHost.showFragment(WhatsupFragment.newInstance());
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
