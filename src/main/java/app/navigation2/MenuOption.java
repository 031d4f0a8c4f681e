/*
 * Action run when a navigation entry is chosen, plus its optional company area.
 */
package app.navigation2;

import workstatus.ui.ActivityHost;

import com.valtevel.woworker.beans.CompanyArea;

public interface MenuOption {
    void execute(NavigationHost navigationHost, ActivityHost activityHost);
    CompanyArea getCompanyArea();
}
