/*
 * Menu option that opens one company area. It fills the host's area toolbar with the area's title,
 * icon and subtitle, installs that toolbar as the action bar's custom view, and then shows an
 * AreaListFragment for the area. A few negative area ids mark special areas, which change both the
 * header icon handling and a flag passed to the fragment. The second constructor carries filter,
 * selection and section settings through to the fragment; the first uses false, false and -1.
 */
package app.navigation2;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.whatsup.AreaListFragment;
import workstatus.ui.ActivityHost;
import app.toolbar.AreaToolbar;
import app.util.ImageUrls;
import app.util.LanguageManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

public class AreaEvent implements MenuOption {

    private final CompanyArea companyArea;
    private final ResponseLogin login;
    private final boolean isFiltered;
    private final boolean isSelectable;
    private final int sectionId;

    public AreaEvent(CompanyArea companyArea, ResponseLogin login) {
        this.companyArea = companyArea;
        this.login = login;
        this.isFiltered = false;
        this.isSelectable = false;
        this.sectionId = -1;
    }

    public AreaEvent(CompanyArea companyArea, ResponseLogin login, boolean isFiltered, boolean isSelectable, int sectionId) {
        this.companyArea = companyArea;
        this.login = login;
        this.isFiltered = isFiltered;
        this.isSelectable = isSelectable;
        this.sectionId = sectionId;
    }

    /**
     * The header is configured before it becomes the custom view. The back icon and up affordance
     * are added only when the host reports its action as visible, and the back icon is skipped
     * when the drawable cannot be loaded.
     */
    private void configureToolbar(NavigationHost navigationHost) {
        AreaToolbar areaToolbar = navigationHost.getAreaView();
        configureHeader(areaToolbar, navigationHost.getAreaSelectorListener(), navigationHost.getClickListener(companyArea));
        ActionBar actionBar = navigationHost.getActionBarHelper();
        if(actionBar != null) {
            actionBar.setSubtitle(null);
            actionBar.setCustomView(areaToolbar.getView());
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            if(navigationHost.isActionVisible()){
                Drawable icon = ResourcesCompat.getDrawable(navigationHost.getContext().getResources(), R.drawable.ic_back, null);
                if(icon != null) {
                    icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(icon);
                }
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setElevation(0);
            }
        }
    }

    /**
     * Matches the id string exactly against -2, -5, -8, -7, -9 and -10. For example, id "-5" is
     * special while "5" or "12" is not. UnreadEvent repeats the same list.
     */
    private boolean isSpecialArea() {
        return companyArea.getId().equals(String.valueOf(-2)) ||
                companyArea.getId().equals(String.valueOf(-5)) ||
                companyArea.getId().equals(String.valueOf(-8)) ||
                companyArea.getId().equals(String.valueOf(-7)) ||
                companyArea.getId().equals(String.valueOf(-9)) ||
                companyArea.getId().equals(String.valueOf(-10));
    }

    private void configureHeader(AreaToolbar areaToolbar, AreaToolbar.AreaToolbarListener availabilityListener, View.OnClickListener clickListener) {
        areaToolbar.setIconUserAvailabilityVisibility(false);

        if (isSpecialArea()) {
            areaToolbar.setTitle(companyArea.getName());
            // Special areas carry either a drawable resource id or an image URL as icon
            try {
                areaToolbar.setIcon(ResourcesCompat.getDrawable(areaToolbar.getContext().getResources(), Integer.parseInt(companyArea.getIcon()), null));
            } catch (NumberFormatException noIcon) {
                areaToolbar.setIcon(ImageUrls.build(companyArea.getIcon(), "72x72"));
            }
            areaToolbar.setIconColor(AppUtils.primaryColor);
        } else {
            areaToolbar.setTitle(companyArea.getName());
            areaToolbar.setIcon(ImageUrls.build(companyArea.getIcon(), "66x66"));
            areaToolbar.setIconColor(Color.TRANSPARENT);
        }

        // The tap-to-change subtitle and the area selector listener apply only to non-individual
        // areas, and only when the login enables interactive mode. Individual areas instead get
        // the host's click listener on the toolbar.
        if(login != null && login.getConfig().isInteractiveEnabled() && !companyArea.isIndividual()){
            areaToolbar.setSubtitleVisibility(true);
            areaToolbar.setSubtitle(LanguageManager.translate("GROUP_TAP_CHANGE"));

            if(availabilityListener != null) {
                areaToolbar.setAreaToolbarListener(availabilityListener);
            }
        } else {
            areaToolbar.setSubtitleVisibility(false);
            if(clickListener != null && companyArea.isIndividual()){
                areaToolbar.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public void execute(NavigationHost navigationHost, ActivityHost activityHost) {
        configureToolbar(navigationHost);

        // Special areas pass false as the second argument and other areas true; the host's share
        // handler is passed along too.
        AreaListFragment fragment = AreaListFragment.newInstance(companyArea, !isSpecialArea(), isFiltered, isSelectable, sectionId, navigationHost.getShareContent());
        fragment.setActivityHost(activityHost);
        navigationHost.showFragment(fragment);
    }

    @Override
    public CompanyArea getCompanyArea() {
        return companyArea;
    }
}
