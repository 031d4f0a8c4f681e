/*
 * Callbacks a notification setting row uses to report a changed setting, and taps on its mute icon
 * or on a disabled row, for mail, push and in-app types.
 */
package app.notification2;

import com.valtevel.woworker.beans.NotificationType;

public interface NotificationActionListener {
    void onSettingChanged(NotificationType notification, boolean enabled, int mute, String dateString);

    void onMuteClicked(NotificationType mailNotification, NotificationType pushNotification, NotificationType inAppNotification, NotificationType notificationType);

    void onDisabledClicked(NotificationType mailNotification, NotificationType pushNotification, NotificationType inAppNotification, NotificationType notificationType);
}
