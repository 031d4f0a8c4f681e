/*
 * Menu option whose execute does nothing with the host, and which reports no company area.
 */
package app.navigation2;

import workstatus.ui.ActivityHost;

import com.valtevel.woworker.beans.CompanyArea;

public class SupportTabItem implements MenuOption {

    @Override
    public void execute(NavigationHost navigationHost, ActivityHost activityHost) {
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
