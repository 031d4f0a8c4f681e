package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationType;

/**
 * Model of the notification settings screen: loads the settings and sends the changes; the
 * answers go back to the presenter set with setView.
 */
interface SettingsModel {

    void setView(SettingsNotificationsPresenter view);

    void loadSettings(boolean forceRefresh);

    void setMuteTime(String dateFrom, String dateTo);

    /**
     * Sends the change for one notification type. The answer goes to the presenter set with
     * setView.
     */
    void updateSetting(NotificationType updatedType, boolean disabled, int muted, String category, String mutedUntil);
}
