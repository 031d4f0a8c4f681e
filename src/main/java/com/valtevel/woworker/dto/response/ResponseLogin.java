/*
 * Holds the signed-in user's profile, company and config, and keeps one process-wide copy in a
 * static field. getInstance loads that copy from CacheDatabase on first use. refreshSession then
 * gives it guest rights when the cached session value matches the guest marker; reload and
 * restoreFrom replace the copy and rerun the same check. The availability checks combine Config
 * switches with isGuest and accessLevel, so the guest settings make the chat, personal wall,
 * personal group and interactive checks return false. differsFrom and the category filters compare
 * or prune the company area tree.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.text.TextUtils;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import categories.CategoryTypes;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseLogin extends BaseDto implements Serializable {

    //region ResponseLogin - Private Variables

    private static ResponseLogin instance = null;

    @SerializedName("id")
    private String id = strings.StringDecoder.decode(-9120293203764458128L);

    @SerializedName("external_id")
    private String externalId = strings.StringDecoder.decode(-9120293208059425424L);

    @SerializedName("guest")
    private int guest = 0;

    @SerializedName("session_id")
    private String sessionId = strings.StringDecoder.decode(-9120293212354392720L);

    @SerializedName("name")
    private String name = strings.StringDecoder.decode(-9120293216649360016L);

    @SerializedName("lastname")
    private String lastName = strings.StringDecoder.decode(-9120293220944327312L);

    @SerializedName("image")
    private String image = strings.StringDecoder.decode(-9120293225239294608L);

    @SerializedName("header")
    private String header = strings.StringDecoder.decode(-9120293229534261904L);

    @SerializedName("password_expiration")
    private String passwordExpiration = strings.StringDecoder.decode(-9120293233829229200L);

    @SerializedName("company")
    private Company company = new Company();

    @SerializedName("config")
    private Config config = new Config();

    @SerializedName("last_login_date")
    private String lasLoginDate = strings.StringDecoder.decode(-9120293238124196496L);

    @SerializedName("last_login_date_menu")
    private int lasLoginDateMenu = 0;

    /**
     * This field has no SerializedName, so Gson would match it only under its own field name. The
     * guest paths set it to 1, and the availability checks require 0.
     */
    private int accessLevel = 0;

    @SerializedName("two_factor_authentication")
    private int twoFactorAuth = 0;

    @SerializedName("email")
    private String email = strings.StringDecoder.decode(-9120293242419163792L);

    //endregion

    //region ResponseLogin - Getters & Setters

    public static void clearInstance() {
        instance = null;
    }


    public boolean isTwoFactorAuth() {
        return AppUtils.isTypeOne(twoFactorAuth);
    }

    /**
     * Compares the new tab list with the current config's list position by position and stops at
     * the first mismatch, using TabMain.equals. Only indexes present in both lists are compared,
     * so extra tabs at the end of either list count as no change. For example, current [A,B]
     * against new [A,B,C] gives false, while [A,B] against [A,X] gives true. An empty list on
     * exactly one side counts as a change; both empty counts as none.
     */
    private boolean tabsChanged(ArrayList tabs) {
        boolean changed = false;

        if (getConfig().getListTabs().size() > 0) {
            if (tabs.size() > 0) {
                for (int i = 0; i < tabs.size() && !changed; i++) {
                    if (i < getConfig().getListTabs().size() && !getConfig().getListTabs().get(i).equals(tabs.get(i))) {
                        changed = true;
                    }
                }
            } else {
                changed = true;
            }
        } else {
            if (tabs.size() > 0) {
                changed = true;
            } else {
                changed = false;
            }
        }

        return changed;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    public boolean hasExternalContent() {
        return getCompany().getExternalContent() != null && getCompany().getExternalContent().size() > 0;
    }

    /**
     * True when the user can reach a personal wall or a personal group, or when the company has
     * more than one top-level area.
     */
    public boolean hasMultipleSections() {
        return (isPersonalWallAvailable() || isPersonalGroupAvailable() || getCompany().getAreas().size() > 1);
    }

    /**
     * Requires both the config chat switch and access level 0, so the guest settings (chat 0,
     * level 1) fail both tests.
     */
    public boolean isChatAvailable() {
        return getConfig().isChatEnabled() && getAccessLevel() == 0;
    }

    /**
     * Any tab of type 1 whose menu visibility is off disables the chat tab. With no type-1 tab at
     * all, the result depends on isChatAvailable alone.
     */
    public boolean hasChatTab() {
        boolean tabEnabled = true;

        for (TabMain tab : getConfig().getListTabs()) {
            if (tab.getType() == 1) {
                if (!tab.hasMenuVisibility()) {
                    tabEnabled = false;
                }
            }
        }

        return isChatAvailable() && tabEnabled;
    }

    public boolean isPersonalWallAvailable() {
        return getConfig().isProfileEnabled()
                && getConfig().isInteractiveEnabled()
                && getConfig().isPersonalWallEnabled()
                && !isGuest() && getAccessLevel() == 0;
    }

    public boolean isPersonalGroupAvailable() {
        return getConfig().isPersonalGroupEnabled() && !isGuest() && getAccessLevel() == 0;
    }

    /**
     * Same pattern as hasChatTab, but for tabs of type 0 and isPersonalGroupAvailable.
     */
    public boolean hasGroupsTab() {
        boolean tabEnabled = true;

        for (TabMain tab : getConfig().getListTabs()) {
            if (tab.getType() == 0) {
                if (!tab.hasMenuVisibility()) {
                    tabEnabled = false;
                }
            }
        }

        return isPersonalGroupAvailable() && tabEnabled;
    }

    /**
     * Searches the whole area tree depth-first through hasInteractiveArea and stops at the first
     * area or sub-area with interactive comments. It returns false without searching when the
     * interactive switch is off.
     */
    public boolean hasInteractiveAreas() {
        boolean interactive = false;

        if (getConfig().isInteractiveEnabled()) {
            for (CompanyArea area : getCompany().getAreas()) {
                if (hasInteractiveArea(area)) {
                    interactive = true;
                    break;
                }
            }
        }

        return interactive;
    }

    private boolean hasInteractiveArea(CompanyArea area) {
        if (area.isInteractiveComment()) {
            return true;
        }

        for (CompanyArea subArea : area.getAreas()) {
            if (hasInteractiveArea(subArea)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks up categories of type 5, 7 and 6 in that order through getCategoryByType; any single
     * non-null result is enough.
     */
    public boolean hasInteractiveCategories() {
        boolean interactive = false;
        int[] categoryTypeArray = new int[]{5, 7, 6};
        if (getConfig().isInteractiveEnabled()) {
            for (int type : categoryTypeArray) {
                Category category = getCompany().getCategoryByType(type);
                if (category != null) {
                    interactive = true;
                    break;
                }
            }
        }

        return interactive;
    }

    /**
     * Checks in this order: the chat switch, personal group availability, the personal wall
     * switch, and finally the area and category searches, which run only when the first three
     * fail. The wall branch reads the raw config switch rather than isPersonalWallAvailable, so
     * guest status and access level play no part in it.
     */
    public boolean isInteractiveAvailable() {
        boolean interactive = false;

        if (getConfig().isInteractiveEnabled()) {
            if (getConfig().isChatEnabled()) {
                interactive = true;
            } else if (isPersonalGroupAvailable()) {
                interactive = true;
            } else if (getConfig().isPersonalWallEnabled()) {
                interactive = true;
            } else {
                interactive = hasInteractiveAreas() || hasInteractiveCategories();
            }
        }

        return interactive;
    }

    public boolean isLastLoginDateMenu() {
        return AppUtils.isTypeOne(lasLoginDateMenu);
    }

    /**
     * Returns true at the first of four differences, checked in this order: company color, the
     * area for areaId (only when the id parses to zero or more), decoration, then tabs. An empty
     * areaId is replaced by a StringDecoder value before parsing, and a non-numeric areaId throws
     * NumberFormatException.
     */
    public boolean differsFrom(ResponseLogin response, String areaId) {
        CompanyArea localArea = getCompany().getAreaById(areaId);
        CompanyArea newArea = response.getCompany().getAreaById(areaId);

        if (!getCompany().getColor().equals(response.getCompany().getColor())) {
            return true;
        } else if (Integer.parseInt(TextUtils.isEmpty(areaId) ? strings.StringDecoder.decode(-9120293293958771344L) : areaId) >= 0 && CompanyArea.isDistinct(localArea, newArea)) {
            return true;
        } else if (getConfig().changesDecoration(response.getConfig().getDecoration())) {
            return true;
        } else if (tabsChanged(response.getConfig().getListTabs())) {
            return true;
        }

        return false;
    }

    /**
     * Copies the categories of updatedArea onto every top-level area with the same id. Sub-areas
     * are not searched, and when nothing matches everything is left unchanged.
     */
    public void updateArea(CompanyArea updatedArea) {
        if (getCompany().getAreas() != null) {
            int index;

            for (index = 0; index < getCompany().getAreas().size(); index++) {
                if (getCompany().getAreas().get(index).getId().equals(updatedArea.getId())) {
                    getCompany().getAreas().get(index).setCategories(updatedArea.getCategories());
                }
            }
        }
    }

    /**
     * Prunes the categories of every area, recursing into sub-areas, and keeps only those whose
     * type appears in CategoryTypes().getTypes(). Each area's list is replaced, not edited in
     * place.
     */
    public void filterAreaCategories() {
        applyCategoryFilter(getCompany().getAreas());
    }

    private void applyCategoryFilter(ArrayList areas) {
        for (CompanyArea area : (ArrayList<CompanyArea>) areas) {
            area.setCategories(filterCategories(area.getCategories()));

            if (area.getAreas().size() > 0) {
                applyCategoryFilter(area.getAreas());
            }
        }
    }

    /**
     * A null categories list yields an empty list. Matching uses contains, so the types list must
     * hold values equal to what category.getType() returns.
     */
    private ArrayList filterCategories(ArrayList categories) {
        ArrayList validCategories = new ArrayList();
        ArrayList interactiveCategories = new CategoryTypes().getTypes();

        if (categories != null) {
            for (Category category : (ArrayList<Category>) categories) {
                if (interactiveCategories.contains(category.getType())) {
                    validCategories.add(category);
                }
            }
        }

        return validCategories;
    }

    /**
     * Lazily builds the shared copy. It reads the session value under the
     * DiagnosticMessages.fixedLowerS key, loads the cached login for that value, then applies the
     * guest check. If getLoginFromCache returns null, instance stays null and the next call
     * repeats the whole load.
     */
    public static ResponseLogin getInstance(Context context) {
        if (instance == null) {
            CacheDatabase cacheDatabase = CacheDatabase.getInstance(context);
            String sessionId = cacheDatabase.readValue(DiagnosticMessages.fixedLowerS());
            instance = cacheDatabase.getLoginFromCache(sessionId);
            refreshSession(sessionId);
        }

        return instance;
    }

    /**
     * Drops the shared copy first, so getInstance has to read the cache again.
     */
    public static ResponseLogin reload(Context context) {
        clearInstance();
        return getInstance(context);
    }

    /**
     * Installs the given object as the shared copy without loading a login from the cache. It
     * still rereads the session value, so a guest session gets the guest settings. A null argument
     * leaves no copy, and refreshSession then does nothing.
     */
    public static ResponseLogin restoreFrom(CacheDatabase cacheDatabase, ResponseLogin responseLogin) {
        instance = responseLogin;
        String sessionId = cacheDatabase.readValue(DiagnosticMessages.fixedLowerS());
        refreshSession(sessionId);
        return instance;
    }

    /**
     * Does nothing when no copy is loaded or the session is not the guest marker. Otherwise it
     * applies the same access level and config switches as resetToGuest: level 1, profile on, and
     * alerts, interactive, skills, assign skills, chat, personal group and personal wall off.
     */
    public static void refreshSession(String sessionId) {
        if (instance != null) {
            if (isGuestSession(sessionId)) {
                instance.setId(strings.StringDecoder.decode(-9120293268188967568L));
                instance.setAccessLevel(1);
                instance.getConfig().setAlertsEnabled(0);
                instance.getConfig().setProfileEnabled(1);
                instance.getConfig().setInteractiveEnabled(0);
                instance.getConfig().setSkillsEnabled(0);
                instance.getConfig().setAssignSkillsEnabled(0);
                instance.getConfig().setChatEnabled(0);
                instance.getConfig().setPersonalGroupEnabled(0);
                instance.getConfig().setPersonalWallEnabled(0);
            }
        }
    }

    /**
     * An empty or null session id is never a guest session; any other value must equal the
     * StringDecoder value exactly.
     */
    private static boolean isGuestSession(String sessionId) {
        return !TextUtils.isEmpty(sessionId) && sessionId.equals(strings.StringDecoder.decode(-9120293246714131088L));
    }

    /**
     * Negation of the guest check, applied to the user id.
     */
    public boolean hasValidSession() {
        return !isGuestSession(id);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Company getCompany() {
        return company;
    }

    /**
     * Appends the StringDecoder separator and the last name only when a last name is present. A
     * null first name would put the text "null" at the start of the result.
     */
    public String getDisplayName() {
        String displayName = getName();
        if (!TextUtils.isEmpty(getLastName())) {
            displayName += (strings.StringDecoder.decode(-9120293259599032976L) + getLastName());
        }

        return displayName;
    }

    public Config getConfig() {
        return config;
    }

    public String getEmail() {
        return email;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getImage() {
        return image;
    }

    public String getHeader() {
        return header;
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    public String getLastLoginDate() {
        return lasLoginDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPasswordExpiration() {
        return passwordExpiration;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Changes this object only, which need not be the shared copy. Profile stays enabled while the
     * other listed switches go to 0.
     */
    public void resetToGuest() {
        setId(strings.StringDecoder.decode(-9120293281073869456L));
        setAccessLevel(1);
        getConfig().setAlertsEnabled(0);
        getConfig().setProfileEnabled(1);
        getConfig().setInteractiveEnabled(0);
        getConfig().setSkillsEnabled(0);
        getConfig().setAssignSkillsEnabled(0);
        getConfig().setChatEnabled(0);
        getConfig().setPersonalGroupEnabled(0);
        getConfig().setPersonalWallEnabled(0);
    }

    /**
     * Passes the raw guest int to AppUtils.isTypeOne; isRegistered returns the negation of this
     * value.
     */
    public boolean isGuest() {
        return AppUtils.isTypeOne(guest);
    }

    //endregion

    /**
     * The company server this user signed in on; the app's requests go to it (ApiClient).
     */
    @SerializedName("base_url")
    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 1 for a guest, 0 for a user with an account.
     */
    public int getUserType() {
        return guest;
    }

    /**
     * A user signed in with an account of their own, not as a guest.
     */
    public boolean isRegistered() {
        return !isGuest();
    }

    /**
     * The message shown when the user opens a story's comments or author, and the asset path
     * shown with it (WallStoryPresenter).
     */
    @SerializedName("dialog_message")
    private String dialogMessage;

    @SerializedName("asset_path")
    private String assetPath;

    public String getDialogMessage() {
        return dialogMessage;
    }

    public String getAssetPath() {
        return assetPath;
    }
}
