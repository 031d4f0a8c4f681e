/*
 * Holds the coworker availability list Gson reads from the "users" key. getCoworkers swaps a null
 * list, which an explicit JSON null leaves behind, for a stored empty one.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.UserAvailability;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserAvailability extends BaseDto {

    @SerializedName("users")
    private ArrayList<UserAvailability> coworkers = new ArrayList<>();

    /**
     * Constructor.
     */
    public ResponseUserAvailability() {

    }

    public ArrayList getCoworkers() {
        // The new empty list is kept in the field, so repeated calls return the same list.
        if(coworkers == null) {
         coworkers = new ArrayList<>();
        }
        return coworkers;
    }
}
