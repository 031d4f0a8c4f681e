package app.whatsup.ui;

import strings.StringDecoder;

import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseNotifications;

import java.util.ArrayList;

/**
 * Keeps track of unread notifications and exposes simple counters.
 */
public class NotificationCounter {

    /**
     * The current count.
     */
    private int count = 0;

    /**
     * Gets the current count.
     *
     * @return the count, or zero if it is negative
     */
    public int getCount() {
        int count = this.count;
        return count < 0 ? 0 : count;
    }

    /**
     * Updates the count using the unread notifications from the provided response.
     *
     * @param response     the response
     * @param currentCount the current count
     * @return true, if notifications are unread
     */
    public boolean updateFromNotifications( ResponseNotifications response,  String currentCount) {
        boolean areUnread = false;
        if (response != null) {
            areUnread = this.updateCount(response.getUnread(), currentCount);
        }

        return areUnread;
    }

    /**
     * Updates the count based on the local {@code unread} array excluding the persisted value.
     *
     * @param unread       the list of unread notifications
     * @param currentCount the cached count
     * @return true, if there are unread notifications
     */
    public boolean updateCount(ArrayList unread,  String currentCount) {

        // An empty cached value is swapped for a default before subtracting.
        if (TextUtils.isEmpty(currentCount)) {
            currentCount = StringDecoder.decode(-9120321112461947536L);
        }

        boolean areUnread = false;

        // A null list leaves the previous count as it was and returns false.
        if (unread != null) {
            this.count = unread.size();

            if (!TextUtils.isEmpty(currentCount)) {
                // Throws NumberFormatException if the cached value is not an integer.
                this.count -= Integer.parseInt(currentCount);
            }
            // Example: 5 unread with a cached 3 gives 2, which returns true.
            areUnread = this.count > 0;
        }

        return areUnread;
    }
}
