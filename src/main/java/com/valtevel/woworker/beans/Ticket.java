package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
    private String idTicketCategory;
    @SerializedName("id_user")
    private String idUser;
    @SerializedName("labor_request_finish_date")
    private String laborRequestFinishDate;
    @SerializedName("labor_request_start_date")
    private String laborRequestStartDate;
    @SerializedName("level_id")
    private String levelId;
    @SerializedName("levels")
    private List<LevelTicket> levels;
    @SerializedName("messages")
    private ArrayList<MessageTicket> messages = new ArrayList<>();
    @SerializedName("ticket_category_type_id")
    private int ticketCategoryTypeId;
    @SerializedName("user_name")
    private String userName;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLastMessage(MessageTicket lastMessage) {
        this.lastMessage = lastMessage;
    }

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

    public String getIdTicketCategory() {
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

    public String getLevelId() {
        return levelId;
    }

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

    // TODO method containsAction(int)  :: TicketDetailPresenter.java:1003 && ticketItem.getTicket().containsAction(16); || TicketDetailPresenter.java:996 && ticketItem.getTicket().containsAction(14); || TicketListPresenter.java:673 if (response.getTicket().containsAction(3)) {
    // TODO method getActionByType(int)  :: TicketDetailPresenter.java:1118 ActionTicket action = ticketItem.getTicket().getActionByType(3); || TicketDetailPresenter.java:1371 ActionTicket action = ticketItem.getTicket().getActionByType(12); || TicketDetailPresenter.java:1376 ActionTicket action = ticketItem.getTicket().getActionByType(13); || TicketDetailPresenter.java:1477 promptCancelDialog(ticketItem.getTicket().getActionByType(16).getLabel());
    // TODO method hasSecurityPin()  :: TicketDetailPresenter.java:906 detailView.showConfidentialDocument(item, ticketItem.getTicket().hasSecurityPin());
    // TODO method showQr()  :: TicketDetailPresenter.java:1025 && ticketItem.getTicket().showQr();
    // TODO method toggleChecked()  :: TicketListPresenter.java:145 ticket.toggleChecked();
}
