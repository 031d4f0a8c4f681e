/*
 * Display operations the presenter drives on the account settings screen. They set the visibility
 * and state of each settings row and section and manage the saved-session list, language picker,
 * progress message, error and info dialogs, and launching intents. The presenter computes each
 * flag and text passed here. addSessionRow is called once per saved account after clearSessions,
 * and its boolean is false only for the signed-in account's row. setOptionSwitchChecked receives
 * the busy state that comes back from the model's background work, and showMessage pairs with
 * finishLoading around a toggle request.
 */
package app.account.settings;

import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

/**
 * Interfaz que se espera de la vista, para implementación MVP.
 */
public interface AccountSettingsView extends BaseView {
    void setAdminVisible(boolean isVisible);
    void tintSectionTitles();
    void setMessageVisible(boolean isVisible, String message);
    void setOptionSwitchChecked(boolean checked);
    void clearSessions();
    void addSessionRow(String image, String name, boolean show, ResponseLogin data);
    void setLanguageItem(String language, View.OnClickListener listener);
    void setTabItems(int limit, ArrayList sections, boolean isVisible);
    void setSessionsVisible(boolean isVisible);
    void setPushOptions(boolean isVisible, boolean isChecked);
    void setSectionVisible(boolean isVisible);
    void setTwoFactorVisible(boolean isVisible);
    void setBatteryOptions(boolean isBatteryVisible, boolean isTextVisible, boolean isCardVisible, String description);
    void setMenuVisible(boolean isVisible);
    void setDevMode(boolean isVisible);
    void setCompanyLinkVisible(boolean isVisible);
    void setInteractiveVisible(boolean isVisible);
    void setMessagesEnabled(boolean isVisible);
    void showLegalSection();
    void setNotificationText(String text);
    void setReadOnly(boolean isYdevRO);
    void setMultiSessionVisible(boolean isVisible);
    void setChatOptions(boolean isVisible, boolean isChecked);
    void setupDeleteAccount();
    void setFooterText(String footerText);

    void showSettingsFooter();

    void startIntent(Intent intent);  // Inicia intent

    void showException(HappyException exception);

    void setInteractiveEnabled(boolean visible);

    void applyLanguage(String languageName);

    void showLanguagePicker(String[] names);

    void setExtraSectionVisible(boolean visible);

    /**
     * Shows the progress dialog with the given text.
     */
    void showMessage(String message);

    void showDialogWithText(String title, String message);
}
