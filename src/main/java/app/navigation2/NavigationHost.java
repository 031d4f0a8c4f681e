/*
 * Contract for the screen that hosts navigation. Menu options use it to read and configure the
 * action bar and area toolbar, start activities with extras, and swap the displayed fragment. They
 * also obtain from it the listeners they hand to fragments and headers, such as the working-hours,
 * share and area selector listeners.
 */
package app.navigation2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.comment.ItemListener;
import app.toolbar.AreaToolbar;
import app.workhours.dialog.WorkingHoursListener;

import com.valtevel.woworker.beans.CompanyArea;

public interface NavigationHost {

    void startActivityWithExtras(Class activityClass, Bundle extras);
    void showLogoutDialog();
    ActionBar getActionBarHelper();
    String getSelectedAreaId();
    View.OnClickListener getClickListener(CompanyArea companyArea);
    boolean isActionVisible();
    void refreshNavigation();
    AreaToolbar.AreaToolbarListener getAreaSelectorListener();
    Activity getContext();
    ItemListener getShareContent();
    void selectOption(MenuOption option);
    AreaToolbar getAreaView();
    void showFragment(Fragment newFragment);
    WorkingHoursListener getWorkingHoursListener();
    void closeDrawer();
    void showUserHeader(String header);
}
