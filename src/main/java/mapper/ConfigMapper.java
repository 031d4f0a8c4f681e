package mapper;

import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.beans.TabMain;

import java.util.ArrayList;
import java.util.List;

import app.config.model.DecorationPreferences;
import app.config.model.TabMainPreferences;
import app.forms.model.FormsRequest;

/**
 * Turns the configuration of the login response into the form the app's settings keep. What the
 * login's configuration does not carry (convertibles, the quarantine text, the visualizations
 * counter, the splash) is given as off, empty or zero.
 */
public final class ConfigMapper {

    private ConfigMapper() {
    }

    public static FormsRequest fromConfig(Config config) {
        // The arguments are positional and must follow FormsRequest's parameter order. The literal
        // false, "" and 0 fill the fields the login's configuration lacks. A null config throws
        // here.
        return new FormsRequest(
                config.getMenuType(),
                config.isAlertsEnabled(),
                config.isProfileEnabled(),
                config.isInteractiveEnabled(),
                config.isSkillsEnabled(),
                config.isChatEnabled(),
                config.isPersonalGroupEnabled(),
                config.isAssignSkillsEnabled(),
                config.isPersonalWallEnabled(),
                config.isWorkingHoursEnabled(),
                false,
                config.getMode(),
                config.getModeMsg(),
                config.getQuarantined(),
                "",
                config.getPasswordLevel(),
                toTabs(config.getListTabs()),
                toDecoration(config.getDecoration()),
                config.isCreatePersonalGroupEnabled(),
                config.isCreatePrivatePersonalGroupEnabled(),
                config.canCreatePrivateChats(),
                0);
    }

    private static List<TabMainPreferences> toTabs(List<TabMain> tabs) {
        List<TabMainPreferences> result = new ArrayList<>();
        // A missing tab list becomes an empty list rather than null.
        if (tabs != null) {
            for (TabMain tab : tabs) {
                // Only the type and the menu visibility of each tab are carried over.
                result.add(new TabMainPreferences(tab.getType(), tab.hasMenuVisibility()));
            }
        }
        return result;
    }

    /**
     * No decoration in the login gives none; missing texts become empty.
     */
    private static DecorationPreferences toDecoration(Decoration decoration) {
        if (decoration == null) {
            // Unlike the tabs, a missing decoration stays null, so readers of the settings must
            // allow for it.
            return null;
        }
        // Only the menu and background values come from the login; the other two are always empty
        // text and zero.
        return new DecorationPreferences(
                orEmpty(decoration.getMenuApp()),
                orEmpty(decoration.getBackgroundApp()),
                "",
                0);
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
