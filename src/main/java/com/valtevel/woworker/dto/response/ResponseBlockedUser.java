/*
 * Response carrying the blocked coworkers listed under "coworkers".
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseBlockedUser extends BaseDto implements Serializable {

    @SerializedName("coworkers")
    ArrayList<Coworker> coworkers = new ArrayList<>();

    /**
     * There is no null guard, so a JSON null for "coworkers" is returned as null.
     */
    public ArrayList getCoworkers() {
        return coworkers;
    }
}
