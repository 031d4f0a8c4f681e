/*
 * Operations the settings model calls on the presenter. They cover forwarding user actions
 * (toggles, limits, language, sessions), reporting progress, errors and busy state, and exposing
 * the current activity and login data. AccountSettingsPresenter implements it.
 * AccountSettingsModel holds it through setPresenter and calls finishLoading, setBusy,
 * showException and onLanguageChanged from its request callbacks and background callbacks.
 */
package app.account.settings;

import android.app.Activity;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Interfaz que se espera del presentador, para implementación MVP.
 */
public interface AccountSettingsCallback {
    void toggleSetting(boolean isChecked);
    void setLimit(int limit);
    void setNotifications(boolean checked);
    void loadSettings();
    void showLoadingMessage(String loadingText);
    void finishLoading();
    Activity getActivity();
    ResponseLogin getUserData();
    void showException(HappyException exception);
    void refreshSyncState();
    void switchSession(ResponseLogin data);
    void addSession(ResponseLogin account);
    void selectFirstPage();
    void verifyAccount(String accountId);
    void logout();
    void selectDefaultPage();
    void updateNotificationPermission();
    void openSampleScreen();
    void onLanguageChanged(String languageName);
    void subscribeToSession();
    void setBusy(boolean isActionBusy);
    void reloadTabs();
    void openChangePassword();
    void selectLanguage(int position);
    /**
     * Turns the option off again; the switch follows once the flag is stored.
     */
    void disableOption();
}
