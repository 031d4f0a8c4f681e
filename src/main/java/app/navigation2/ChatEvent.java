/*
 * Menu option for the current user's profile. Public-access users are sent to login to register.
 * Other users either open the profile activity or see their wall in the host, depending on the tab
 * configuration.
 */
package app.navigation2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import workstatus.ui.ActivityHost;
import app.util.LanguageManager;
import app.wall.WallFragment;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.utils.AppUtils;

import androidx.appcompat.content.res.AppCompatResources;

public class ChatEvent implements MenuOption {

    private final ResponseLogin login;

    public ChatEvent(ResponseLogin login){
        this.login = login;
    }

    /**
     * Titles the bar with the translated MY_PROFILE text. For menu types 2 and 3, a primary-tinted
     * profile icon replaces the home indicator and the elevation is removed.
     */
    private void configureToolbar(NavigationHost navigationHost) {
        ActionBar actionBar = navigationHost.getActionBarHelper();
        if(actionBar != null) {
            actionBar.setTitle(LanguageManager.translate("MY_PROFILE"));
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);


            if(login.getConfig().getMenuType() == 2 || login.getConfig().getMenuType() == 3){
                Drawable icon = AppCompatResources.getDrawable(navigationHost.getContext(), R.drawable.ic_profile_white);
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
        // Access level 1 opens LoginActivity with register_public_user set to true instead of any
        // profile view.
        if(login.getAccessLevel() == 1) {
            Bundle extras = new Bundle();
            extras.putBoolean("register_public_user", true);
            navigationHost.startActivityWithExtras(LoginActivity.class, extras);
        } else {
            // With configured tabs, an inactive tab 2 opens ProfileActivity for this user's id.
            // When tab 2 is active, or no tabs are configured, the wall fragment for the same id
            // is shown in place.
            if(login.getConfig().getListTabs().size() > 0) {
                if(!login.getConfig().isActiveTab(2)){
                    Bundle extras = new Bundle();
                    extras.putString("identifier", login.getId());
                    navigationHost.startActivityWithExtras(ProfileActivity.class, extras);
                }else{
                    configureToolbar(navigationHost);
                    navigationHost.showFragment(WallFragment.newInstance(login.getId()));
                }
            } else {
                configureToolbar(navigationHost);
                navigationHost.showFragment(WallFragment.newInstance(login.getId()));
            }
        }
    }

    /**
     * No company area is associated with this option.
     */
    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
