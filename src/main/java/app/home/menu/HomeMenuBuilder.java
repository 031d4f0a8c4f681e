/*
 * Fills an AreaMenuManager with the home menu, in a fixed order, from the login's Config and
 * account data. Optional groups (profile, working hours, external id, external content, alerts)
 * are each added only when their condition holds, and needsSection is passed through ensureSynced
 * from group to group. Three returned views are kept in inherited fields: footerView for the
 * profile item, statusView for working hours and contentView for alerts. Whenever Config is
 * present, a divider and a timeline item close the list, followed by a last-login footer when
 * enabled; with a null Config nothing at all is added.
 */
package app.home.menu;

import com.valtevel.woworker.R;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.LanguageManager;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.Collections;

import workstatus.ui.ActivityHost;
import workstatus.ui.BaseMenuBuilder;

import app.navigation2.AlertsTabItem;
import app.navigation2.ChatEvent;
import app.navigation2.DefaultAreaRequest;
import app.navigation2.ExternalContentItem;
import app.navigation2.NavigationHost;
import app.navigation2.SettingsTabItem;
import app.navigation2.SupportTabItem;
import app.navigation2.TimelineTabItem;

import app.menu.area.AreaMenuManager;

public class HomeMenuBuilder extends BaseMenuBuilder {
    public HomeMenuBuilder(ActivityHost activityHost, ResponseLogin loginData, NavigationHost navigationHost) {
        super(activityHost, loginData, navigationHost);
    }

    /**
     * Sorts by priority in descending order: c2 is compared to c1, so priorities 1, 5, 3 come out
     * as 5, 3, 1.
     */
    private static int compareByPriority(ExternalContent c1, ExternalContent c2) {
        return Integer.valueOf(c2.getPriority()).compareTo(Integer.valueOf(c1.getPriority()));
    }

    public void addMenuItems(AreaMenuManager menuManager) {
        Config config = this.login.getConfig();
        if (config != null) {
            boolean needsSection = false;
            if (config.isProfileActiveTabInMenu()) {
                // needsSection carries forward so later groups know whether an earlier group
                // already added items. ensureSynced returns the value to pass on.
                needsSection = ensureSynced(menuManager, false);
                this.footerView = menuManager.addProfileItem(this.login.getImage(), LanguageManager.translate(StringDecoder.decode(-9119912356129419920L)), new ChatEvent(this.login));
                // Run after footerView is assigned, so the button setup can see the new item.
                setupActionButton();
            }
            if (config.isWorkingHoursEnabled()) {
                needsSection = ensureSynced(menuManager, needsSection);
                this.statusView = menuManager.addItem(R.drawable.ic_menu_working_hours, LanguageManager.translate(StringDecoder.decode(-9119912403374060176L)), new DefaultAreaRequest());
            }
            // Skipped for guests and when the external id is null or empty, as TextUtils.isEmpty
            // covers both.
            if (!this.login.isGuest() && !TextUtils.isEmpty(this.login.getExternalId())) {
                needsSection = ensureSynced(menuManager, needsSection);
                menuManager.addItem(R.drawable.ic_menu_external_id, LanguageManager.translate(StringDecoder.decode(-9119912480683471504L)), new SettingsTabItem());
            }
            if (this.login.hasExternalContent()) {
                needsSection = ensureSynced(menuManager, needsSection);
                // Collections.sort reorders the company's own list in place, so the descending
                // order persists for any later reader of getExternalContent.
                Collections.sort(this.login.getCompany().getExternalContent(), (o1, o2) -> compareByPriority(o1, o2));
                for (ExternalContent externalContent : this.login.getCompany().getExternalContent()) {
                    // Only entries whose scroll is 0 are added, so the scroll argument passed on
                    // is always 0.
                    if (externalContent.getScroll() == 0) {
                        menuManager.addExternalItem(externalContent.getIcon(), externalContent.getName(), new ExternalContentItem(externalContent), externalContent.getScroll());
                    }
                }
            }
            // Alerts need both the config flag and an access level of exactly 0; as the last
            // optional group, the result of ensureSynced is not kept.
            if (config.isAlertsEnabled() && this.login.getAccessLevel() == 0) {
                ensureSynced(menuManager, needsSection);
                this.contentView = menuManager.addItem(R.drawable.ic_menu_alerts, LanguageManager.translate(StringDecoder.decode(-9119912545107980944L)), new AlertsTabItem(this.login));
            }
            // Added whenever Config is present, regardless of which optional groups were added
            // above.
            menuManager.addDivider();
            menuManager.addItem(R.drawable.ic_menu_timeline, LanguageManager.translate(StringDecoder.decode(-9119912605237523088L)), new TimelineTabItem());
            if (this.login.isLastLoginDateMenu()) {
                // The footer text is formatted from a decoded pattern, a translated label and the
                // last login date formatted with a decoded date pattern.
                menuManager.addFooterText(String.format(StringDecoder.decode(-9119912626712359568L), LanguageManager.translate(StringDecoder.decode(-9119912652482163344L)), DateUtils.format(this.login.getLastLoginDate(), StringDecoder.decode(-9119912721201640080L))), new SupportTabItem());
            }
        }
    }
}
