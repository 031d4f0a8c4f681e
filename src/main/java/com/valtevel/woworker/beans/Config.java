package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Settings the server sends for the app. Most flags arrive as numbers and count as on only when
 * exactly 1. The four keys further down are read as JSON booleans instead.
 */
public class Config implements Serializable {
    /**
     * Each numeric flag is stored as the raw number. Its is...Enabled accessor treats every value
     * other than 1, such as 0, 2 or -1, as off.
     */
    @SerializedName("alerts_enabled")
    private int alertsEnabled;
    @SerializedName("assign_skills_enabled")
    private int assignSkillsEnabled;
    @SerializedName("chat_enabled")
    private int chatEnabled;
    @SerializedName("interactive_enabled")
    private int interactiveEnabled;
    @SerializedName("personal_group_enabled")
    private int personalGroupEnabled;
    @SerializedName("personal_wall_enabled")
    private int personalWallEnabled;
    @SerializedName("profile_enabled")
    private int profileEnabled;
    @SerializedName("skills_enabled")
    private int skillsEnabled;
    @SerializedName("decoration")
    private Decoration decoration;
    /**
     * The list starts empty, so isActiveTab on a config whose JSON has no "list_tabs" key returns
     * false.
     */
    @SerializedName("list_tabs")
    private ArrayList<TabMain> listTabs = new ArrayList<>();
    @SerializedName("menu_type")
    private int menuType;
    @SerializedName("mode")
    private int mode;
    @SerializedName("mode_msg")
    private String modeMsg;
    @SerializedName("password_level")
    private int passwordLevel;
    @SerializedName("quarantined")
    private int quarantined;
    /**
     * These four keys are read as JSON booleans rather than as the 0/1 numbers used by the flags
     * above.
     */
    @SerializedName("create_personal_group_enabled")
    private boolean createPersonalGroupEnabled;
    @SerializedName("create_private_personal_group_enabled")
    private boolean createPrivatePersonalGroupEnabled;
    @SerializedName("profile_active_tab_in_menu")
    private boolean profileActiveTabInMenu;
    @SerializedName("working_hours_enabled")
    private boolean workingHoursEnabled;

    public void setAlertsEnabled(int alertsEnabled) {
        this.alertsEnabled = alertsEnabled;
    }

    public void setAssignSkillsEnabled(int assignSkillsEnabled) {
        this.assignSkillsEnabled = assignSkillsEnabled;
    }

    public void setChatEnabled(int chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setPersonalGroupEnabled(int personalGroupEnabled) {
        this.personalGroupEnabled = personalGroupEnabled;
    }

    public void setPersonalWallEnabled(int personalWallEnabled) {
        this.personalWallEnabled = personalWallEnabled;
    }

    public void setProfileEnabled(int profileEnabled) {
        this.profileEnabled = profileEnabled;
    }

    public void setSkillsEnabled(int skillsEnabled) {
        this.skillsEnabled = skillsEnabled;
    }

    public Decoration getDecoration() {
        return decoration;
    }

    public ArrayList<TabMain> getListTabs() {
        return listTabs;
    }

    public int getMenuType() {
        return menuType;
    }

    public int getMode() {
        return mode;
    }

    public String getModeMsg() {
        return modeMsg;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    public int getQuarantined() {
        return quarantined;
    }

    public boolean isAlertsEnabled() {
        return alertsEnabled == 1;
    }

    public boolean isAssignSkillsEnabled() {
        return assignSkillsEnabled == 1;
    }

    public boolean isChatEnabled() {
        return chatEnabled == 1;
    }

    public boolean isCreatePersonalGroupEnabled() {
        return createPersonalGroupEnabled;
    }

    public boolean isCreatePrivatePersonalGroupEnabled() {
        return createPrivatePersonalGroupEnabled;
    }

    public boolean isInteractiveEnabled() {
        return interactiveEnabled == 1;
    }

    public boolean isPersonalGroupEnabled() {
        return personalGroupEnabled == 1;
    }

    public boolean isPersonalWallEnabled() {
        return personalWallEnabled == 1;
    }

    public boolean isProfileActiveTabInMenu() {
        return profileActiveTabInMenu;
    }

    public boolean isProfileEnabled() {
        return profileEnabled == 1;
    }

    public boolean isSkillsEnabled() {
        return skillsEnabled == 1;
    }

    public boolean isWorkingHoursEnabled() {
        return workingHoursEnabled;
    }

    /**
     * This field sits apart from the other flags but follows the same rule: only 1 allows private
     * chats.
     */
    @SerializedName("create_private_chats")
    private int createPrivateChats;

    public boolean canCreatePrivateChats() {
        return createPrivateChats == 1;
    }

    /**
     * True when a tab of the given type is in the tab list.
     */
    public boolean isActiveTab(int tabType) {
        // The loop stops at the first match, so duplicate tab types make no difference.
        for (TabMain tab : listTabs) {
            if (tab.getType() == tabType) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the given decoration's colours differ from this configuration's.
     */
    public boolean changesDecoration(Decoration other) {
        // If either side is null, the result is true unless both are null. Going from no
        // decoration to one, or back again, counts as a change.
        if (decoration == null || other == null) {
            return decoration != other;
        }
        // Only the two colours are compared. Objects.equals accepts a null colour on either side,
        // and two null colours count as equal.
        return !Objects.equals(decoration.getBackgroundApp(), other.getBackgroundApp())
                || !Objects.equals(decoration.getMenuApp(), other.getMenuApp());
    }
}
