package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped ticket. Every list starts empty except levels, which stays null when its key is
 * absent.
 */
public class Ticket implements Serializable {
    @SerializedName("checked")
    private boolean checked;
    @SerializedName("last_message")
    private MessageTicket lastMessage;
    @SerializedName("security_pin")
    private int securityPin;
    @SerializedName("actions")
    private ArrayList<ActionTicket> actions = new ArrayList<>();
    @SerializedName("assignable_users")
    private ArrayList<AssignableTicket> assignableUsers = new ArrayList<>();
    @SerializedName("calendar_color")
    private String calendarColor;
    @SerializedName("calendar_end_date")
    private String calendarEndDate;
    @SerializedName("calendar_start_date")
    private String calendarStartDate;
    @SerializedName("can_interactive")
    private int canInteractive;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("filenames")
    private ArrayList<String> filenames = new ArrayList<>();
    @SerializedName("guid")
    private String guid;
    @SerializedName("hide_block_comments")
    private int hideBlockComments;
    @SerializedName("id_status")
    private int idStatus;
    @SerializedName("id_ticket_category")
    private int idTicketCategory;
    @SerializedName("id_user")
    private String idUser;
    @SerializedName("labor_request_finish_date")
    private String laborRequestFinishDate;
    @SerializedName("labor_request_start_date")
    private String laborRequestStartDate;
    @SerializedName("level_id")
    private int levelId;
    @SerializedName("levels")
    private List<LevelTicket> levels;
    @SerializedName("messages")
    private ArrayList<MessageTicket> messages = new ArrayList<>();
    @SerializedName("ticket_category_type_id")
    private int ticketCategoryTypeId;
    @SerializedName("user_name")
    private String userName;

    public boolean isChecked() {
        return checked;
    }

    /**
     * checked can also be flipped with toggleChecked.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLastMessage(MessageTicket lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * Any int is stored, but hasSecurityPin is true only for exactly 1.
     */
    public void setSecurityPin(int securityPin) {
        this.securityPin = securityPin;
    }

    public ArrayList<ActionTicket> getActions() {
        return actions;
    }

    public ArrayList<AssignableTicket> getAssignableUsers() {
        return assignableUsers;
    }

    public String getCalendarColor() {
        return calendarColor;
    }

    public String getCalendarEndDate() {
        return calendarEndDate;
    }

    public String getCalendarStartDate() {
        return calendarStartDate;
    }

    public int getCanInteractive() {
        return canInteractive;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<String> getFilenames() {
        return filenames;
    }

    public String getGuid() {
        return guid;
    }

    public int getHideBlockComments() {
        return hideBlockComments;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public int getIdTicketCategory() {
        return idTicketCategory;
    }

    public String getIdUser() {
        return idUser;
    }

    public String getLaborRequestFinishDate() {
        return laborRequestFinishDate;
    }

    public String getLaborRequestStartDate() {
        return laborRequestStartDate;
    }

    public int getLevelId() {
        return levelId;
    }

    /**
     * Unlike the other list getters, this can return null.
     */
    public List<LevelTicket> getLevels() {
        return levels;
    }

    public ArrayList<MessageTicket> getMessages() {
        return messages;
    }

    public int getTicketCategoryTypeId() {
        return ticketCategoryTypeId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Read as a flag like securityPin: showQr() is true only for 1.
     */
    @SerializedName("show_qr")
    private int showQr;

    /**
     * The ticket's action whose id is the given action type, or null.
     */
    public ActionTicket getActionByType(int actionType) {
        // Scans in order and returns the first action whose id equals actionType. Returns null
        // when nothing matches, which includes an empty list.
        for (ActionTicket action : actions) {
            if (action.getId() == actionType) {
                return action;
            }
        }
        return null;
    }

    /**
     * True exactly when getActionByType finds a match.
     */
    public boolean containsAction(int actionType) {
        return getActionByType(actionType) != null;
    }

    public boolean hasSecurityPin() {
        return securityPin == 1;
    }

    public boolean showQr() {
        return showQr == 1;
    }

    /**
     * Repeated calls alternate the flag.
     */
    public void toggleChecked() {
        checked = !checked;
    }
}
