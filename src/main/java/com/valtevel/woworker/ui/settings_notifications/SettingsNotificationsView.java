/*
 * Declares what the presenter may ask the notification settings screen to do;
 * SettingsNotificationsActivity implements it, turning these calls into toolbar titles, dialogs
 * and the list of notification types.
 */
package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;

import app.notification2.NotificationActionListener;

import app.view.BaseView;

interface SettingsNotificationsView extends BaseView {
  /**
   * When isOn is false, a true third flag hides the open settings button.
   */
  void setNotificationsEnabledState(boolean isOn, boolean sharePermission,
                                    boolean areasHaveNotification);

  void showStatusMessage(String text, boolean shouldSetColor);

  void renderSettings(NotificationSetting settings, NotificationType currentType,
                      HashMap subscriptionTypes, boolean sharePermission, boolean isOn, boolean hasNoType,
                      NotificationActionListener listener
  );

  void errorService(HappyException ex);

  /**
   * Confirming this dialog sends both types back through updateNotificationType with muted set to
   * 0.
   */
  void showEnableDialog(NotificationType enableRequested, NotificationType mutedType,
                        String rootName);

  void showMuteDialog(NotificationType turnedOffType, NotificationType mutedType,
                      String rootName);
}
