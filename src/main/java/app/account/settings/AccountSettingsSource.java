/*
 * Data and request operations the presenter needs from its model. These include reading
 * per-account stored values (limit, client code, notification flag, language, saved sessions,
 * cached profile), persisting changes, and starting network or background work whose outcome
 * returns through the AccountSettingsCallback given to setPresenter. That registration comes
 * first, since several implementations report back through it.
 */
package app.account.settings;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

import java.util.ArrayList;

/**
 * Interfaz que se espera del modelo, para implementación MVP.
 */
public interface AccountSettingsSource {
    void syncAccount(boolean flag);
    void refreshSyncFlag();
    AccountSettingsPresenter.LanguageOptions buildLanguageOptions();
    ResponseProfile getProfile();
    void fetchStartupData();
    String getLanguageName(String code);
    void setPresenter(AccountSettingsCallback callback);
    ResponseLogin getUserData();
    void subscribeSessionEvents();
    void requestPage(int section);
    void saveCurrentUserId(String userId);
    void saveNotificationsFlag(boolean checked);
    int getStoredLimit();
    ArrayList getStoredList();
    String getLanguage();
    void changeLanguage(String localeCode, String name);
    void startSession(ResponseLogin account);
    void clearStorage();
    String getPasswordExpiration();
    String getStoredClientCode();
    boolean isNotificationsEnabled();
    void saveLimit(int limit);
    void sendToggleRequest(boolean isChecked);
    boolean isOptionEnabled();

    boolean isChatEnabled();
}
