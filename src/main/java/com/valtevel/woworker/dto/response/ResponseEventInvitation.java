package com.valtevel.woworker.dto.response;

import K4.c_2;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

/**
 * One page of invitations plus paging counters. All counters default to 0 when absent.
 */
public class ResponseEventInvitation extends BaseDto{

    //region ResponseEventInvitation - Private Variables

    @c_2("total_invitations")
    private int totalInvitations = 0;

    @c_2("page")
    private int page = 0;

    @c_2("per_page")
    private int perPage = 0;

    @c_2("invitations")
    private ArrayList<Invitation> invitations = new ArrayList<Invitation>();

    //endregion

    //region ResponseEventInvitation - Getters & Setters

    public ArrayList getInvitations() {
        // Never returns null.
        if (invitations == null) {
            invitations = new ArrayList<Invitation>();
        }
        return invitations;
    }

    /**
     * Total across all pages, not the size of this page's list.
     */
    public int getTotalInvitations() {
        return totalInvitations;
    }

    //endregion
}
