/*
 * Menu option that shows the working-hours tabs fragment under a translated SCHEDULE_REGISTRY
 * title. It reports the area from AppUtils.createAreaFour as its company area.
 */
package app.navigation2;

import androidx.appcompat.app.ActionBar;

import workstatus.ui.ActivityHost;
import app.util.LanguageManager;
import workinghours.WorkingHoursTabsFragment;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class LoginTabsUpdate implements MenuOption {

    /**
     * Not final, but set only by the constructor.
     */
    private ResponseLogin login;

    public LoginTabsUpdate(ResponseLogin login){
        this.login = login;
    }

    private void configureToolbar(NavigationHost navigationHost) {
        ActionBar actionBar = navigationHost.getActionBarHelper();
        if(actionBar != null) {
            actionBar.setTitle(LanguageManager.translate("SCHEDULE_REGISTRY"));
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);

            // Only menu type 2 gets the primary-tinted back icon as home indicator and no
            // elevation; a missing config counts as not type 2.
            if(login.getConfig() != null && login.getConfig().getMenuType() == 2){
                Drawable icon = AppCompatResources.getDrawable(navigationHost.getContext(), R.drawable.ic_action_back);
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
        configureToolbar(navigationHost);
        // The third flag is the inverse of the menu-type-2 check. Type 2 passes false, while any
        // other type or a null config passes true, matching whether the back icon was set above.
        navigationHost.showFragment(WorkingHoursTabsFragment.newInstance(false, navigationHost.getWorkingHoursListener(), !(login.getConfig() != null && login.getConfig().getMenuType() == 2)));
    }

    @Override
    public CompanyArea getCompanyArea() {
        return AppUtils.createAreaFour();
    }
}
