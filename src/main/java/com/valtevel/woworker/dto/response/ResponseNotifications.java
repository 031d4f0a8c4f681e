/*
 * Holds read and unread notifications with unread totals for notifications and for chat messages,
 * from the "read", "unread", "total_unread" and "total_unread_chat_messages" keys.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseNotifications extends BaseDto {

    @SerializedName("read")
    private ArrayList<Notification> read;

    @SerializedName("unread")
    private ArrayList<Notification> unread;

    @SerializedName("total_unread")
    private int totalUnread;

    @SerializedName("total_unread_chat_messages")
    private int totalUnreadChatMessages;

    /**
     * Empty lists and zero totals are what remains for any key missing from the response.
     */
    public ResponseNotifications() {

        this.read = new ArrayList<>();
        this.unread = new ArrayList<>();
        this.totalUnread = 0;
        this.totalUnreadChatMessages = 0;

    }

    /**
     * Recreates the list if a null replaced it, so callers can iterate without a check.
     */
    public ArrayList getRead() {

        if (read == null) {
            read = new ArrayList<>();
        }
        return read;

    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public int getTotalUnreadChatMessages() {
        return totalUnreadChatMessages;
    }

    public ArrayList getUnread() {

        if (unread == null) {
            unread = new ArrayList<>();
        }
        return unread;

    }
}
