/*
 * Menu option that shows the working-hours tabs in the host under a translated SCHEDULE_REGISTRY
 * title, passing the host's working-hours listener and fixed false and true flags to the fragment.
 * Unlike LoginTabsUpdate, it never changes the home indicator, and it reports no company area.
 */
package app.navigation2;

import androidx.appcompat.app.ActionBar;

import workstatus.ui.ActivityHost;
import app.util.LanguageManager;
import workinghours.WorkingHoursTabsFragment;

import com.valtevel.woworker.beans.CompanyArea;

public class DefaultAreaRequest implements MenuOption {

    private void configureToolbar(NavigationHost navigationHost) {
        ActionBar actionBar = navigationHost.getActionBarHelper();
        if(actionBar != null) {
            actionBar.setTitle(LanguageManager.translate("SCHEDULE_REGISTRY"));
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void execute(NavigationHost navigationHost, ActivityHost activityHost) {
        configureToolbar(navigationHost);
        navigationHost.showFragment(WorkingHoursTabsFragment.newInstance(false, navigationHost.getWorkingHoursListener(), true));
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
