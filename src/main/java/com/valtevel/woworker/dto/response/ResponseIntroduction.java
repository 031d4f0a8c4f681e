/*
 * Holds the working hour cards under the "cards" key, plus a public INTRODUCTION_TAG constant
 * built by StringDecoder. getWorkingHourCards returns the field with no null guard, so a JSON null
 * for cards reaches callers as null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.WorkingHourCard;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseIntroduction extends BaseDto {
    //region ResponseIntroduction - Constants
    public static final String INTRODUCTION_TAG = strings.StringDecoder.decode(-9120292623943873168L);
//endregion

    //region ResponseIntroduction - Private Variables

    @SerializedName("cards")
    private ArrayList<WorkingHourCard> workingHourCards = new ArrayList<WorkingHourCard>();

    //endregion

    //region ResponseIntroduction - Getters & Setters

    public ArrayList getWorkingHourCards() {
        return workingHourCards;
    }

    //endregion
}
