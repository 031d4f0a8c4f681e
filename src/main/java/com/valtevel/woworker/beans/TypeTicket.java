package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson-mapped ticket type that forms a tree through children. A leaf has an empty children list,
 * not null, when the key is absent, so a recursive walk stops there.
 */
public class TypeTicket implements Serializable {
    @SerializedName("can_create")
    private int canCreate;
    @SerializedName("can_interactive")
    private int canInteractive;
    @SerializedName("category_can_create")
    private int categoryCanCreate;
    @SerializedName("category_created_pending")
    private int categoryCreatedPending;
    @SerializedName("category_managed_pending")
    private int categoryManagedPending;
    @SerializedName("category_managed_planned")
    private int categoryManagedPlanned;
    @SerializedName("children")
    private ArrayList<TypeTicket> children = new ArrayList<>();
    @SerializedName("description")
    private String description;
    @SerializedName("hide")
    private int hide;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id_ticket_category")
    private int idTicketCategory;
    @SerializedName("instructions")
    private String instructions;
    @SerializedName("name")
    private String name;
    @SerializedName("ticket_category_key_id")
    private int ticketCategoryKeyId;
    @SerializedName("ticket_category_type_id")
    private int ticketCategoryTypeId;

    /**
     * All flags and counts are raw ints, 0 when absent. No boolean view is given, so callers
     * compare the values themselves.
     */
    public int getCanCreate() {
        return canCreate;
    }

    public int getCanInteractive() {
        return canInteractive;
    }

    public int getCategoryCanCreate() {
        return categoryCanCreate;
    }

    public int getCategoryCreatedPending() {
        return categoryCreatedPending;
    }

    public int getCategoryManagedPending() {
        return categoryManagedPending;
    }

    public int getCategoryManagedPlanned() {
        return categoryManagedPlanned;
    }

    /**
     * Returns the live list; changing it alters this node's subtree.
     */
    public ArrayList<TypeTicket> getChildren() {
        return children;
    }

    public String getDescription() {
        return description;
    }

    public int getHide() {
        return hide;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdTicketCategory() {
        return idTicketCategory;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getName() {
        return name;
    }

    public int getTicketCategoryKeyId() {
        return ticketCategoryKeyId;
    }

    public int getTicketCategoryTypeId() {
        return ticketCategoryTypeId;
    }

}
