package app.forms.model;

import app.config.model.DecorationPreferences;
import app.config.model.TabMainPreferences;

import java.util.List;

/**
 * The user's app configuration as the server sends it (menu type, enabled modules, maintenance
 * and quarantine state, tabs and decoration). Read from the server's JSON by Gson; the app keeps
 * it as {@link app.config.model.ConfigAppPreferences} (app.mapping.toAppConfig).
 */
public class FormsRequest {
    /**
     * Gson fills the fields by name, so renaming one changes the JSON key it reads unless an
     * annotation or naming policy says otherwise.
     */
    private int menuType;
    private boolean alertsEnabled;
    private boolean profileEnabled;
    private boolean interactiveEnabled;
    private boolean skillsEnabled;
    private boolean chatEnabled;
    private boolean personalGroupEnabled;
    private boolean assignSkillsEnabled;
    private boolean personalWallEnabled;
    private boolean workingHoursEnabled;
    private boolean convertiblesEnabled;
    private int mode;
    private String modeMsg;
    /**
     * Kept as an int, not a boolean, just as the server sends it.
     */
    private int quarantined;
    private String quarantineMsg;
    private int passwordLevel;
    /**
     * Null when the JSON has no tabs; readers must check for it.
     */
    private List<TabMainPreferences> tabs;
    /**
     * Null when the JSON has no decoration.
     */
    private DecorationPreferences decoration;
    /**
     * The getter for this field is named like the field itself, not
     * getIsCreatePersonalGroupEnabled.
     */
    private boolean isCreatePersonalGroupEnabled;
    private boolean isCreatePrivatePersonalGroupEnabled;
    private boolean canCreatePrivateChats;
    private int visualizationsCounter;

    /**
     * Gson can build the object through this constructor. Keys missing from the JSON leave 0,
     * false or null.
     */
    public FormsRequest() {
    }

    public FormsRequest(int menuType, boolean alertsEnabled, boolean profileEnabled, boolean interactiveEnabled,
                        boolean skillsEnabled, boolean chatEnabled, boolean personalGroupEnabled,
                        boolean assignSkillsEnabled, boolean personalWallEnabled, boolean workingHoursEnabled,
                        boolean convertiblesEnabled, int mode, String modeMsg, int quarantined, String quarantineMsg,
                        int passwordLevel, List<TabMainPreferences> tabs, DecorationPreferences decoration,
                        boolean isCreatePersonalGroupEnabled, boolean isCreatePrivatePersonalGroupEnabled,
                        boolean canCreatePrivateChats, int visualizationsCounter) {
        this.menuType = menuType;
        this.alertsEnabled = alertsEnabled;
        this.profileEnabled = profileEnabled;
        this.interactiveEnabled = interactiveEnabled;
        this.skillsEnabled = skillsEnabled;
        this.chatEnabled = chatEnabled;
        this.personalGroupEnabled = personalGroupEnabled;
        this.assignSkillsEnabled = assignSkillsEnabled;
        this.personalWallEnabled = personalWallEnabled;
        this.workingHoursEnabled = workingHoursEnabled;
        this.convertiblesEnabled = convertiblesEnabled;
        this.mode = mode;
        this.modeMsg = modeMsg;
        this.quarantined = quarantined;
        this.quarantineMsg = quarantineMsg;
        this.passwordLevel = passwordLevel;
        // The list is stored as given, not copied.
        this.tabs = tabs;
        this.decoration = decoration;
        this.isCreatePersonalGroupEnabled = isCreatePersonalGroupEnabled;
        this.isCreatePrivatePersonalGroupEnabled = isCreatePrivatePersonalGroupEnabled;
        this.canCreatePrivateChats = canCreatePrivateChats;
        this.visualizationsCounter = visualizationsCounter;
    }

    public int getMenuType() {
        return menuType;
    }

    public boolean getAlertsEnabled() {
        return alertsEnabled;
    }

    public boolean getProfileEnabled() {
        return profileEnabled;
    }

    public boolean getInteractiveEnabled() {
        return interactiveEnabled;
    }

    public boolean getSkillsEnabled() {
        return skillsEnabled;
    }

    public boolean getChatEnabled() {
        return chatEnabled;
    }

    public boolean getPersonalGroupEnabled() {
        return personalGroupEnabled;
    }

    public boolean getAssignSkillsEnabled() {
        return assignSkillsEnabled;
    }

    public boolean getPersonalWallEnabled() {
        return personalWallEnabled;
    }

    public boolean getWorkingHoursEnabled() {
        return workingHoursEnabled;
    }

    public boolean getConvertiblesEnabled() {
        return convertiblesEnabled;
    }

    public int getMode() {
        return mode;
    }

    public String getModeMsg() {
        return modeMsg;
    }

    public int getQuarantined() {
        return quarantined;
    }

    public String getQuarantineMsg() {
        return quarantineMsg;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    /**
     * The stored list itself, so changes to it are seen by this object.
     */
    public List<TabMainPreferences> getTabs() {
        return tabs;
    }

    public DecorationPreferences getDecoration() {
        return decoration;
    }

    public boolean isCreatePersonalGroupEnabled() {
        return isCreatePersonalGroupEnabled;
    }

    public boolean isCreatePrivatePersonalGroupEnabled() {
        return isCreatePrivatePersonalGroupEnabled;
    }

    public boolean getCanCreatePrivateChats() {
        return canCreatePrivateChats;
    }

    public int getVisualizationsCounter() {
        return visualizationsCounter;
    }
}
