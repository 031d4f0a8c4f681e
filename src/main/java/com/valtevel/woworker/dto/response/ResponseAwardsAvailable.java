/*
 * Response holding only the list of available awards under "awards", on top of the base status and
 * message.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseAwardsAvailable extends BaseDto{

    @SerializedName("awards")
    private ArrayList<Award> awards;

    public ResponseAwardsAvailable(){
        this.awards = new ArrayList<>();
    }

    /**
     * Returns the list itself with no null check. It starts empty, but a JSON null would reach the
     * caller.
     */
    public ArrayList getAwards() {
        return awards;
    }
}
