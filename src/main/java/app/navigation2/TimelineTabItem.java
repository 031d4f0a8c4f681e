/*
 * Menu option that only asks the host to show its logout dialog; it reports no company area.
 */
package app.navigation2;

import workstatus.ui.ActivityHost;

import com.valtevel.woworker.beans.CompanyArea;

public class TimelineTabItem implements MenuOption {

    @Override
    public void execute(NavigationHost navigationHost, ActivityHost activityHost) {
        navigationHost.showLogoutDialog();
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
