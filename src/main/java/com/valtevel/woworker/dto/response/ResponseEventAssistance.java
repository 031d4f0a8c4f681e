/*
 * Wraps a single EventAssistance object read from the "response" key. The field starts as a new
 * empty EventAssistance, so it stays non-null unless the payload sets it to null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.dto.BaseDto;

public class ResponseEventAssistance extends BaseDto{

    //region ResponseEventAssistance - Private Variables
    @SerializedName("response")
    EventAssistance response = new EventAssistance();

    //endregion

    //region ResponseEventAssistance - Getters & Setters

    public EventAssistance getResponse() {
        return response;
    }

    //endregion
}
