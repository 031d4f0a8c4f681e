/*
 * Holds one page of invitations plus paging counters. Only the invitation list and the overall
 * total can be read; page and perPage are filled from JSON but have no getter. The list getter
 * replaces null with a stored empty list, so size checks on it never hit null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseEventInvitation extends BaseDto{

    //region ResponseEventInvitation - Private Variables

    @SerializedName("total_invitations")
    private int totalInvitations = 0;

    @SerializedName("page")
    private int page = 0;

    @SerializedName("per_page")
    private int perPage = 0;

    @SerializedName("invitations")
    private ArrayList<Invitation> invitations = new ArrayList<Invitation>();

    //endregion

    //region ResponseEventInvitation - Getters & Setters

    public ArrayList getInvitations() {
        if (invitations == null) {
            invitations = new ArrayList<Invitation>();
        }
        return invitations;
    }

    public int getTotalInvitations() {
        return totalInvitations;
    }

    //endregion
}
