/*
 * Declares the calls the notification settings screen makes into its presenter; on each resume the
 * activity calls onResume and then refreshTitle, and isSharing decides whether the share banner
 * shows.
 */
package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface SettingsNotificationsPresenter {
  void onResume();

  void refreshTitle();

  void onSettingsLoaded(ResponseNotificationSettings data);

  void startLoading(String message, boolean showAlert);

  void errorService(HappyException ex);

  void finishLoading();

  void updateNotificationType(NotificationType type, boolean isOn, int muted,
      String rootName, String expirationDate);

  /**
   * The activity passes null for both when the date range switch is turned off.
   */
  void updateDates(String dateFrom, String dateTo);

  boolean isSharing();
}
