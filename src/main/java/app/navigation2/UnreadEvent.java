/*
 * Menu option that shows the conversations list for a company area. It sets a translated
 * CONVERSATIONS title with a primary-tinted conversations icon as home indicator, then shows a
 * conversations AreaListFragment for the area. Filtering, selection and section are fixed at
 * false, false and -1 by the only constructor.
 */
package app.navigation2;

import com.valtevel.woworker.R;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

import app.whatsup.AreaListFragment;
import workstatus.ui.ActivityHost;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import androidx.appcompat.content.res.AppCompatResources;

public class UnreadEvent implements MenuOption {

    private final CompanyArea companyArea;
    private final ResponseLogin login;
    private final boolean isFiltered;
    private final boolean isSelectable;
    private final int sectionId;

    public UnreadEvent(CompanyArea companyArea, ResponseLogin login) {
        this.companyArea = companyArea;
        this.login = login;
        this.isFiltered = false;
        this.isSelectable = false;
        this.sectionId = -1;
    }

    private void configureToolbar(NavigationHost navigationHost) {
        ActionBar actionBar = navigationHost.getActionBarHelper();
        if(actionBar != null) {
            actionBar.setTitle(LanguageManager.translate("CONVERSATIONS"));
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);


            // Unlike the other tab items, this sets the tinted icon and up affordance regardless
            // of menu type.
            Drawable icon = AppCompatResources.getDrawable(navigationHost.getContext(), R.drawable.tab_conversations_tinted);
            icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(icon);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    /**
     * Uses the same exact-match list as AreaEvent: ids -2, -5, -8, -7, -9 and -10. For "-9" the
     * fragment gets false as its second argument; for any other id it gets true.
     */
    private boolean isSpecialArea() {
        return companyArea.getId().equals(String.valueOf(-2)) ||
                companyArea.getId().equals(String.valueOf(-5)) ||
                companyArea.getId().equals(String.valueOf(-8)) ||
                companyArea.getId().equals(String.valueOf(-7)) ||
                companyArea.getId().equals(String.valueOf(-9)) ||
                companyArea.getId().equals(String.valueOf(-10));
    }

    @Override
    public void execute(NavigationHost navigationHost, ActivityHost activityHost) {
        configureToolbar(navigationHost);
        // The last argument is fixed at false, and the host's share handler is passed through.
        AreaListFragment fragment = AreaListFragment.newConversationsInstance(companyArea, !isSpecialArea(), isFiltered, isSelectable, sectionId, navigationHost.getShareContent(), false);
        fragment.setActivityHost(activityHost);
        navigationHost.showFragment(fragment);
    }

    /**
     * Returns null; the held area is used only to build the fragment.
     */
    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
