/*
 * Menu option that titles the host's action bar with the translated LABOR_CALENDAR text, turning
 * off any custom view, and then shows a new JourneyCalendarFragment. The title step is skipped
 * when there is no action bar, and no company area is reported.
 */
package app.navigation2;

import androidx.appcompat.app.ActionBar;

import workstatus.ui.ActivityHost;
import app.journey.calendar.JourneyCalendarFragment;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.CompanyArea;

public class SettingsTabItem implements MenuOption {

    private void configureToolbar(NavigationHost navigationHost) {
        ActionBar actionBar = navigationHost.getActionBarHelper();
        if(actionBar != null) {
            actionBar.setTitle(LanguageManager.translate("LABOR_CALENDAR"));
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void execute(NavigationHost navigationHost, ActivityHost activityHost) {
        configureToolbar(navigationHost);
        navigationHost.showFragment(JourneyCalendarFragment.newInstance());
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
